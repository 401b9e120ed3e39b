/*
 * Marker interface that bounds what a Request can wrap; it declares no methods.
 */
package com.garranex.ini.dto;

public interface Query {
}

/*
 * Declares an empty class: no fields, and only the default constructor.
 */
package com.garranex.ini.domain;

public class BlankArea {
}

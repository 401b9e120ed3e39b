/*
 * Enumerates the supported authentication kinds; only GOOGLE exists.
 */
package com.garranex.ini.controllers;

public enum AuthTypes {

    GOOGLE

}

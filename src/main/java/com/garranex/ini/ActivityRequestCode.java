/*
 * Request codes for activity results. BaseActivity passes a returned code to the controller, so
 * each code must stay distinct.
 */
package com.garranex.ini;

public class ActivityRequestCode {
    public static int AUTHORIZATION = 1;
    public static int BILLING = 2;
    public static int IMAGE = 3;
}

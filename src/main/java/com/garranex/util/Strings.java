/*
 * String helpers that accept null, for emptiness, joining and capitalizing.
 */
package com.garranex.util;

public class Strings {
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static String join(String delim, Object... items){

        // Null items print as "null", and the trailing delimiter is cut once at the end: join(",
        // ", "a", null) builds "a, null, " and returns "a, null". A null array returns null.
        if(items == null) return null;

        String res = "";

        for(Object item : items) {
            String str = item == null ? "null" : item.toString();
            res += str.concat(delim);
        }

        if(res.length() > 0){
            res = res.substring(0, res.length()-delim.length());
        }

        return res;
    }

    public static String capitalize(String text) {
        if(!isEmpty(text)) {
            text = text.substring(0,1).toUpperCase() + text.substring(1);
        }
        return text;
    }
}

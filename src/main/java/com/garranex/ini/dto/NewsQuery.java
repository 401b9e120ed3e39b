/*
 * Query carrying a language and a date string, with the type name taken from the given class minus
 * "Dto"; toString shows only the language and the date.
 */
package com.garranex.ini.dto;

public class NewsQuery extends EntityQuery {
    private final String lang;
    private final String date;

    public NewsQuery(Class type, String lang, String date) {
        super(type);
        this.lang = lang;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getLang() {
        return lang;
    }

    public String toString() {
        return String.format("NewsQuery {lang = `%s`, date = `%s`}",
                getLang(), getDate());
    }
}

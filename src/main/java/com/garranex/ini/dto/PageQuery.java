/*
 * Query describing a page by a skip offset and a count, plus a language, with the type name taken
 * from the given class.
 */
package com.garranex.ini.dto;

public class PageQuery<T> extends EntityQuery {
    private final int skip;
    private final int count;
    private final String lang;

    public PageQuery(Class<T> type, int skip, int count, String lang) {
        super(type);
        this.skip = skip;
        this.count = count;
        this.lang = lang;
    }

    public int getSkip() {
        return skip;
    }

    public int getCount() {
        return count;
    }

    public String getLang() {
        return lang;
    }
}

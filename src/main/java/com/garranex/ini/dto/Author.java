package com.garranex.ini.dto;

import com.garranex.util.Strings;

/**
 * Author of a market list, as the server sends it inside MarketListDto; both fields may be absent.
 */
public class Author {
    private String username;
    private String link;

    public boolean hasUsername() {
        return !Strings.isEmpty(username);
    }

    public String getUsername() {
        return username;
    }

    public boolean hasLink() {
        return !Strings.isEmpty(link);
    }

    public String getLink() {
        return link;
    }
}

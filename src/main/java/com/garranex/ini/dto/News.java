/*
 * Read-only holder of a date string and a message list; no constructor or setter here assigns
 * them, so they stay null unless filled from outside.
 */
package com.garranex.ini.dto;

import com.garranex.ini.domain.Message;

import java.util.List;

public class News {
    private String date;

    public String getDate() {
        return date;
    }

    public List<Message> getItems() {
        return items;
    }

    private List<Message> items;
}

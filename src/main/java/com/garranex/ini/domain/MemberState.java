package com.garranex.ini.domain;

/**
 * Статусы, которые может принимать участник списка.
 */
public enum MemberState {
    CONNECTED,
    /**
     * NOT_CONNECTED is the initial state of a Member and the result of connected(false).
     */
    NOT_CONNECTED
}

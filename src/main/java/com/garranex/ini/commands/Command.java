/*
 * Commands compare equal exactly when their runtime classes match.
 */
package com.garranex.ini.commands;

public abstract class Command {

    public boolean equals(Object obj) {
        return obj != null && getClass().equals(obj.getClass());
    }

    public int hashCode() {
        return getClass().hashCode();
    }

}

/*
 * An object command whose class marks a copy of the carried object.
 */
package com.garranex.ini.commands;

public class CopyCommand<T> extends ObjectCommand<T> {

    public CopyCommand(T object) {
        super(object);
    }

}

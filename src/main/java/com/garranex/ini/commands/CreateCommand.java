/*
 * An object command whose class marks creation of the carried object.
 */
package com.garranex.ini.commands;

public class CreateCommand<T> extends ObjectCommand<T> {

    public CreateCommand(T object) {
        super(object);
    }

}

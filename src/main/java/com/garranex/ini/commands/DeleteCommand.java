/*
 * An object command whose class marks deletion of the carried object.
 */
package com.garranex.ini.commands;

public class DeleteCommand<T> extends ObjectCommand<T> {

    public DeleteCommand(T object) {
        super(object);
    }

}

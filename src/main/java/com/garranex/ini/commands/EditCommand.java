/*
 * An object command whose class marks an edit of the carried object.
 */
package com.garranex.ini.commands;

public class EditCommand<T> extends ObjectCommand<T> {

    public EditCommand(T object) {
        super(object);
    }

}

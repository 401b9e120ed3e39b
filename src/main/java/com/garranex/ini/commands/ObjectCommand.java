/*
 * A command carrying an object. Two such commands are equal when their classes match and the util
 * Objects.equals check on their carried objects passes.
 */
package com.garranex.ini.commands;

import com.garranex.util.Objects;

public abstract class ObjectCommand<T> extends Command {

    public final T object;

    public ObjectCommand(T object) {
        this.object = object;
    }

    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(this.object, ((ObjectCommand)obj).object);
    }

}

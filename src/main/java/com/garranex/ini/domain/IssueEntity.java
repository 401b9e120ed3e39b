/*
 * Abstract entity base whose subclasses must report actuality through getActual.
 */
package com.garranex.ini.domain;

public abstract class IssueEntity extends Entity {

    public IssueEntity(int id) {
        super(id);
    }


    public IssueEntity() {}

    public abstract boolean getActual();

}

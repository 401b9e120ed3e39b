/*
 * Keeps one in-memory State, initially new, which save replaces outright.
 */
package com.garranex.ini.services;

public class AppStateRepository {

    private State state = new State();

    public State get() {
        return state;
    }

    public void save(State state) {
        this.state = state;
    }
}

/*
 * Accepts a command to act on; implementers decide the handling.
 */
package com.garranex.ini.commands;

public interface CommandReceiver {

    void receive(Command command);

}

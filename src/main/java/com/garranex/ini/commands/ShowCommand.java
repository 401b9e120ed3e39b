/*
 * A command with no payload, so all instances compare equal by class.
 */
package com.garranex.ini.commands;

public class ShowCommand extends Command {

    public ShowCommand() {
        super();
    }

}

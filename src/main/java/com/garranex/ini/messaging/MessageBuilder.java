/*
 * Contract for objects that assemble a SendingMessage ready to be sent.
 */
package com.garranex.ini.messaging;

public interface MessageBuilder {
   SendingMessage getMessage();

}

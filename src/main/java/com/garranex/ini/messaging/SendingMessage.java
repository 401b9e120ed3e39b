package com.garranex.ini.messaging;

/**
 * A message handed to another app: recipients (null when the user picks them), subject and text.
 */
public class SendingMessage {
    private final String[] to;
    private final String subject;
    private final String text;

    public SendingMessage(String[] to, String subject, String text) {
        this.to = to;
        this.subject = subject;
        this.text = text;
    }

    public String[] getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}

/*
 * Builds a SendingMessage whose title and body are each loaded from a string resource. Both stay
 * null until their setter runs.
 */
package com.garranex.ini.messaging;

import android.content.res.Resources;

public class TextMessageBuilder implements MessageBuilder {
    private final Resources res;
    private String title;
    private String text;

    public TextMessageBuilder(Resources res) {
        this.res = res;
    }

    @Override
    public SendingMessage getMessage() {
        return new SendingMessage(null, title, text);
    }

    public TextMessageBuilder setTitle(int id) {
        this.title = res.getString(id);
        return this;
    }

    public TextMessageBuilder addText(int id) {
        // Replaces any earlier text instead of appending to it.
        this.text = res.getString(id);
        return this;
    }
}

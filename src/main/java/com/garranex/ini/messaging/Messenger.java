package com.garranex.ini.messaging;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.garranex.ini.presenters.ContextWrapper;

/**
 * Hands messages to other apps: plain text through the system share sheet, e-mail to an e-mail app.
 */
public class Messenger {

    private final ContextWrapper context;

    /**
     * Every text here comes with the message, so the resources GlobalFactory hands in go unused.
     */
    public Messenger(ContextWrapper context, Resources res) {
        this.context = context;
    }

    /**
     * Offers the text to any app that takes plain text, through the chooser, which the message's
     * subject titles.
     */
    public void sendText(SendingMessage message) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, message.getSubject())
                .putExtra(Intent.EXTRA_TEXT, message.getText());
        context.startActivity(Intent.createChooser(intent, message.getSubject()));
    }

    /**
     * Opens an e-mail app with recipients, subject and text filled in. No chooser, so that a
     * device with no e-mail app gets ContextWrapper.NoAppropriateMethodsException.
     */
    public void sendEmail(SendingMessage message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, message.getTo())
                .putExtra(Intent.EXTRA_SUBJECT, message.getSubject())
                .putExtra(Intent.EXTRA_TEXT, message.getText());
        context.startActivity(intent);
    }
}

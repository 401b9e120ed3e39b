package com.garranex.ini.services;

/**
 * The server's refusal to process a url sent into the app: the message to show and that url.
 */
public class ProcessError {
    private final String message;
    @Trackable
    private final String url;

    public ProcessError(String message, String url) {
        this.message = message;
        this.url = url;
    }

    public String getMessage() {
        return message;
    }
}

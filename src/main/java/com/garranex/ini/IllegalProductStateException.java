package com.garranex.ini;

/**
 * Checked exception that carries only a detail message, so callers must catch or declare it.
 */
public class IllegalProductStateException extends Exception {
    private static final long serialVersionUID = -39576597196385401L;

    public IllegalProductStateException(String detailMessage) {
        super(detailMessage);
    }
}

/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

/**
 * Marker for views that presenters drive through their view state.
 */
public interface MvpView {
}

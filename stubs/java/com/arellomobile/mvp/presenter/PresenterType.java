/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.presenter;

/**
 * LOCAL: the presenter belongs to one view instance (kept across its recreation).
 */
public enum PresenterType {
    LOCAL
}

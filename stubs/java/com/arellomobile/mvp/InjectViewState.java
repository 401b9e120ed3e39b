/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a presenter that has a generated {@code <Presenter>$$ViewStateProvider}.
 */
@Target(ElementType.TYPE)
public @interface InjectViewState {
}

/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a view's presenter field; the generated {@code <View>$$PresentersBinder} sets it.
 */
@Target(ElementType.FIELD)
public @interface InjectPresenter {
}

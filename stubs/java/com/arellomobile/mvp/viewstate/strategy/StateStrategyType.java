/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.viewstate.strategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names the strategy of a view method's command; the generated $$State classes carry it.
 */
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface StateStrategyType {
    Class<? extends StateStrategy> value();
}

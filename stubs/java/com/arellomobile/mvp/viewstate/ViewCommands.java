/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The commands a view state keeps, in the order their strategies leave them.
 */
public class ViewCommands<View extends MvpView> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> strategies = new HashMap<>();

    private final List<ViewCommand<View>> state = new ArrayList<>();

    public void beforeApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).beforeApply(state, viewCommand);
    }

    public void afterApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).afterApply(state, viewCommand);
    }

    /**
     * Applies the kept commands, oldest first, to a newly attached view.
     */
    public void reapply(View view) {
        for (ViewCommand<View> command : new ArrayList<>(state)) {
            command.apply(view);
            afterApply(command);
        }
    }

    private static synchronized StateStrategy strategy(ViewCommand<?> command) {
        StateStrategy strategy = strategies.get(command.getStrategyType());
        if (strategy == null) {
            try {
                strategy = command.getStrategyType().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + command.getStrategyType(), e);
            }
            strategies.put(command.getStrategyType(), strategy);
        }
        return strategy;
    }
}

/*
 * Static access point to the Dagger components. create builds the app-wide MainComponent once from
 * the global factory, and main returns it. views builds a new ViewComponent for each activity.
 */
package com.garranex.ini;

import android.app.Activity;

public class Jet {
    private static MainComponent main;

    /**
     * Must run before main() is used; until then main() returns null.
     */
    static void create(GlobalFactory globals) {
        main = DaggerMainComponent.builder()
                .mainModule(new MainModule(globals))
                .build();
    }

    public static MainComponent main() {
        return main;
    }


    /**
     * Each call builds a new component, so nothing is shared between calls.
     */
    public static ViewComponent views(Activity activity) {
        return DaggerViewComponent.builder()
                .viewsModule(new ViewsModule(activity))
                .build();
    }

}

/*
 * A Dagger module that exposes the activity it was built with and view helpers made from it. The
 * presenter factory feeds the list adapter. One object factory class serves as both the presenter
 * factory and the spinner adapter factory.
 */
package com.garranex.ini;

import android.app.Activity;

import com.garranex.ini.presenters.EntityPresenterFactory;
import com.garranex.ini.presenters.ObjectFactory;
import com.garranex.ini.presenters.ObjectListAdapter2;
import com.garranex.ini.presenters.SpinnerAdapterFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewsModule {

    private Activity activity;

    public ViewsModule(Activity activity) {
        this.activity = activity;
    }

    @Provides Activity provideCurrentActivity() {
        return activity;
    }

    @Provides
    EntityPresenterFactory provideEntityPresenterFactory(Activity activity) {
        return new ObjectFactory(activity);
    }

    @Provides
    ObjectListAdapter2 provideListAdapter(EntityPresenterFactory factory) {
        return new ObjectListAdapter2(factory);
    }

    @Provides
    SpinnerAdapterFactory provideSpinnerAdapterFactory() {
        // Unscoped, so each request builds a new object factory from the stored activity.
        return new ObjectFactory(activity);
    }

}

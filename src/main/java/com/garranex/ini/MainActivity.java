package com.garranex.ini;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.presenters.ObjectFactory;
import com.garranex.ini.services.State;
import com.garranex.util.Locales;

import java.util.Locale;

/**
 * Main screen. onCreate applies the Russian locale when one is detected, then inflates the layout
 * and binds views. It builds presenters for the pager, toolbars, drawer and progress bar, then
 * starts the controller and the socket connection. A URL in the launch intent is passed to the
 * controller, and saved State is restored. Saving state, the back key and teardown are routed
 * through the same controller.
 */
public class MainActivity extends BaseActivity {

    private final String TAG = "MainActivity";

    /**
     * Filled by ButterKnife.inject in onCreate; null until then.
     */
    @InjectView(R.id.pages)
    protected View pages;

    @InjectView(R.id.toolbar)
    protected ViewGroup topBar;
    @InjectView(R.id.toolbar_bottom)
    protected ViewGroup bottomBar;
    @InjectView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;
    @InjectView(R.id.progress_bar_layout)
    protected ViewGroup progressBarLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // Passing null skips the framework's own restore; the saved bundle is handled through the
        // controller below.
        super.onCreate(null);

        // Runs before setContentView, so the layout inflates with the changed locale's resources.
        setupLang();

        setContentView(R.layout.main);
        ButterKnife.inject(this);

        ObjectFactory factory = getFactory();
        // The presenters built here are not kept by this activity.
        factory.newPager(pages);
        factory.newTopToolbarPresenter(topBar);
        factory.newBottomToolbarPresenter(bottomBar);
        factory.newDrawerLayoutPresenter(drawerLayout);
        factory.newProgressBarPresenter(progressBarLayout);
        factory.getAdMobService();

        // The controller is initialised before it processes the URL or restores state.
        getController().init(this);
        GlobalFactory.instance().getSocketConnection().connect();

        String url = factory.newExternalIntentService().extractUrl(getIntent());
        if (url != null) {
            getController().process(url);
        }

        if (savedInstanceState != null) {
            getController().restore(State.fromBundle(savedInstanceState));
        }
    }

    private void setupLang() {
        // A null result leaves the configuration unchanged.
        Locale russianLocale = Locales.detectRussianLocale(getResources().getConfiguration().locale);
        if (russianLocale != null) {
            Log.i(TAG, "Change locale to: " + russianLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = russianLocale;
            getBaseContext().getResources().updateConfiguration(config, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The state to save comes from the global repository, not from this activity's fields.
        State state = GlobalFactory.instance().getStateRepository().get();
        state.putTo(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The controller handles back first; default behaviour runs only when it reports false.
        if (!getController().back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // The controller is released after the framework teardown.
        getController().release();
    }
}

/*
 * Common base for the app's activities that connects each one to the shared controller. onCreate
 * builds an ObjectFactory for the activity, takes its tuner and the controller, pushes the
 * activity onto the controller and colors the status bar. onDestroy pops the activity and releases
 * the factory. While the activity lives, activity results, configuration changes and permission
 * results are passed to controller.notify, and the toolbar home button works as Back. getFactory,
 * getTuner and getController return null until super.onCreate has run.
 */
package com.garranex.ini;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.presenters.ActivityTuner;
import com.garranex.ini.presenters.ObjectFactory;

public class BaseActivity extends MvpAppCompatActivity {
    private ObjectFactory factory;
    private ActivityTuner tuner;

    protected ObjectFactory getFactory() {
        return factory;
    }

    protected ActivityTuner getTuner() {
        return tuner;
    }

    protected Controller getController() {
        return controller;
    }

    private Controller controller;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        factory = new ObjectFactory(this);
        tuner = factory.newActivityTuner(this);
        controller = factory.getController();
        // Matched by pop in onDestroy, so the controller knows which activities are alive.
        controller.push(this);

        factory.newStatusBarPaintService().setColor(getResources().getColor(R.color.action_bar_bg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.notify(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home (up) button behaves like Back. Returning true marks the item as
                // handled.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of onCreate: pop first, then release the factory, both before
        // the framework's own onDestroy.
        controller.pop(this);
        factory.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change this activity receives is reported as ORIENTATION_CHANGED,
        // whatever changed.
        controller.notify(ApplicationAction.ORIENTATION_CHANGED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.notify(requestCode, permissions, grantResults);
    }
}

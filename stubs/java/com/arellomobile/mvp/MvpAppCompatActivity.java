/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * AppCompatActivity whose presenters (if it has any) follow its lifecycle: bound in onCreate,
 * attached while started, destroyed when the activity finishes; kept across recreation.
 */
public class MvpAppCompatActivity extends AppCompatActivity {
    private final MvpDelegate<MvpAppCompatActivity> mvpDelegate = new MvpDelegate<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mvpDelegate.onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpDelegate.onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.onSaveInstanceState(outState);
        mvpDelegate.onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mvpDelegate.onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpDelegate.onDestroyView();
        if (isFinishing()) {
            mvpDelegate.onDestroy();
        }
    }
}

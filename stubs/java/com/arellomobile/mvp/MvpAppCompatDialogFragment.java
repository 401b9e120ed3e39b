/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * AppCompatDialogFragment whose presenters follow its lifecycle: bound in onCreate, attached while
 * started, destroyed when the fragment is removed (dismissed) or its activity finishes. Across a
 * recreation (e.g. rotation) the presenters are kept and the view state replays to the new view.
 */
public class MvpAppCompatDialogFragment extends AppCompatDialogFragment {
    private final MvpDelegate<MvpAppCompatDialogFragment> mvpDelegate = new MvpDelegate<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpDelegate.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpDelegate.onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.onSaveInstanceState(outState);
        mvpDelegate.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        mvpDelegate.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvpDelegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRemoving() || getActivity().isFinishing()) {
            mvpDelegate.onDestroy();
        }
    }
}

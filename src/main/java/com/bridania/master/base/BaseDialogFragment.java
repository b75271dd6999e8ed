/*
 * Ties a dialog fragment to two helpers that must follow its lifecycle: a FragmentDelegate built
 * from this fragment and a Facebook UiLifecycleHelper created in onCreate. Each override calls
 * super first and then the helpers, except onDestroy, which releases the helpers before super.
 * Unlike BaseFragment, only create, resume and destroy reach the delegate; pause, saved state and
 * activity results go to the Facebook helper alone.
 */
package com.bridania.master.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Dialog counterpart of BaseFragment: host callbacks and screen tracking through a FragmentDelegate;
 * a Facebook UiLifecycleHelper reports session changes to onSessionStateChanged.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener, FragmentCallbacks {

    private final FragmentDelegate delegate = new FragmentDelegate(this, this);
    private UiLifecycleHelper facebookHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        // The helper takes the hosting activity, so it is made here rather than when the field is
        // initialised, while getActivity() still returns null.
        facebookHelper = new UiLifecycleHelper(getActivity(), new DialogSessionCallback(this));
        facebookHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        facebookHelper.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        facebookHelper.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        facebookHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Helpers are released before super.onDestroy, in the same order they were set up in
        // onCreate.
        facebookHelper.onDestroy();
        delegate.onDestroy();
        super.onDestroy();
    }

    /**
     * Called on every Facebook session change while the dialog lives.
     */
    public void onSessionStateChanged(Session session, SessionState state, Exception exception) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The delegate sets this fragment as the listener for each id, so clicks arrive at onClick,
     * which is empty here and must be overridden to do anything.
     */
    public void setOnClickListeners(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }
}

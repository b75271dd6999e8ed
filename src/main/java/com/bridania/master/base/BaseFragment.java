/*
 * Forwards each lifecycle step to a FragmentDelegate and, from onCreate on, a Facebook
 * UiLifecycleHelper, so subclasses get host callbacks, screen tracking and session changes by
 * overriding a few hooks. Steps call super before the helpers, and onDestroy releases the helpers
 * before super. The host getters are aliases that all return delegate.castHost(c), and the click
 * methods are aliases that all pass this fragment and the ids to setClickListenersByIds.
 */
package com.bridania.master.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Base of the festival fragments. The lifecycle goes through a FragmentDelegate (host callbacks,
 * screen tracking); a Facebook UiLifecycleHelper reports session changes to onSessionStateChange.
 * The host and click helpers are offered under each name the subclasses call them by.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, FragmentCallbacks {

    private final FragmentDelegate delegate = new FragmentDelegate(this, this);
    private UiLifecycleHelper facebookHelper;

    /**
     * Lets subclasses reach delegate methods beyond the ones wrapped in this class.
     */
    protected FragmentDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only this base class forwards onAttach; BaseDialogFragment and BaseListFragment do not
        // pass it to their delegates.
        delegate.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        // This is the only place the helper is assigned, so onResume, onPause and the other
        // forwarding overrides rely on onCreate having run first.
        facebookHelper = new UiLifecycleHelper(getActivity(), new FragmentSessionCallback(this));
        facebookHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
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
        delegate.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        facebookHelper.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookHelper.onActivityResult(requestCode, resultCode, data);
        // The Facebook helper sees each result before the delegate does.
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        facebookHelper.onDestroy();
        delegate.onDestroy();
        super.onDestroy();
    }

    /**
     * Called on every Facebook session change while the fragment lives.
     */
    public void onSessionStateChange(Session session, SessionState state, Exception exception) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Whether the fragment's list has further items to load; none by default.
     */
    public boolean hasMoreItems() {
        // Returns false here, so a subclass that loads more items overrides it.
        return false;
    }

    /**
     * getCallbacks, getCallback, getListener and getActivityListener are the same call; each
     * returns whatever delegate.castHost(c) gives for the requested type.
     */
    public <T> T getCallbacks(Class<T> c) {
        return delegate.castHost(c);
    }

    public <T> T getCallback(Class<T> c) {
        return delegate.castHost(c);
    }

    public <T> T getListener(Class<T> c) {
        return delegate.castHost(c);
    }

    public <T> T getActivityListener(Class<T> c) {
        return delegate.castHost(c);
    }

    public void setClickListeners(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }

    public void setOnClickListeners(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }

    /**
     * Despite its name, _onClick registers listeners for the ids just as setClickListeners does;
     * the clicks themselves still arrive at onClick.
     */
    public void _onClick(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }

    public void registerClickListeners(int... ids) {
        delegate.setClickListenersByIds(this, ids);
    }

    /**
     * Fragment has no setTitle of its own, so the title goes through the delegate.
     */
    public void setTitle(String title) {
        delegate.setTitle(title);
    }
}

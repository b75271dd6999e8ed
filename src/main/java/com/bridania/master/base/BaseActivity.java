package com.bridania.master.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.bridania.master.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the festival screens: keeps the callbacks of the fragments it hosts and offers the
 * toolbar, drawer and header helpers the screens call.
 */
public class BaseActivity extends AppCompatActivity {

    private final List<FragmentCallbacks> fragmentCallbacks = new ArrayList<FragmentCallbacks>();
    private boolean drawerEnabled = true;

    /**
     * Starts with a layout whose content_frame takes the screen's fragment; screens with a layout
     * of their own replace it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.base_activity);
    }

    public void registerFragmentCallbacks(FragmentCallbacks callbacks) {
        if (callbacks != null && !fragmentCallbacks.contains(callbacks)) {
            fragmentCallbacks.add(callbacks);
        }
    }

    public void unregisterFragmentCallbacks(FragmentCallbacks callbacks) {
        fragmentCallbacks.remove(callbacks);
    }

    public List<FragmentCallbacks> getFragmentCallbacks() {
        return fragmentCallbacks;
    }

    public void setToolbarVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Screens opened from another screen switch the slide menu off; the flag is read by hosts that
     * have one.
     */
    public void setDrawerEnabled(boolean enabled) {
        this.drawerEnabled = enabled;
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }
}

/*
 * Offers methods that mirror a support Fragment's lifecycle callbacks, plus helpers that act on
 * that fragment. It registers the fragment's callbacks with a BaseActivity host in onCreate and
 * unregisters them in onDestroy, and in onResume it tracks a screen view unless tracking is off or
 * the host is a PagerActivity. The other lifecycle methods are empty. The helpers cast the host
 * activity, attach one click listener to many views and set the activity title.
 */
package com.bridania.master.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bridania.master.analytics.AnalyticsTracker;

public class FragmentDelegate
{
    private Fragment        fragment;
    private FragmentCallbacks callbacks;
    private boolean         trackingEnabled = true;

    public FragmentDelegate( Fragment fragment, FragmentCallbacks callbacks )
    {
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    private Activity getHostActivity()
    {
        return fragment.getActivity();
    }

    private View getHostView()
    {
        return fragment.getView();
    }

    public void onCreate( Bundle savedInstanceState )
    {
        // Only BaseActivity hosts get registered; onDestroy applies the same check, so each
        // registration is matched by an unregistration.
        if( getHostActivity() instanceof BaseActivity )
            ((BaseActivity)getHostActivity()).registerFragmentCallbacks( callbacks );
    }

    public void onAttach( Activity activity )
    {

    }

    public void onViewCreated( View view, Bundle savedInstanceState )
    {

    }

    public void onActivityCreated( Bundle savedInstanceState )
    {


    }

    public void onStart()
    {

    }

    public void onResume()
    {

        // trackingEnabled starts true; calling setTrackingEnabled(false) before a resume skips
        // tracking for that resume.
        if( trackingEnabled )
        {
            // Pager activities track their pages themselves
            if( !( getHostActivity() instanceof PagerActivity ) )
                AnalyticsTracker.trackScreen( getHostActivity(), fragment.getClass() );
        }
    }

    public void onPause()
    {

    }

    public void onStop()
    {

    }

    public void onDestroyView()
    {

    }

    public void onDestroy()
    {
        if( getHostActivity() instanceof BaseActivity )
            ((BaseActivity)getHostActivity()).unregisterFragmentCallbacks( callbacks );
    }

    public void onDetach()
    {

    }

    public void onSaveInstanceState( Bundle instanceState )
    {

    }

    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {

    }

    /**
     * A host of the wrong type gives a ClassCastException naming the host's simple class name and
     * the required type's full name; a detached fragment has no host, and Class.cast then returns
     * null.
     */
    public <T> T castHost( Class<T> c )
    {
        try
        {
            return c.cast( getHostActivity() );
        }
        catch( ClassCastException cce )
        {
            throw new ClassCastException( getHostActivity().getClass().getSimpleName() + " must implement " + c.getName() );
        }
    }

    public void setClickListenersByIds( View.OnClickListener onClickListener, int... args )
    {
        // Looks ids up in the fragment's root view; called before that view exists, each lookup
        // throws, is logged, and no listener is attached.
        setClickListenersInView( onClickListener, getHostView(), args );
    }

    /**
     * A null entry, such as an id that was not found, throws when the listener is set; the error
     * is logged and the remaining views still get the listener.
     */
    public void setClickListeners( View.OnClickListener onClickListener, View... args )
    {
        if( args != null )
        {
            for( View v : args )
            {
                try
                {
                    v.setOnClickListener( onClickListener );
                }
                catch( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setClickListenersInView( View.OnClickListener onClickListener, View container, int... args )
    {
        if( args != null )
        {
            // Slot i holds the view for id i; a failed lookup leaves the slot null, and
            // setClickListeners logs it and moves on.
            View[] views = new View[ args.length ];
            for( int i = 0; i < args.length; i++ )
            {
                try
                {
                    views[ i ] = container.findViewById( args[i] );
                }
                catch( Exception e )
                {
                    e.printStackTrace();
                }
            }

            setClickListeners( onClickListener, views );
        }
    }

    public void setTitle( CharSequence title )
    {
        // Needs an attached fragment, since the host activity is read at call time.
        getHostActivity().setTitle( title );
    }

    public void setTrackingEnabled( boolean enabled )
    {
        this.trackingEnabled = enabled;
    }
}

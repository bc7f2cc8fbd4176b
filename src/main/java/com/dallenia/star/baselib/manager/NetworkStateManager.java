/*
 * A single lifecycle observer that listens for connectivity broadcasts only while its owner is
 * resumed: onResume registers a new receiver on the application context, and onPause unregisters
 * it.
 */
package com.dallenia.star.baselib.manager;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.context.AppContext;
import app.network.VoiceMatchInfoDescriptor;

public class NetworkStateManager implements DefaultLifecycleObserver {
    public static final NetworkStateManager instance = new NetworkStateManager();
    public static NetworkStateManager getInstance() {
        return instance;
    }
    private NetworkStateManager() {
    }

    /**
     * Replaced with a new instance on every resume; onPause unregisters whichever instance is
     * current.
     */
    public VoiceMatchInfoDescriptor connectivityReceiver;

    @Override
    public void onPause(LifecycleOwner owner) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // ignored so that a pause without a prior resume does not crash.
        try{
            if(connectivityReceiver != null){
               AppContext.getApp().getApplicationContext().unregisterReceiver(connectivityReceiver);
            }
        }catch (IllegalArgumentException e){
            // receiver was not registered
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        connectivityReceiver = new VoiceMatchInfoDescriptor();
        IntentFilter intentFilter = new IntentFilter ( ConnectivityManager . CONNECTIVITY_ACTION);
        AppContext.getApp().getApplicationContext().registerReceiver(connectivityReceiver,intentFilter);
    }


}

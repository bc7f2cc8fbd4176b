package app.sdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

/**
 * Hands the game activity's lifecycle on to the game SDK's plugins. No plugin is registered in
 * this app, so each call only records the activity's current state.
 */
public final class LifecycleDispatcher {
    private static final LifecycleDispatcher instance = new LifecycleDispatcher();
    /** The game activity while it is created, null after onDestroy. */
    public Activity activity;
    public boolean resumed;

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) { this.activity = activity; }
    public void onCreateView(View view, Activity activity) { }
    public void onStart() { }
    public void onRestart() { }
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
    public void onStop() { }
    public void onDestroy() { activity = null; }
    public void onNewIntent(Intent intent) { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onBackPressed() { }
    public void onConfigurationChanged(Configuration newConfig) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onRestoreInstanceState(Bundle savedInstanceState) { }
}

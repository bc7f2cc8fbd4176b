/*
 * Tracks every created activity in a stack and counts started activities, turning Android
 * lifecycle callbacks into app-wide foreground, background and visibility events. The counters and
 * stack are only filled once this object is registered as the application's lifecycle callbacks.
 * onActivityStarted and onActivityStopped raise and lower two counters: appStartedCount drives the
 * AppStateListener map and visibleActivityCount drives the ActivityVisibilityListener list. exit()
 * finishes the stacked activities, and the exiting flag keeps onActivityDestroyed from touching
 * the stack; the next created activity clears that flag.
 */
package com.dallenia.chatroomsignal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import app.link.PushMessageManager;

import java.util.List;
import java.util.Stack;

public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    public static final AppActivityManager instance = new AppActivityManager();
    public Activity currentActivity;
    //super.onStart计数
    public int appStartedCount = 0;
    public boolean inBackground = false;
    public int visibleActivityCount = 0;
    public boolean exiting = false;
    public List<ActivityVisibilityListener> visibilityListeners;
    public ExitCallback exitCallback;

    /**
     * Holds one listener per ForBackType, so registering a second listener under the same key
     * replaces the first. Dispatch walks the map by index.
     */
    public ArrayMap<ForBackType, AppStateListener> appStateListeners = new ArrayMap<>();

    public Stack<Activity> activityStack = new Stack<>();//维护Activity 的list

    public static AppActivityManager getInstance() {
        return instance;
    }

    /**
     * exiting is set before popping, so onActivityDestroyed, which runs later for each finished
     * activity, leaves the already emptied stack alone. The exit callback runs after every stacked
     * activity has been asked to finish.
     */
    public void exit() {
        exiting = true;
        while (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }

        if (exitCallback != null) {
            exitCallback.onExit();
        }
    }

    /**
     * Matches the exact runtime class, so a subclass of cls is not found. Stack iterates from
     * bottom to top, so the oldest matching instance is returned, or null if none matches.
     */
    public Activity findActivity(Class cls) {
        for(Activity activity: activityStack) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void notifyAllHided(Activity activity) {
        if (visibilityListeners == null) {
            return;
        }
        Log.d("AppActivityManager", "invokeAllHided");
        for (ActivityVisibilityListener listener: visibilityListeners) {
            listener.onActivityHided(activity);
        }
    }

    public final void notifyOneShowed(Activity activity) {
        Log.d("AppActivityManager", "invokeOneShowed");
        if (visibilityListeners == null) {
            return;
        }
        for (ActivityVisibilityListener listener: visibilityListeners) {
            listener.onActivityShowed(activity);
        }
    }

    public boolean hasVisibleActivity() {
        return this.visibleActivityCount > 0;
    }

    /**
     * Only the step from 1 to 0 notifies listeners that everything is hidden, and it passes along
     * the activity that stopped last.
     */
    public void dispatchStopped(Activity activity) {
        Log.d("AppActivityManager", "onActivityStopped: " + activity.getClass().getCanonicalName());
        visibleActivityCount--;
        if (visibleActivityCount == 0) {
            notifyAllHided(activity);
        }
    }

    public final void dispatchBackground() {
        Log.d("AppActivityManager", "*** 在后台 ****");
        for (int i = 0; i < appStateListeners.size(); ++i) {
            appStateListeners.get(appStateListeners.keyAt(i)).onBackground();
        }

    }

    public final void dispatchForeground() {
        for (int i = 0; i < appStateListeners.size(); ++i) {
            appStateListeners.get(appStateListeners.keyAt(i)).onForeground();
        }
    }

    public void registerAppStateListener(ForBackType key, AppStateListener listener) {
        appStateListeners.put(key, listener);
    }

    public void setExitCallback(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 收集所有的Activity
        activityStack.push(activity);

        // A new activity created after exit() ends exit mode, so later destroys are tracked in the
        // stack again.
        if(exiting) {
            exiting = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (exiting) {
            return;
        }

        // The usual case is the top activity closing; remove() covers an activity destroyed from
        // the middle of the stack.
        if (activityStack.peek() == activity) {
            activityStack.pop();
        } else {
            activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("AppActivityManager", "onActivityStarted: " + activity.getClass().getCanonicalName());

        Log.d("AppActivityManager", "icericer ----------onActivityStarted");
        // Only the first start, from 0 to 1, dispatches foreground or the showed event. Example:
        // moving from A to B starts B before A stops, so the count goes 1, 2, 1 and no background
        // or foreground event fires.
        appStartedCount++;
        if (appStartedCount == 1) dispatchForeground();
        visibleActivityCount ++;
        if (visibleActivityCount == 1) {
            notifyOneShowed(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        appStartedCount--;
        if (appStartedCount == 0) dispatchBackground();
        String componentName = activity.getComponentName().toString();
        // Activities whose component name contains RoomActivity return here. They still count
        // toward background, but they don't lower visibleActivityCount or reach the hidden
        // notification.
        if (componentName.contains("RoomActivity")) {
            return;
        }
        dispatchStopped(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause bracket the front activity, so currentActivity is null between one
        // activity's pause and the next one's resume. redispatchPending is called on every resume,
        // whichever activity it is.
        currentActivity = activity;
        PushMessageManager.getInstance().redispatchPending();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public interface ExitCallback {
        void onExit();
    }

    public enum ForBackType {
        MAIN_ACTIVITY, FLOATING_WINDOW, NEW_ORDER, MIXUN_PUSH, APPSFLYER
    }

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    public interface ActivityVisibilityListener {
        void onActivityShowed(Activity activity);

        void onActivityHided(Activity activity);
    }
}

/*
 * Holds screen metrics in a lazily created singleton: density, scaledDensity, pixel width and
 * height, and a ratio that starts at 0.
 */
package com.dallenia.chatroomsignal.utils;

import android.content.Context;

import app.util.Logger;

/**
 * 屏幕适配
 */

public class ScreenFitManager {

    public static ScreenFitManager instance = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ScreenFitManager getInstance() {
        if (instance == null) {
            synchronized (ScreenFitManager.class) {
                if (instance == null) {
                    instance = new ScreenFitManager();
                }
            }
        }
        return instance;
    }

    public float density;
    public float ratio = 0f;

    public int widthPixels;
    public int heightPixels;

    public float scaledDensity;


    public int getHeightPixels() {
        return heightPixels;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public void logDisplayMetrics(Context context) {
        context.getResources().getDisplayMetrics();
        Logger.logDefault("densityC = " + density + ",densityC =" + density + ",scaledDensityC = " + scaledDensity);
    }


    public enum Fit {
        WIDTH,
        HEIGHT
    }
}

package com.dallenia.chatroomsignal.widgets.immerselayout;

import android.app.Activity;

import app.context.StatusBarHelper;

/**
 * Status bar helpers for screens built on the immerse layouts.
 */
public final class StatusBarUtils {

    /** A transparent status bar with dark icons, for light screens. */
    public static void setDarkMode(Activity activity) {
        StatusBarHelper.initStatusBar(activity);
        StatusBarHelper.setLightStatusBar(activity, true);
    }

    /** The status bar's height in px (pops and draggable views keep below it). */
    public static int getStatus_height() {
        return StatusBarHelper.getStatusBarHeight();
    }

    public static int getNavigationBarHeight() {
        return StatusBarHelper.getNavigationBarHeight();
    }
}

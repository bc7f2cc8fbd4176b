package com.dallenia.star;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A user's tap on a view of the screen. */
public final class Taps {
    private Taps() {
    }

    /**
     * Taps view as a user does: it must be shown with a size and enabled (a disabled view takes no tap); a user's pause comes first (the app's clicks are debounced
     * for a second of uptime, CommonBindingAdapters.setDebouncedClick, which lets a tap through only once more than 1000 ms have passed, and the host's clock starts at 0.1 s in each test).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
    }

    /** What a user's touch on the shown words text under root reaches: their text view or its nearest clickable holder; null if none. */
    public static View withText(View root, String text) {
        View v = Host.shown(root, text);
        while (v != null && !v.isClickable() && v != root && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}

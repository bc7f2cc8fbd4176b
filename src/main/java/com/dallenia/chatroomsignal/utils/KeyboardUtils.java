/*
 * Static helpers that hide, show and toggle the soft keyboard through InputMethodManager. Every
 * helper except the touch handler takes the service from the AppContext context and does nothing
 * if it is null; the touch handler asks the given activity instead. Showing combines a focus
 * request, showSoftInput with a result callback, and a forced toggle.
 */
package com.dallenia.chatroomsignal.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.context.AppContext;

public final class  KeyboardUtils {

    /**
     * This method is used to trigger and invoke the hide keyboard  on touch
     */
    public static void hideKeyboardOnTouchOutside(MotionEvent ev, View currentFocus, Activity activity) {
        // Any exception, such as a null ev or activity, is printed and swallowed, so the caller's
        // touch handling goes on.
        try {
            if (currentFocus != null) {
                // Only EditText focus is handled; for any other focused view the keyboard is left
                // as it is.
                if (currentFocus instanceof EditText) {
                    int scrcoords[] = new int[2];
                    scrcoords[0] = 0;
                    scrcoords[1] = 0;
                    currentFocus.getLocationOnScreen(scrcoords);
                    int x = scrcoords[0];
                    int y = scrcoords[1];
                    int left = x;
                    int top = y;
                    // Raw touch coordinates and getLocationOnScreen are both screen-based, and the
                    // bounds are inclusive. For example, for a field at x 100 with width 200,
                    // right is 300, so rawX 300 counts as inside and 301 hides the keyboard.
                    int right = x + currentFocus.getWidth();
                    int bottom = y + currentFocus.getHeight();
                    // The touch is compared with the field's position on screen. Touches
                    // outside the field hide the keyboard with HIDE_NOT_ALWAYS, which leaves it
                    // open if it was shown with SHOW_FORCED.
                    if (((ev.getRawX() < left) || (ev.getRawX() > right) || (ev.getRawY() < top)
                            || (ev.getRawY() > bottom))) {
                        IBinder token = currentFocus.getWindowToken();
                        InputMethodManager inputMethodManager_mInputMethodManager = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager_mInputMethodManager.hideSoftInputFromWindow(token,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Flag 0 asks for the keyboard to be hidden however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        showKeyboardWithFlags(view, 0);
    }

    public static void showKeyboardWithFlags(final View view, int flags) {
        final InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The view is made focusable and focused first, because showSoftInput acts on the view
        // that has input focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The receiver forces the keyboard open when the reply
        // says it stayed hidden or became hidden.
        imm.showSoftInput(view, flags, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                    || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        // This forced toggle runs at once, without waiting for the receiver's reply.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager)AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Flags 0 and 0 flip the current state: an open keyboard closes and a closed one opens.
        imm.toggleSoftInput(0, 0);
    }
}

/*
 * AppCompatDialog whose one-argument constructor applies the FloatingDialogFragment style. The
 * other constructors pass their theme or cancel settings straight to the parent, and onCreate adds
 * nothing to the parent's behaviour.
 */
package com.dallenia.chatroomsignal.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.dallenia.chatroomsignal.R;

public class BaseMoDialog extends AppCompatDialog {
    /**
     * Only this constructor picks the style itself; the others leave it to the caller or to the
     * parent's default.
     */
    public BaseMoDialog(Context context) {
        super(context, R.style.FloatingDialogFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public BaseMoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseMoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

/*
 * Shows a non-cancelable, centered confirm dialog whose yes button counts down the seconds left
 * and which dismisses itself when the count reaches zero. show stores the two click listeners and
 * the duration, restarts the timer through startTime, then displays the dialog. The timer holds
 * the dialog weakly and rewrites the yes label each second. Any dismissal cancels and clears the
 * timer, so no tick runs afterwards.
 */
package com.dallenia.chatroom.room.view.newmicroom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallenia.chatroom.R;

import app.context.AppContext;

import java.lang.ref.WeakReference;

public class NewMicOpponentApplyFinishDialog extends Dialog {
    private TextView tvDesc;
    private TextView tvNo;
    private TextView tvYes;
    /**
     * Called from the fixed button handlers set in the constructor, so show can swap them without
     * re-registering view listeners; a null listener makes that click do nothing.
     */
    private View.OnClickListener yesClickListener, noClickListener;
    private MCountDownTimer mCountDownTimer;
    /**
     * Duration in milliseconds, zero until show sets it.
     */
    private long countDown;

    public NewMicOpponentApplyFinishDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirmotherapplyfinish);
        tvDesc = findViewById(R.id.tv_desc);
        tvNo = findViewById(R.id.tv_no);
        tvYes = findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noClickListener != null) {
                    noClickListener.onClick(v);
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesClickListener != null) {
                    yesClickListener.onClick(v);
                }
            }
        });
        // Back presses and outside taps cannot close it, so it closes only when dismiss is called.
        setCancelable(false);
        Window window = getWindow();
        window.setDimAmount(0.6f);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        if (null != params) {
            // Width comes from a dimension resource; height wraps the content.
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_912);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Runs while countDown is still zero, so no timer starts here: the description gets the
        // zero-second text and dismiss is called on the dialog before it is ever shown.
        startTime();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        });
    }

    private void startTime() {
        // Cancels any earlier timer so repeated show calls never leave two timers writing the same
        // label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (tvDesc != null && tvYes != null) {
            // Integer division drops the remainder; for example, 5500 ms shows 5.
            tvDesc.setText("(" + countDown / 1000 + getContext().getString(R.string.cr_desc1) + ")");
            if (countDown > 0) {
                // Ticks once per second until countDown milliseconds have passed.
                mCountDownTimer = new MCountDownTimer(countDown, this);
                mCountDownTimer.start();
            } else {
                dismiss();
            }
        }
    }

    public void show(long countDown, View.OnClickListener yesClickListener, View.OnClickListener noClickListener) {
        this.yesClickListener = yesClickListener;
        this.noClickListener = noClickListener;
        this.countDown = countDown;
        // startTime runs before super.show, so the label and timer are already set when the dialog
        // appears.
        startTime();
        super.show();
    }

    public static class MCountDownTimer extends CountDownTimer {
        /**
         * Weak, so a pending timer does not keep the dialog in memory; once the dialog is gone,
         * both callbacks do nothing.
         */
        private WeakReference<NewMicOpponentApplyFinishDialog> weakReference;

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param dialog            The dialog whose yes button shows the remaining seconds.
         */
        public MCountDownTimer(long millisInFuture, NewMicOpponentApplyFinishDialog dialog) {
            super(millisInFuture, 1000);
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onFinish() {
            if (weakReference != null && weakReference.get() != null) {
                // Shows zero before dismissing; the dismiss listener then cancels and clears this
                // timer.
                weakReference.get().tvYes.setText(AppContext.getInstance().getString(R.string.cr_agree) + "(0)");
                weakReference.get().dismiss();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (weakReference != null && weakReference.get() != null) {
                // The int cast applies before the division, so 3999 ms left becomes 3999 / 1000 =
                // 3 on the label.
                weakReference.get().tvYes.setText(AppContext.getInstance().getString(R.string.cr_agree)
                        + "(" + (int) millisUntilFinished / 1000 + ")");
            }
        }

    }
}

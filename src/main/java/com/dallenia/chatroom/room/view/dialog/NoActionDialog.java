/*
 * Shows a centered confirm/cancel dialog that confirms on its own if the user does nothing.
 * startTimer stores the delay. show starts a countdown that adds the remaining seconds to the
 * confirm button's label, and it schedules an automatic doPositive one second after the countdown
 * ends. A click cancels that pending action before running the matching positive or negative
 * handler. onDismiss clears the handler and the timer, so a later show starts a fresh countdown.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import app.databinding.NoActionDialogBinding;
import app.ui.base.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

public final class NoActionDialog extends BaseDialog<NoActionDialog.NoActionDialogDialogBuilder> {
    private NoActionDialogBinding binding;
    private long mTimeSecond;
    private NoActionCountDownTimer countDownTimer;

    /**
     * Only stores the length; nothing starts until show, which reads it only when no timer exists
     * yet.
     */
    public final void startTimer(long seconds) {
        mTimeSecond = seconds;
    }

    /**
     * Main-looper handler that holds the delayed auto-confirm; clearing its callbacks is how a
     * click or dismissal cancels that action.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initView(@NonNull Context context, @NonNull View rootView) {
        binding.setDialogBuilder(builder);
        binding.setDialog(this);
    }

    public NoActionDialog(Context mContext, NoActionDialogDialogBuilder builder) {
        super(mContext, builder);
    }

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        binding = NoActionDialogBinding.inflate(LayoutInflater.from(this.getContext()));
        return binding;
    }

    private final void releaseTimer() {
        // A null token removes every pending callback, including the auto-confirm.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
            NoActionCountDownTimer countDownTimer = this.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.setCountDownSec(0L);
            // Nulling the field lets the next show build a new timer instead of returning early.
            this.countDownTimer = null;
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // Cleared first so the auto-confirm cannot also fire after the user has chosen.
        mHandler.removeCallbacksAndMessages(null);
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            this.doPositive(view);
        } else if (id == R.id.tv_cancel) {
            this.doNegative(view);
        }

        this.dismiss();
    }

    @Override
    public int getRootLayout(@NotNull Context context, @Nullable NoActionDialogDialogBuilder builder) {
        return R.layout.dialog_noaction_layout;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        this.releaseTimer();
        super.onDismiss(dialog);
    }

    @Override
    public void show() {
        super.show();
        // A non-null timer means a countdown is already running, so a repeated show neither
        // restarts it nor schedules a second auto-confirm.
        if (countDownTimer != null) {
            return;
        }

        // With mTimeSecond of 5, the timer runs 5000 ms with 1000 ms ticks, and the auto-confirm
        // below fires at 6000 ms, after the countdown has finished.
        this.countDownTimer = new NoActionCountDownTimer(mTimeSecond * 1000L, 1000L);
        countDownTimer.setTimerView(binding.confirmButton, getContext().getString(R.string.yes));
        countDownTimer.start();
        // Confirm automatically one second after the countdown runs out
        this.mHandler.postDelayed(() -> {
            // doPositive gets a null view here, unlike the click path, which passes the tapped
            // view.
            doPositive(null);
            this.dismiss();
        }, 1000L * (mTimeSecond + 1));
    }


    public static final class NoActionDialogDialogBuilder extends BaseDialog.DialogBuilder<NoActionDialogDialogBuilder> {
        private String content;

        @NotNull
        public final NoActionDialogDialogBuilder setDialogContent(String content) {
            setContent(content);
            return this;
        }

        @NotNull
        public final NoActionDialog create(@NotNull Context context) {
            return new NoActionDialog(context, this);
        }

        @Nullable
        public final String getContent() {
            return content;
        }

        public final void setContent(@Nullable String x) {
            content = x;
        }

    }

    public static final class NoActionCountDownTimer extends CountDownTimer {

        private long countDownSec;
        private String okText = "";

        public final long getCountDownSec() {
            return this.countDownSec;
        }

        public final void setCountDownSec(long x) {
            this.countDownSec = x;
        }

        public final String getOkText() {
            return this.okText;
        }

        public final void setOkText(@NotNull String x) {
            Intrinsics.checkNotNullParameter(x, "<set-?>");
            this.okText = x;
        }

        /**
         * Held weakly so the running timer does not keep the button alive; once it is gone, the
         * tick and finish callbacks cancel the timer.
         */
        public WeakReference<TextView> textView;
        public final WeakReference<TextView> getTextView() {
            // Reading this before setTimerView throws, so setTimerView must be called before
            // start.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
            }
            return textView;
        }
        public final void setTextView(@NotNull WeakReference<TextView> x) {
            Intrinsics.checkNotNullParameter(x, "<set-?>");
            textView = x;
        }

        public final void setTimerView(@NotNull TextView tv, @NotNull String text) {
            Intrinsics.checkNotNullParameter(tv, "tv");
            Intrinsics.checkNotNullParameter(text, "text");
            setTextView(new WeakReference<>(tv));
            this.okText = text;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division: 3999 ms left gives 3, so the button shows the label followed by
            // "(3)".
            this.countDownSec = millisUntilFinished / 1000;
            if (getTextView().get() == null) {
                cancel();
            } else {
                String sutext = this.okText + "(" + this.countDownSec + ")";
                TextView view = getTextView().get();
                Intrinsics.checkNotNull(view);
                view.setText(sutext);
            }
        }

        @Override
        public void onFinish() {
            // The label is not reset here, so it keeps the last text written by onTick.
            this.countDownSec = 0L;
            if (getTextView().get() == null) {
                cancel();
            }
        }

        public NoActionCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }


}

/*
 * Centred dialog that counts down from the builder's duration in the binding's subtitle view and
 * lets the user confirm. initView starts a TextCountDownTimer. The timer writes the formatted
 * remaining time on each one-second tick and a zero time on finish. It holds the TextView only
 * weakly and cancels itself once that view is collected. The timer field is the shared state:
 * startTimer fills it only when it is empty, and releaseTimer cancels and clears it, which happens
 * on every click and on every dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.context.AppContext;
import app.ui.base.BaseDialog;
import app.ui.binding.ItemActionBinding;
import app.util.DateUtils;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class CountdownDialog extends BaseDialog<CountdownDialog.Builder> {

    public static final class Builder extends BaseDialog.DialogBuilder<CountdownDialog.Builder> {
        public final CountdownDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new CountdownDialog(context, (Builder) this);
        }
        /**
         * Countdown length in seconds, 0 unless set. startTimer multiplies it by 1000, so 30 gives
         * a 30000 ms timer ticking every 1000 ms.
         */
        public long duration;
        public Builder() {
        }
        public final long getDuration() {
            return this.duration;
        }
        public final Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }
    }

    /**
     * 按秒倒计时并刷新 TextView 的计时器
     */
    public static final class TextCountDownTimer extends CountDownTimer {

        /**
         * Throws when bindTextView was never called, so a timer must be bound before it ticks;
         * startTimer binds it before calling start.
         */
        public final WeakReference<TextView> getTextView() {
            WeakReference<TextView> reference = this.textView;
            if (reference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
            }

            return reference;
        }

        public final void setTextView(WeakReference<TextView> textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.textView = textView;
        }

        public final void bindTextView(TextView tv) {
            Intrinsics.checkNotNullParameter(tv, "tv");
            this.setTextView(new WeakReference<>(tv));
        }

        public final void setRemainingSeconds(long remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms left is stored as 2 seconds.
            this.remainingSeconds = millisUntilFinished / 1000L;
            // A cleared weak reference means the view is gone, so the timer stops itself instead
            // of ticking on.
            if (this.getTextView().get() == null) {
                this.cancel();
            } else {
                Object current = this.getTextView().get();
                Intrinsics.checkNotNull(current);
                TextView textView = (TextView)current;
                // When the view's context reports destroyed, the text is left as it is but the
                // timer keeps running.
                if (!AppContext.isDestroyed(textView.getContext())) {
                    String text = DateUtils.formatDuration(millisUntilFinished);
                    current = this.getTextView().get();
                    Intrinsics.checkNotNull(current);
                    ((TextView)current).setText(text);
                }

            }
        }

        public void onFinish() {
            // The final text is a fixed zero time and does not go through formatDuration.
            this.remainingSeconds = 0L;
            if (this.getTextView().get() == null) {
                this.cancel();
            } else {
                Object current = this.getTextView().get();
                Intrinsics.checkNotNull(current);
                TextView textView = (TextView)current;
                if (!AppContext.isDestroyed(textView.getContext())) {
                    current = this.getTextView().get();
                    Intrinsics.checkNotNull(current);
                    ((TextView)current).setText("00:00:00");
                }

            }
        }

        /**
         * Weak so that a running timer does not keep the view, and through it its context,
         * reachable.
         */
        public WeakReference<TextView> textView;
        /**
         * Seconds left as of the last tick, reset to 0 on finish or release.
         */
        public long remainingSeconds;

        public TextCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }


    public CountdownDialog.TextCountDownTimer timer;

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Cancelling before the base dismissal stops further ticks from writing into a view whose
     * dialog has closed.
     */
    public void dismiss() {
        this.releaseTimer();
        super.dismiss();
    }

    public final void startTimer(TextView view, long seconds) {
        // Only one timer runs at a time: a second call while one exists is ignored, even with
        // another view or duration, and leaves visibility unchanged.
        if (this.timer != null) {
            return;
        }

        this.timer = new TextCountDownTimer(seconds * 1000L, 1000L);
        Intrinsics.checkNotNull(this.timer);
        this.timer.bindTextView(view);
        CountDownTimer countDownTimer = (CountDownTimer)this.timer;
        Intrinsics.checkNotNull(countDownTimer);
        countDownTimer.start();
        view.setVisibility(View.VISIBLE);
    }

    public ItemActionBinding binding;

    /**
     * Set true only for a tv_ok click, before doPositive runs, so it already reads true inside
     * that action.
     */
    public boolean confirmed;

    public CountdownDialog(Context mContext, Builder mBuilder) {
        super(mContext, mBuilder);
    }

    public int getRootLayout(Context context,Builder mBuilder) {
        return R.layout.dialog_pay_limit;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public ViewDataBinding getViewDataBinding() {
        ItemActionBinding inflated = ItemActionBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        binding = inflated;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return (ViewDataBinding)binding;
    }

    public void initView(Context context, View view) {
        binding.setListener(this.builder);
        binding.setModel(this);
        // The subtitle view serves as the countdown display.
        TextView timerView = binding.mSubtitleView;
        Intrinsics.checkNotNullExpressionValue(timerView, "binding.tvTimer");
        this.startTimer(timerView, this.builder.getDuration());
    }

    public void onClick(View v) {
        // Every click closes the dialog; only tv_ok marks it confirmed and fires the positive
        // action.
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.tv_ok) {
            this.setConfirmed(true);
            this.doPositive(v);
        }

        this.releaseTimer();
        this.dismiss();
    }

    /**
     * Does nothing when no timer exists, so the back-to-back calls from onClick and then dismiss
     * have no extra effect.
     */
    public final void releaseTimer() {
        if (this.timer != null) {
            Intrinsics.checkNotNull(this.timer);
            this.timer.cancel();
            this.timer.setRemainingSeconds(0L);
            // Clearing the field lets a later startTimer create a fresh timer.
            this.timer = (CountdownDialog.TextCountDownTimer)null;
        }

    }

}

/*
 * Shows a centered blocking notice that closes itself when a countdown ends. The title and
 * countdown length come from a MatchConfig. setData must run before show, because show builds the
 * inner timer from countDownSeconds on first use. Each tick writes the remaining time into the
 * subtitle. When the timer finishes, it dismisses the dialog and fires the builder's positive
 * listener. A click only dismisses, and dismissal cancels the timer, so in this class the positive
 * listener is reached only through the timeout.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.common.data.game.data.MatchConfig;
import com.dallenia.chatroomsignal.R;

import app.databinding.DialogMatchBlockBinding;
import app.util.DateUtils;
import app.ui.base.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchBlockDialog extends BaseDialog<MatchBlockDialog.MatchBlockDialogBuilder>{

    /**
     * Read only when show first creates the timer, so changing it later has no effect unless the
     * timer is first cleared with setNotyCountDownTime(null).
     */
    private int countDownSeconds;
    private User.UserInfo userInfo;

    private Context mContext;

    /**
     * Assigned only in getViewDataBinding; initView and setData dereference it, so they rely on
     * that having run first.
     */
    private DialogMatchBlockBinding binding;

    private NotyCountDownTime notyCountDownTime;

    @Override
    public void initView(@Nullable Context context, @Nullable View rootView) {
        binding.setDialog(this);
    }

    public MatchBlockDialog(Context context, MatchBlockDialogBuilder builder) {
        super(context, builder);
        mContext = context;
    }

    /**
     * The title is written to the view at once, but the seconds only take effect if this runs
     * before the first show.
     */
    public final void setData(@NotNull User.UserInfo userInfo, @NotNull MatchConfig matchConfig) {
        countDownSeconds = matchConfig.getInterdictPopupCountDown();
        binding.titleView.setText(matchConfig.getInterdictPopupContent());
        this.userInfo = userInfo;
    }

    public final int getCountDownSeconds() {
        return countDownSeconds;
    }

    public final void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public final User.UserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(User.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(@NotNull Context context) {
        mContext = context;
    }

    public final NotyCountDownTime getNotyCountDownTime() {
        return notyCountDownTime;
    }

    public final void setNotyCountDownTime(NotyCountDownTime notyCountDownTime) {
        this.notyCountDownTime = notyCountDownTime;
    }

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        binding = DialogMatchBlockBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable MatchBlockDialogBuilder builder) {
        return R.layout.dialog_match_notify;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();
        if(notyCountDownTime == null){
            // Created once and reused, so its length is fixed by countDownSeconds at this moment:
            // 5 seconds gives a 5000 ms timer ticking every 1000 ms, and a 0 from an unset value
            // gives one that finishes at once.
            notyCountDownTime = new NotyCountDownTime(countDownSeconds);
        }
        NotyCountDownTime countDownTime = notyCountDownTime;
        Intrinsics.checkNotNull(countDownTime);
        // Cancelling before start makes a repeat show restart the countdown from its full length.
        countDownTime.cancel();
        NotyCountDownTime notyCountDownTime = this.notyCountDownTime;
        Intrinsics.checkNotNull(notyCountDownTime);
        notyCountDownTime.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops onTick from writing to a hidden dialog and stops onFinish from
        // firing the positive listener later.
        super.dismiss();
        CountDownTimer notyCountDownTime = this.notyCountDownTime;
        if(notyCountDownTime != null){
            notyCountDownTime.cancel();
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        this.dismiss();
    }

    public static final class MatchBlockDialogBuilder extends BaseDialog.DialogBuilder<MatchBlockDialogBuilder>{
        @NotNull
        public final MatchBlockDialog create(@NotNull Context context) {
            return new MatchBlockDialog(context,this);
        }
    }

    /**
     * Non-static, so it can reach the dialog's binding, builder, isShowing and dismiss.
     */
    public final class NotyCountDownTime extends CountDownTimer{

        public NotyCountDownTime(int seconds) {
            super(seconds * 1000L, 1000L);
        }

        @Override
        public void onFinish() {
            // Dismisses only while still visible; the positive listener below runs either way.
            if(isShowing()) {
                dismiss();
            }
            View.OnClickListener onClickListener = builder.positiveListener;
            if(onClickListener != null){
                // Passed a null view, so listeners must not rely on the argument on this path.
                onClickListener.onClick(null);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.subtitleView.setText(DateUtils.formatDuration(millisUntilFinished));
        }


    }
}

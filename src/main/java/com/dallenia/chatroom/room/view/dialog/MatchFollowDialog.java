/*
 * Shows a centered popup about a match, with the user's avatar, an optional animated frame, texts
 * and a progress bar. setData fills these from the user and MatchConfig and records a show event.
 * show starts an inner countdown that moves the bar one step and updates a seconds label on each
 * tick. A click forwards to the builder's positive listener, logs an acceptance event and
 * dismisses. Running out of time calls the negative listener and logs a timeout event but does not
 * dismiss the dialog itself. The timer is created on the first show from countDownSeconds, so
 * setData must come first.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.common.data.game.data.MatchConfig;
import com.dallenia.chatroomsignal.R;
import com.dallenia.stat.StatEntity;

import app.databinding.MatchFollowDialogBinding;
import app.util.SvgaHelper;
import app.ui.base.BaseDialog;
import app.context.ActivityLifecycleTracker;
import app.stat2.StatManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchFollowDialog extends BaseDialog<MatchFollowDialog.MatchFollowDialogBuilder>{

    private int countDownSeconds;
    private User.UserInfo userInfo;

    private Context mContext;

    private MatchFollowDialogBinding binding;

    private NotyCountDownTime notyCountDownTime;

    @Override
    public void initView(@Nullable Context context, @Nullable View rootView) {
        binding.setDialog(this);
    }

    public MatchFollowDialog(Context context, MatchFollowDialogBuilder builder) {
        super(context, builder);
        mContext = context;
    }

    public final void setData(@NotNull User.UserInfo userInfo, @NotNull MatchConfig matchConfig) {
        countDownSeconds = matchConfig.getPopupCountDown();
        this.userInfo = userInfo;
        // The SVGA frame is made visible only when the user has a frame with a non-empty dynamic
        // resource URL; otherwise svgaImage keeps the visibility the layout gives it.
        if(userInfo.hasUserImageFrame() && !TextUtils.isEmpty(userInfo.getUserImageFrame().getDynamicResourceUrl())){
            binding.svgaImage.setVisibility(View.VISIBLE);
            SvgaHelper.loadSvgaUrl(binding.svgaImage,userInfo.getUserImageFrame().getDynamicResourceUrl());
        }
        // Without a non-empty avatar the view keeps its layout default image.
        if(userInfo.hasAvatar() && !TextUtils.isEmpty(userInfo.getAvatar())) {
            binding.avatarView.setImageURI(userInfo.getAvatar());
        }
        binding.contentText.setText(matchConfig.getPopupContent());
        binding.titleText.setText(matchConfig.getPopupBtnContent());

        // Max equals the countdown seconds, so one increment per tick fills the bar: 10 seconds
        // gives max 10. Progress is reset only here, so showing again without a new setData
        // continues from the current value.
        binding.progressView.setProgress(0);
        binding.progressView.setMax(countDownSeconds);

        StatManager statManager = StatManager.INSTANCE;
        // The sixth field is "true" or "false", the negation of isInBackground(false), marking
        // whether the app was in the foreground when the popup appeared.
        statManager.trackEvent("match_popup_show",
                new StatEntity(String.valueOf(userInfo.getUid()),statManager.getDeviceIdChar(14),
                        null,null,
                        null,
                        String.valueOf(!ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)),
                        null,null,null));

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
        binding = MatchFollowDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable MatchFollowDialogBuilder builder) {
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
            notyCountDownTime = new NotyCountDownTime(countDownSeconds);
        }
        NotyCountDownTime countDownTime = notyCountDownTime;
        Intrinsics.checkNotNull(countDownTime);
        countDownTime.cancel();
        NotyCountDownTime notyCountDownTime = this.notyCountDownTime;
        Intrinsics.checkNotNull(notyCountDownTime);
        notyCountDownTime.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CountDownTimer notyCountDownTime = this.notyCountDownTime;
        if(notyCountDownTime != null){
            notyCountDownTime.cancel();
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        // The clicked view is passed through, unlike the timeout path, which hands the negative
        // listener titleText.
        if(builder.positiveListener != null){
            builder.positiveListener.onClick(v);
        }

        StatManager statManager = StatManager.INSTANCE;
        // With no userInfo the uid field is sent as the string "null", since String.valueOf
        // receives a null object.
        statManager.trackEvent("match_popup_yes",new StatEntity(
                String.valueOf(userInfo == null ? null :userInfo.getUid()),
                statManager.getDeviceIdChar(14),null,null,null,
                null,null,null,null));
        // Dismissing also cancels the countdown, so after a click the timeout path does not run.
        this.dismiss();
    }

    public static final class MatchFollowDialogBuilder extends BaseDialog.DialogBuilder<MatchFollowDialogBuilder>{
        @NotNull
        public final MatchFollowDialog create(@NotNull Context context) {
            return new MatchFollowDialog(context,this);
        }
    }

    public final class NotyCountDownTime extends CountDownTimer{

        public NotyCountDownTime(int seconds) {
            super(seconds * 1000L, 1000L);
        }

        @Override
        public void onFinish() {
            if(builder.negativeListener != null){
                // Nothing in this method dismisses the dialog, so closing it on timeout is left to
                // the negative listener or the caller.
                builder.negativeListener.onClick(binding.titleText);
            }

            StatManager statManager = StatManager.INSTANCE;
            statManager.trackEvent("match_popup_timeout",new StatEntity(
                    String.valueOf(userInfo == null ? null: userInfo.getUid()),
                    statManager.getDeviceIdChar(14),null,null,null,
                    null,null,null,null));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The bar grows by one per delivered tick rather than being computed from
            // millisUntilFinished.
            binding.progressView.setProgress(binding.progressView.getProgress() + 1);
            // Integer division truncates, so 9400 ms remaining shows as "9s".
            binding.timerText.setText((millisUntilFinished / 1000) + "s");
        }


    }
}

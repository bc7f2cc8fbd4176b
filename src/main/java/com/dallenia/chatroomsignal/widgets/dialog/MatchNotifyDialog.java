/*
 * Centered popup that offers a match with another user, with chat and refuse buttons, a countdown
 * bar and analytics events. getViewDataBinding inflates the binding, which initView, setData and
 * onTick all need; each throws if it runs earlier. setData fills the views from a UserInfo, stores
 * the room, type, deadline and uuid, and logs a show event. show then starts a one-second
 * countdown to expiredTime. The countdown advances the bar and, when it finishes, logs a timeout,
 * enters the room for type 3 and closes the popup. A click runs a builder listener, logs an event
 * and dismisses, and dismiss stops the countdown.
 */
package com.dallenia.chatroomsignal.widgets.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.stat.StatEntity;

import app.ui.bindings.DialogMatchNotifyBinding;
import app.router.AppRouter;
import app.util.SvgaHelper;
import app.stat2.StatManager;
import app.ui.base.BaseDialog;
import app.context.ActivityLifecycleTracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class MatchNotifyDialog extends BaseDialog<MatchNotifyDialog.MatchNotifyDialogBuilder> {
    private DialogMatchNotifyBinding binding;
    private User.UserInfo userInfo;
    private NotyCountDownTime notyCountDownTime;
    /**
     * Absolute deadline in epoch milliseconds, always compared against System.currentTimeMillis.
     */
    private long expiredTime;
    /**
     * Type 3 hides nameText and enters the room on timeout. Types 1 and 3 are logged as chatmatch,
     * others as IMmatch.
     */
    private int type;
    private long roomId;
    /**
     * Set in setData. The time elapsed since then is logged with the chat, refuse and timeout
     * events.
     */
    private long startTime;
    private Context mContext;
    /**
     * Stats source label, overwritten by setData from type and read by every event after it.
     */
    private String from;
    private String uuid;

    public final class NotyCountDownTime extends CountDownTimer {

        /**
         * Counts down the given milliseconds with a one-second tick interval.
         */
        public NotyCountDownTime(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        public void onFinish() {
            StatManager statManager = StatManager.INSTANCE;
            // Timeout event. The uid field becomes the string "null" when no user info is set,
            // because String.valueOf of a null object gives "null".
            statManager.trackEvent("match_popup_timeout", new StatEntity(String.valueOf((getUserInfo() == null) ? null : Long.valueOf(getUserInfo().getUid())),
                            statManager.getDeviceIdChar(14), getFrom(),
                            String.valueOf(System.currentTimeMillis() - startTime),
                            String.valueOf(getRoomId()), null,
                            getUuid(), null, null, 416, null));

            // For type 3, letting the popup expire still enters the room.
            if (type == 3)
                AppRouter.enterRoomBySource(String.valueOf(getRoomId()), EnterRoomSource.MATCHING);

            // Skips dismiss when the popup is already closed.
            if (isShowing())
                MatchNotifyDialog.this.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DialogMatchNotifyBinding binding = MatchNotifyDialog.this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Adds one step per tick against the max set in setData, which is the whole seconds
            // left, so the bar fills roughly as the countdown ends.
            binding.progressView.setProgress(binding.progressView.getProgress() + 1);
            // Integer division shows whole seconds. Example: 4 700 ms left reads "4s".
            binding.countText.setText((millisUntilFinished / 1000) + "s");

        }
    }

    public MatchNotifyDialog(Context mContext, MatchNotifyDialogBuilder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
        from = "";
        uuid = "";
        this.mContext = mContext;
    }

    @Override
    public void dismiss() {
        // Cancelling here stops the timer, so onFinish cannot later log a timeout or enter a room
        // for a popup the user already closed.
        super.dismiss();
        if (notyCountDownTime != null)
            notyCountDownTime.cancel();
    }

    public final int getCurType() {
        return type;
    }

    public final long getExpiredTime() {
        return expiredTime;
    }

    public final String getFrom() {
        return from;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final User.UserInfo getUserInfo() {
        return userInfo;
    }

    public final String getUuid() {
        return uuid;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        // Stores the binding in the field that the other methods read; until this has run, they
        // throw.
        DialogMatchNotifyBinding dialogMatchNotifyBinding = DialogMatchNotifyBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(dialogMatchNotifyBinding, "inflate(LayoutInflater.from(context))");
        binding = dialogMatchNotifyBinding;
        if (dialogMatchNotifyBinding != null)
            return dialogMatchNotifyBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void initView(Context context, View view) {
        DialogMatchNotifyBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Hands this dialog to the binding's dialog variable.
        binding.setDialog(this);
    }

    @Override
    public void onClick(View view) {
        // The id is boxed so that a null view skips both branches and only dismisses.
        Integer viewId = view == null ? null : view.getId();
        int tv_refuse = R.id.tv_refuse;
        // Refuse runs the negative listener and logs match_popup_no; chat runs the positive
        // listener and logs match_popup_yes; any other view only dismisses.
        if (viewId == null || viewId != tv_refuse) {
            int tv_chat = R.id.tv_chat;
            if (viewId != null && viewId == tv_chat) {
                // Listeners live on the builder and are read at click time, so they can be set up
                // to the moment of the click.
                View.OnClickListener positiveListener = ((MatchNotifyDialogBuilder) builder).positiveListener;
                if (positiveListener != null)
                    positiveListener.onClick(view);

                StatManager statManager = StatManager.INSTANCE;
                statManager.trackEvent("match_popup_yes", new StatEntity(String.valueOf((userInfo == null) ? null : Long.valueOf(userInfo.getUid())),
                                statManager.getDeviceIdChar(14), from, String.valueOf(System.currentTimeMillis() - startTime), String.valueOf(roomId), null, uuid, null, null, 416, null));
            }
        } else {
            View.OnClickListener negativeListener = ((MatchNotifyDialogBuilder) builder).negativeListener;
            if (negativeListener != null)
                negativeListener.onClick(view);

            StatManager statManager = StatManager.INSTANCE;
            statManager.trackEvent("match_popup_no", new StatEntity(String.valueOf((userInfo == null) ? null : Long.valueOf(userInfo.getUid())),
                            statManager.getDeviceIdChar(14), from, String.valueOf(System.currentTimeMillis() - startTime), String.valueOf(roomId), null, uuid, null, null, 416, null));
        }
        // Every click closes the popup, which also cancels the countdown.
        dismiss();
    }

    /**
     * userInfo and uuid must be non-null, and the binding must already exist.
     */
    public final void setData(User.UserInfo userInfo, int type, long expiredTime, long roomId, final String uuid) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // Base for the elapsed times logged by later chat, refuse and timeout events.
        startTime = System.currentTimeMillis();
        this.roomId = roomId;
        this.type = type;
        this.expiredTime = expiredTime;
        this.userInfo = userInfo;
        this.uuid = uuid;

        // The animated frame is shown only when the user has a frame with a non-empty dynamic URL;
        // otherwise svgaImage keeps the visibility the layout gives it.
        if (userInfo.hasUserImageFrame() && !TextUtils.isEmpty(userInfo.getUserImageFrame().getDynamicResourceUrl())) {
            DialogMatchNotifyBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.svgaImage.setVisibility(View.VISIBLE);
            DialogMatchNotifyBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            SvgaHelper.loadSvgaUrl(binding1.svgaImage, userInfo.getUserImageFrame().getDynamicResourceUrl());
        }

        if (userInfo.hasAvatar() && !TextUtils.isEmpty(userInfo.getAvatar())) {
            DialogMatchNotifyBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.avatarImage.setImageURI(userInfo.getAvatar());
        }
        DialogMatchNotifyBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The nickname goes into ageText.
        binding.ageText.setText(userInfo.getNickname());
        DialogMatchNotifyBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Gender 1 picks the male icon; any other value picks the female one.
        binding1.rightImage.setImageResource((userInfo.getGender() == 1) ? R.drawable.ic_male : R.drawable.ic_female);
        DialogMatchNotifyBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView textView = binding2.subtitleText;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = getContext().getString(R.string.match_popup_match_anchor);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.match_popup_match_anchor)");
        // The nickname fills the first format slot of the match_popup_match_anchor string.
        String subtitle = String.format(string, Arrays.copyOf(new Object[]{userInfo.getNickname()}, 1));
        Intrinsics.checkNotNullExpressionValue(subtitle, "java.lang.String.format(format, *args)");
        textView.setText(subtitle);
        // Only replaces a timer created by an earlier show(). The new timer is sized from the new
        // expiredTime.
        if (notyCountDownTime != null) {
            notyCountDownTime.cancel();
            notyCountDownTime = new NotyCountDownTime(expiredTime - System.currentTimeMillis());
            notyCountDownTime.start();
        }
        DialogMatchNotifyBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Resets the bar so a reused popup starts empty.
        binding3.progressView.setProgress(0);
        DialogMatchNotifyBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The max is the whole seconds left until expiredTime. Example: 30 999 ms ahead gives 30,
        // and onTick then adds one per second.
        binding4.progressView.setMax((int) ((expiredTime - System.currentTimeMillis()) / 1000));
        DialogMatchNotifyBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.nameText.setVisibility((type == 3) ? View.GONE : View.VISIBLE);
        // Set after the view work, so from depends only on the type passed here.
        from = (type == 1 || type == 3) ? "chatmatch" : "IMmatch";
        StatManager statManager = StatManager.INSTANCE;
        // The show event also records whether the app is in the foreground, as the negation of
        // isInBackground.
        statManager.trackEvent("match_popup_show", new StatEntity(String.valueOf(userInfo.getUid()),
                        statManager.getDeviceIdChar(14), from, null,
                        String.valueOf(roomId), String.valueOf(!ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)), uuid, null, null, 392, null));
    }

    /**
     * Only takes effect when show next rebuilds the timer. The bar's max stays as setData last set
     * it.
     */
    public final void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setMContext(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "<set-?>");
        this.mContext = mContext;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserInfo(User.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    @Override
    public void show() {
        super.show();
        // The timer is rebuilt at each show, from the time left then. If expiredTime has
        // already passed, it finishes at once and closes the popup.
        if (notyCountDownTime != null)
            notyCountDownTime.cancel();
        // Example: expiredTime 15 000 ms ahead gives a 15-second timer that ticks about once per
        // second.
        notyCountDownTime = new NotyCountDownTime(expiredTime - System.currentTimeMillis());

        CountDownTimer countDownTimer = notyCountDownTime;
        Intrinsics.checkNotNull(countDownTimer);
        // Cancelling a timer that has not started changes nothing, and start then begins the
        // countdown.
        countDownTimer.cancel();
        CountDownTimer countDownTimer2 = notyCountDownTime;
        Intrinsics.checkNotNull(countDownTimer2);
        countDownTimer2.start();
    }

    @Override
    public int getRootLayout(Context context, MatchNotifyDialogBuilder matchNotifyDialogBuilder) {
        return R.layout.dialog_match_notify;
    }

    @Override
    public int getDialogGravity() {
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), so the popup sits in
        // the middle of the screen.
        return 17;
    }

    /**
     * Builder whose positive and negative listeners onClick reads. create wraps it in a new
     * dialog.
     */
    public static final class MatchNotifyDialogBuilder extends BaseDialog.DialogBuilder<MatchNotifyDialogBuilder> {
        private String mCoverPath = "";
        private String mImgUrl = "";


        /**
         * The dialog keeps this builder, so listeners set on it even after create still reach the
         * clicks.
         */
        public final MatchNotifyDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new MatchNotifyDialog(context, this);
        }

        public final String getMCoverPath() {
            return mCoverPath;
        }

        public final String getMImgUrl() {
            return mImgUrl;
        }


        public final void setMCoverPath(String mCoverPath) {
            this.mCoverPath = mCoverPath;
        }

        public final void setMImgUrl(String mImgUrl) {
            this.mImgUrl = mImgUrl;
        }
    }
}

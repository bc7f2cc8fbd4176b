/*
 * Centered dialog that shows one recommended room from a GetLeavePopupWithRoomRsp and reports
 * show, click and error events to StatManager. getViewDataBinding creates the binding, and
 * initView, show and setData all need it, throwing an uninitialized-property exception if it is
 * missing. setData fills the builder, whose ObservableFields feed the layout, and statShow stores
 * the analytics context that later click events repeat. show disables the confirm text and
 * schedules a main-thread runnable that enables it two seconds later; dismiss cancels that
 * runnable. Clicks use mShowTime and mStartTime to report how long the popup was visible and how
 * long the visit lasted.
 */
package com.dallenia.chatroom.room2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.databinding.ExitRecommendDialogBinding;
import app.util.SvgaHelper;
import app.stat2.StatManager;
import app.ui.base.BaseDialog;

import com.zalrivo.model.pb.Country;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitRecommendDialog extends BaseDialog<ExitRecommendDialog.ExitRecommendDialogBuilder> {
    /**
     * Set only by getViewDataBinding; every other reader throws
     * UninitializedPropertyAccessException while it is null.
     */
    private ExitRecommendDialogBinding binding;

    /**
     * Starts empty so that stat events never send null for it before statShow runs.
     */
    private String curRoomLabel;
    /**
     * Main-looper handler that owns the delayed re-enable runnable posted by show; dismiss clears
     * it.
     */
    private Handler mHandler;
    /**
     * mRoomId, mPos and mRecommendId may stay null, and the stat events then send null in their
     * place.
     */
    private Integer mPos;
    private String mRecommendId;
    private Long mRoomId;
    /**
     * Stamped in show; clicks subtract it from the current time to get how long the popup was
     * visible.
     */
    private long mShowTime;
    /**
     * Caller-supplied baseline; a start of 10000 and a click at 25000 report stayDuration 15000,
     * and it stays 0 unless statShow or the setter runs.
     */
    private long mStartTime;
    private String ownerId;

    /**
     * 17 is Gravity.CENTER, so the window sits in the middle of the screen.
     */
    @Override
    public int getDialogGravity() {
        return 17;
    }

    @Override
    public int getRootLayout(Context mContext, ExitRecommendDialogBuilder builder) {
        return R.layout.dialog_exit_recommend;
    }

    public ExitRecommendDialog(final Context mContext, ExitRecommendDialogBuilder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
        // Main looper, so the delayed runnable touches views on the UI thread whichever thread
        // builds the dialog.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.curRoomLabel = "";
    }

    public final String getOwnerId() {
        return this.ownerId;
    }

    public final void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public final long getMStartTime() {
        return this.mStartTime;
    }

    public final void setMStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public final Long getMRoomId() {
        return this.mRoomId;
    }

    public final void setMRoomId(Long mRoomId) {
        this.mRoomId = mRoomId;
    }

    public final Integer getMPos() {
        return this.mPos;
    }

    public final void setMPos(Integer mPos) {
        this.mPos = mPos;
    }

    public final String getMRecommendId() {
        return this.mRecommendId;
    }

    public final void setMRecommendId(String mRecommendId) {
        this.mRecommendId = mRecommendId;
    }

    public final String getCurRoomLabel() {
        return this.curRoomLabel;
    }

    public final void setCurRoomLabel(String curRoomLabel) {
        Intrinsics.checkNotNullParameter(curRoomLabel, "<set-?>");
        this.curRoomLabel = curRoomLabel;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        ExitRecommendDialogBinding inflate = ExitRecommendDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        // Kept in the field so initView, show and setData reach the same inflated views.
        this.binding = inflate;
        if (inflate != null) {
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void initView(Context mContext, View view) {
        ExitRecommendDialogBinding exitRecommendDialogBinding = this.binding;
        if (exitRecommendDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hands the builder and this dialog to the layout's binding variables, so later
        // ObservableField.set calls in setData update the bound views.
        exitRecommendDialogBinding.setBuilder(this.builder);
        ExitRecommendDialogBinding exitRecommendDialogBinding2 = this.binding;
        if (exitRecommendDialogBinding2 != null) {
            exitRecommendDialogBinding2.setDialog(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        // Computed once before branching so both click events report the same visible time, e.g.
        // shown at 1000 and clicked at 4500 gives 3500.
        long showDuration = System.currentTimeMillis() - this.mShowTime;
        // A null view or an id outside the three handled ids matches no branch, so the click does
        // nothing.
        Integer viewId = view == null ? null : view.getId();
        // Close logs the cancel event with both durations, runs the negative handler, then
        // dismisses.
        if (viewId != null && viewId == R.id.iv_close) {
            long stayDuration = System.currentTimeMillis() - this.mStartTime;
            StatManager.instance.trackEvent("detainment_invite_voice_popup_click_cancel", new StatEntity(this.ownerId, this.builder.getMRoomLabelName(), this.curRoomLabel, String.valueOf(showDuration), String.valueOf(stayDuration), this.mRoomId == null ? null : this.mRoomId.toString(), this.mPos == null ? null : this.mPos.toString(), this.mRecommendId, null, 256, null));
            doNegative(view);
            dismiss();
        } else if (viewId != null && (viewId == R.id.layout_content || viewId == R.id.tv_ok)) {
            // The recommended room id travels with the clicked view to the positive handler
            view.setTag(this.builder.getMRoomId());
            // Recomputed per branch from mStartTime; if that was never set this is the raw current
            // time in milliseconds.
            long stayDuration = System.currentTimeMillis() - this.mStartTime;
            StatManager.instance.trackEvent("detainment_invite_voice_popup_click_yes", new StatEntity(this.ownerId, this.builder.getMRoomLabelName(), this.curRoomLabel, String.valueOf(showDuration), String.valueOf(stayDuration), this.mRoomId == null ? null : this.mRoomId.toString(), this.mPos == null ? null : this.mPos.toString(), this.mRecommendId, null, 256, null));
            // The handler receives the tagged view, so it can read the recommended room id from
            // its tag.
            doPositive(view);
            // Dismissing after the handler also cancels any pending re-enable runnable.
            dismiss();
        }
    }

    @Override
    public void show() {
        ExitRecommendDialogBinding exitRecommendDialogBinding = this.binding;
        if (exitRecommendDialogBinding != null) {
            // Confirm text starts disabled and the show time is stamped before the window appears.
            exitRecommendDialogBinding.confirmText.setEnabled(false);
            this.mShowTime = System.currentTimeMillis();
            // After 2000 ms the confirm text is enabled and given its gradient background; dismiss
            // removes this callback if the dialog closes first.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExitRecommendDialogBinding exitRecommendDialogBinding2 = ExitRecommendDialog.this.binding;
                    if (exitRecommendDialogBinding2 != null) {
                        exitRecommendDialogBinding2.confirmText.setEnabled(true);
                        ExitRecommendDialogBinding exitRecommendDialogBinding3 = ExitRecommendDialog.this.binding;
                        if (exitRecommendDialogBinding3 != null) {
                            exitRecommendDialogBinding3.confirmText.setBackgroundResource(R.drawable.shape_corner_22_gradient_1273fe_to_64e0fa);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }, 2000L);
            // The runnable is posted before the window is shown, so the two-second delay runs from
            // this call.
            super.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Copies the response into the builder, the room id as a plain string and the display values
     * through ObservableFields; it reads sdv_character via findViewById, so it must run after the
     * content view exists.
     */
    public final void setData(Room.GetLeavePopupWithRoomRsp data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ExitRecommendDialogBuilder exitRecommendDialogBuilder = this.builder;
        String roomId = data.getRoomId();
        Intrinsics.checkNotNullExpressionValue(roomId, "data.roomId");
        exitRecommendDialogBuilder.setMRoomId(roomId);
        ((ExitRecommendDialogBuilder) this.builder).getMCoverUrl().set(data.getRoomCover());
        ((ExitRecommendDialogBuilder) this.builder).getMMedalUrl().set(data.getRoomLevel().getMedalUrl());
        ((ExitRecommendDialogBuilder) this.builder).getMName().set(data.getRoomName());
        ObservableField<String> mCountryUrl = ((ExitRecommendDialogBuilder) this.builder).getMCountryUrl();
        Country.CountryInfo roomCountry = data.getRoomCountry();
        // A missing country sets the flag URL to null instead of throwing.
        mCountryUrl.set(roomCountry == null ? null : roomCountry.getFlagUrl());
        ((ExitRecommendDialogBuilder) this.builder).getMOnlineCount().set(data.getRoomOnlineCount());
        // The label icon shows only when the label exists and its icon is non-null and non-empty;
        // otherwise the view is hidden and mRoomLabel and mRoomLabelName keep earlier values,
        // initially empty, which the stat events then send.
        if (data.getRoomLabel() != null && data.getRoomLabel().getRoomLabelIcon() != null && !Intrinsics.areEqual(data.getRoomLabel().getRoomLabelIcon(), "")) {
            ((SimpleDraweeView) findViewById(R.id.sdv_character)).setVisibility(View.VISIBLE);
            ExitRecommendDialogBuilder exitRecommendDialogBuilder2 = this.builder;
            String roomLabelIcon = data.getRoomLabel().getRoomLabelIcon();
            Intrinsics.checkNotNullExpressionValue(roomLabelIcon, "data.roomLabel.roomLabelIcon");
            exitRecommendDialogBuilder2.setMRoomLabel(roomLabelIcon);
            ExitRecommendDialogBuilder exitRecommendDialogBuilder3 = this.builder;
            String roomLabelName = data.getRoomLabel().getRoomLabelName();
            Intrinsics.checkNotNullExpressionValue(roomLabelName, "data.roomLabel.roomLabelName");
            exitRecommendDialogBuilder3.setMRoomLabelName(roomLabelName);
            ((SimpleDraweeView) findViewById(R.id.sdv_character)).setImageURI(data.getRoomLabel().getRoomLabelIcon());
        } else {
            ((SimpleDraweeView) findViewById(R.id.sdv_character)).setVisibility(View.GONE);
        }
        // The game animation loads only when both the game svg and game url are present, passing
        // gameSvg as the image for the img_44 key of room_game.svga.
        if (data.hasGameSvg() && data.hasGameUrl()) {
            ExitRecommendDialogBinding exitRecommendDialogBinding = this.binding;
            if (exitRecommendDialogBinding != null) {
                SvgaHelper.loadSvgaWithImages(exitRecommendDialogBinding.svgaView, "room_game.svga", "img_44", data.getGameSvg());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Ends by enabling the confirm text with its gradient, so calling setData after show
        // enables it at once instead of after two seconds.
        ExitRecommendDialogBinding exitRecommendDialogBinding2 = this.binding;
        if (exitRecommendDialogBinding2 != null) {
            exitRecommendDialogBinding2.confirmText.setBackgroundResource(R.drawable.shape_corner_22_gradient_1273fe_to_64e0fa);
            ExitRecommendDialogBinding exitRecommendDialogBinding3 = this.binding;
            if (exitRecommendDialogBinding3 != null) {
                exitRecommendDialogBinding3.confirmText.setEnabled(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Stores the analytics context for later click events and logs the show event with the time
     * elapsed since mStartTime; the label name comes from the builder, so setData should run first
     * for it to be non-empty.
     */
    public final void statShow(User.UserInfo info, long mStartTime, Long mRoomId, Integer mPos, String mRecommendId, String curRoomLabel) {
        Intrinsics.checkNotNullParameter(curRoomLabel, "curRoomLabel");
        // A null user gives an empty ownerId; uid 42 gives "42".
        this.ownerId = info == null ? "" : Long.valueOf(info.getUid()).toString();
        this.mStartTime = mStartTime;
        this.mRoomId = mRoomId;
        this.mPos = mPos;
        this.mRecommendId = mRecommendId;
        this.curRoomLabel = curRoomLabel;
        StatManager.instance.trackEvent("detainment_invite_voice_popup_show", new StatEntity(this.ownerId, this.builder.getMRoomLabelName(), curRoomLabel, String.valueOf(System.currentTimeMillis() - mStartTime), null, mRoomId == null ? null : mRoomId.toString(), mPos == null ? null : mPos.toString(), mRecommendId, null, 272, null));
    }

    /**
     * Logs an error event with only owner, elapsed time and room id; unlike statShow it stores
     * nothing except ownerId.
     */
    public final void statError(User.UserInfo info, long startTime, Long roomId) {
        this.ownerId = info == null ? "" : Long.valueOf(info.getUid()).toString();
        StatManager.instance.trackEvent("detainment_invite_voice_popup_error", new StatEntity(this.ownerId, null, null, String.valueOf(System.currentTimeMillis() - startTime), null, roomId != null ? roomId.toString() : null, null, null, null, 470, null));
    }

    @Override
    public void dismiss() {
        // Dropping every queued handler callback keeps the two-second runnable from touching views
        // after dismissal.
        this.mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Holds what the layout binds to: plain strings for room id and label, and ObservableFields
     * for the values setData pushes to the views; every setter rejects null.
     */
    public static final class ExitRecommendDialogBuilder extends BaseDialog.DialogBuilder<ExitRecommendDialogBuilder> {
        /**
         * Empty until setData; onClick tags the clicked view with this value before calling the
         * positive handler.
         */
        private String mRoomId = "";
        private String mRoomLabel = "";
        /**
         * Sent in the show and click stats; stays empty when the response has no usable label
         * icon.
         */
        private String mRoomLabelName = "";
        private ObservableField<String> mCoverUrl = new ObservableField<>();
        private ObservableField<String> mCountryUrl = new ObservableField<>();
        private ObservableField<String> mName = new ObservableField<>();
        private ObservableField<String> mOnlineCount = new ObservableField<>();
        private ObservableField<String> mMedalUrl = new ObservableField<>();

        public final String getMRoomId() {
            return this.mRoomId;
        }

        public final void setMRoomId(String mRoomId) {
            Intrinsics.checkNotNullParameter(mRoomId, "<set-?>");
            this.mRoomId = mRoomId;
        }

        public final String getMRoomLabel() {
            return this.mRoomLabel;
        }

        public final void setMRoomLabel(String mRoomLabel) {
            Intrinsics.checkNotNullParameter(mRoomLabel, "<set-?>");
            this.mRoomLabel = mRoomLabel;
        }

        public final String getMRoomLabelName() {
            return this.mRoomLabelName;
        }

        public final void setMRoomLabelName(String mRoomLabelName) {
            Intrinsics.checkNotNullParameter(mRoomLabelName, "<set-?>");
            this.mRoomLabelName = mRoomLabelName;
        }

        public final ObservableField<String> getMCoverUrl() {
            return this.mCoverUrl;
        }

        public final void setMCoverUrl(ObservableField<String> mCoverUrl) {
            Intrinsics.checkNotNullParameter(mCoverUrl, "<set-?>");
            this.mCoverUrl = mCoverUrl;
        }

        public final ObservableField<String> getMCountryUrl() {
            return this.mCountryUrl;
        }

        public final void setMCountryUrl(ObservableField<String> mCountryUrl) {
            Intrinsics.checkNotNullParameter(mCountryUrl, "<set-?>");
            this.mCountryUrl = mCountryUrl;
        }

        public final ObservableField<String> getMName() {
            return this.mName;
        }

        public final void setMName(ObservableField<String> mName) {
            Intrinsics.checkNotNullParameter(mName, "<set-?>");
            this.mName = mName;
        }

        public final ObservableField<String> getMOnlineCount() {
            return this.mOnlineCount;
        }

        public final void setMOnlineCount(ObservableField<String> mOnlineCount) {
            Intrinsics.checkNotNullParameter(mOnlineCount, "<set-?>");
            this.mOnlineCount = mOnlineCount;
        }

        public final ObservableField<String> getMMedalUrl() {
            return this.mMedalUrl;
        }

        public final void setMMedalUrl(ObservableField<String> mMedalUrl) {
            Intrinsics.checkNotNullParameter(mMedalUrl, "<set-?>");
            this.mMedalUrl = mMedalUrl;
        }

        /**
         * Factory that pairs a new dialog with this builder as its configuration.
         */
        public final ExitRecommendDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ExitRecommendDialog(context, this);
        }
    }
}

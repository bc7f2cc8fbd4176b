/*
 * Shows a centered confirmation dialog built from a RoomExitDialogBuilder, filled from a user's
 * photo and nickname. The layout is inflated through data binding and the dialog hands itself to
 * the binding so layout clicks reach onClick. onClick runs the builder's negative or positive
 * listener by view id and then dismisses. Callers create it with RoomExitDialogBuilder.create, and
 * setData can run only once getViewDataBinding has set the binding.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.R;

import app.databinding.RoomExitDialogBinding;
import app.ui.base.BaseDialog;

/**
 * @Desc: 退出房间弹窗
 */

public final class RoomExitDialog extends BaseDialog<RoomExitDialog.RoomExitDialogBuilder> {

    /**
     * Null until getViewDataBinding inflates it, so setData depends on that call having run first.
     */
    private RoomExitDialogBinding binding;

    private int countDownSeconds;
    private Context mContext;

    public RoomExitDialog(Context context, RoomExitDialogBuilder builder) {
        super(context, builder);
        this.mContext = context;
    }

    public final int getCountDownSeconds() {
        return countDownSeconds;
    }

    public final Context  getMContext() {
        return mContext;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        binding = RoomExitDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public void initView(Context context, View view) {
        // Passing the dialog into the binding lets the layout route its clicks back to onClick.
        binding.setDialog(this);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither button and goes straight to dismiss.
        Integer viewId = null == view ? null : view.getId();
        if (null != viewId && viewId == R.id.tv_no) {
            //取消
            if (null != builder.negativeListener) {
                builder.negativeListener.onClick(view);
            }
        } else if (null != viewId && viewId == R.id.tv_yes) {
            //确定
            if (null != builder.positiveListener) {
                builder.positiveListener.onClick(view);
            }

        }
        // Runs for every click, including null views and unknown ids, so the dialog always closes
        // after any handled click.
        dismiss();
    }

    public final void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public final void setData(UserInfo userInfo) {
        // An empty photo path leaves whatever image the view already shows rather than clearing
        // it.
        if (!TextUtils.isEmpty(userInfo.getProfilePhoto())) {
            binding.bgImage.setImageURI(userInfo.getProfilePhoto());
        }
        // The nickname fills the format placeholder in the detainment string, for example a
        // nickname of "Ann" lands where the resource's placeholder sits.
        binding.contentText.setText(String.format(getContext().getString(R.string.match_result_popup_detainment), userInfo.getNickname()));
    }


    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getRootLayout(Context context, RoomExitDialog.RoomExitDialogBuilder roomExitDialogBuilder) {
        return R.layout.dialog_room_exit;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }


    /**
     * 构建退出房间弹窗
     */
    public static final class RoomExitDialogBuilder extends BaseDialog.DialogBuilder<RoomExitDialogBuilder> {

        public RoomExitDialogBuilder() {
        }

        /**
         * Each call builds a new dialog that shares this builder, so listeners set on the builder
         * reach every dialog it creates.
         */
        public final RoomExitDialog create(Context context) {
            RoomExitDialog dialog = new RoomExitDialog(context, this);
            return dialog;
        }
    }
}

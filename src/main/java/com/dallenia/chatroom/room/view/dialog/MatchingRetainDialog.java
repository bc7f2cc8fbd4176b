/*
 * Shows a centered prompt with another user's profile photo and nickname, asking the user to stay,
 * and passes the answer to the builder's listeners. onClick chooses the listener by the tapped
 * view's id and then dismisses in every case.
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

import app.databinding.MatchingRetainDialogBinding;
import app.ui.base.BaseDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchingRetainDialog extends BaseDialog<MatchingRetainDialog.MatchingRetainDialogBuilder>{

    private int countDownSeconds;

    private Context mContext;

    private MatchingRetainDialogBinding binding;

    public MatchingRetainDialog(Context context, MatchingRetainDialogBuilder builder) {
        super(context, builder);
        mContext = context;
    }

    public final int getCountDownSeconds() {
        return countDownSeconds;
    }

    public final void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(@NotNull Context context) {
        mContext = context;
    }

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        binding = MatchingRetainDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable MatchingRetainDialogBuilder builder) {
        return R.layout.dialog_match_notify;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(@Nullable Context context, @Nullable View rootView) {
        // binding is assigned in getViewDataBinding, so that must have run before this and before
        // setData.
        binding.setDialog(this);
    }

    public final void setData(@NotNull UserInfo userInfo) {
        // The photo is loaded only when non-empty; the nickname is then placed into the
        // match_result_popup_detainment string with String.format.
        if(!TextUtils.isEmpty(userInfo.getProfilePhoto())) {
            binding.avatarView.setImageURI(userInfo.getProfilePhoto());
        }
        binding.contentText.setText(String.format(getContext().getString(R.string.match_result_popup_detainment),userInfo.getNickname()));
    }

    @Override
    public void onClick(View v) {
        // A null view, or any id other than tv_no and tv_yes, calls neither listener but still
        // dismisses.
        if (v != null && v.getId() == R.id.tv_no) {
            if(builder.negativeListener != null){
                builder.negativeListener.onClick(v);
            }
        } else if(v != null && v.getId() == R.id.tv_yes){
            if(builder.positiveListener != null){
                builder.positiveListener.onClick(v);
            }
        }
        this.dismiss();
    }

    public static final class MatchingRetainDialogBuilder extends BaseDialog.DialogBuilder<MatchingRetainDialogBuilder>{
        @NotNull
        public final MatchingRetainDialog create(@NotNull Context context) {
            return new MatchingRetainDialog(context,this);
        }
    }

}

/*
 * Shows a centered invitation dialog to join a family, filled from a FamilyInviteMessage push.
 * Like the other builder-based dialogs, it inflates its layout through data binding, passes itself
 * to the binding and routes clicks to the builder's negative or positive listener before always
 * dismissing. setData fills avatar, text, name tag and member counts, and needs the binding that
 * getViewDataBinding creates. show records the time the dialog appeared in startTime.
 */
package com.dallenia.chatroom.room.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.PushMsg;
import com.dallenia.chatroom.R;

import app.room.RoomUtils;
import app.databinding.UserFamilyInviteDialogBinding;
import app.ui.base.BaseDialog;

public final class UserFamilyInviteDialog extends BaseDialog<UserFamilyInviteDialog.UserFamilyInviteDialogBuilder> {

    private UserFamilyInviteDialogBinding binding;
    private long startTime;
    private Context mContext;

    public UserFamilyInviteDialog(Context context, UserFamilyInviteDialogBuilder builder) {
        super(context, builder);
        this.mContext = context;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final long getStartTime() {
        return startTime;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        // The only place binding is set, so setData fails if called before this has run.
        binding = UserFamilyInviteDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public void initView(Context context, View view) {
        binding.setInviteDialog(this);

    }

    @Override
    public void onClick(View view) {
        // Any click, including a null view or an unknown id, still reaches dismiss below.
        Integer viewId = null == view ? null : view.getId();
        if (null != viewId && viewId == R.id.tv_no) {
            //拒绝
            if (null != builder.negativeListener) {
                builder.negativeListener.onClick(view);
            }
        } else if (null != viewId && viewId == R.id.tv_yes) {
            //同意
            if (null != builder.positiveListener) {
                builder.positiveListener.onClick(view);
            }
        }
        dismiss();
    }

    public final void setData(PushMsg.FamilyInviteMessage familyInviteMessage) {
        // The inviter's nickname and the family name fill the two placeholders of the invite
        // string, in that order.
        binding.inviteText.setText(String.format(getContext().getString(R.string.invite_user_popup_invite), familyInviteMessage.getNickname(), familyInviteMessage.getFamilyName()));
        binding.avatarView.setImageURI(familyInviteMessage.getAvatar());
        binding.levelText.setText(familyInviteMessage.getFamilyName());

        try {
            // Any exception while parsing the resource or setting the tag hides the name tag
            // instead of breaking the dialog.
            RoomUtils.BackgroundConfig backgroundConfig = RoomUtils.parseBackground(familyInviteMessage.getRes());
            binding.familyTag.setTagData(familyInviteMessage.getTag(), backgroundConfig.url, backgroundConfig.urlBg);

        } catch (Exception e) {
            //不显示铭牌
            binding.familyTag.setVisibility(View.GONE);
        }
        // Shows membership as current over maximum, for example 12 and 50 give "12/50".
        binding.idText.setText(familyInviteMessage.getCurrentMembers() + "/" + familyInviteMessage.getMaxMembers());
        binding.nameText.setText(familyInviteMessage.getDescription());
    }


    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show returns, so it marks when the dialog was shown and overwrites any
        // value passed to setStartTime.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public int getRootLayout(Context context, UserFamilyInviteDialogBuilder userFamilyInviteDialogBuilder) {
        return R.layout.dialog_user_family_invite;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }


    public static final class UserFamilyInviteDialogBuilder extends BaseDialog.DialogBuilder<UserFamilyInviteDialogBuilder> {

        public UserFamilyInviteDialogBuilder() {
        }

        /**
         * Each call creates a new dialog bound to this builder and its listeners.
         */
        public final UserFamilyInviteDialog create(Context context) {
            UserFamilyInviteDialog dialog = new UserFamilyInviteDialog(context, this);
            return dialog;
        }
    }
}

/*
 * Shows users in a selectable invite list and tracks which of them are chosen. setData copies
 * users into dataList, and each holder binds one row by adapter position. A row click reports the
 * holder's stored user and layout position to the registered listener. updateSelectItem toggles
 * that user in selectMemberList and asks for a payload rebind, which refreshes only the row's
 * check mark and opacity. A full bind also reloads avatar, name and level. Selection is matched
 * with List.contains and List.remove, so it relies on UserInfo equality rather than on identity.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.User;

import app.databinding.InviteMemberBinding;
import app.ui.adapter.BaseBindingAdapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MemberInviteAdapter extends RecyclerView.Adapter<MemberInviteAdapter.MemberViewHolder> {
    /**
     * Holds the rows on screen; setData clears and refills this same instance, and holders index
     * into it by adapter position.
     */
    private final List<User.UserInfo> dataList = new ArrayList();
    private OnItemClickListener<User.UserInfo> onItemClickListener;
    /**
     * The selection, which can be shared with callers: setSelectMemberList stores the given list
     * itself, so later toggles and clearData change the caller's list in place.
     */
    private List<User.UserInfo> selectMemberList = new ArrayList();

    public final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final InviteMemberBinding mBinding;
        public User.UserInfo userInfo;

        public MemberViewHolder(InviteMemberBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            mBinding.getRoot().setOnClickListener(this);
        }

        public final InviteMemberBinding getMBinding() {
            return this.mBinding;
        }

        public final User.UserInfo getUserInfo() {
            return this.userInfo;
        }

        /**
         * Selected users show the checked group at full opacity; any other user hides it and is
         * dimmed to half opacity.
         */
        public final void handleCheckStatus(User.UserInfo userInfo) {
            if (MemberInviteAdapter.this.getSelectMemberList().contains(userInfo)) {
                this.mBinding.checkedGroup.setVisibility(View.VISIBLE);
                this.mBinding.rootLayout.setAlpha(1.0f);
                return;
            }
            this.mBinding.checkedGroup.setVisibility(View.GONE);
            this.mBinding.rootLayout.setAlpha(0.5f);
        }

        @Override
        public void onClick(View v) {
            // Reports the user kept from the last full bind rather than looking it up again;
            // without a listener the tap does nothing.
            OnItemClickListener onItemClickListener = MemberInviteAdapter.this.onItemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getUserInfo(), getLayoutPosition());
            }
        }

        /**
         * Stores the user first so that onClick can hand it out later, then fills avatar, name and
         * the numeric level, and finally applies the check state.
         */
        public final void setData(int i) {
            setUserInfo(MemberInviteAdapter.this.dataList.get(i));
            User.UserInfo tmpUserInfo = getUserInfo();
            getMBinding().avatar.setImageURI(tmpUserInfo.getAvatar());
            getMBinding().nameText.setText(tmpUserInfo.getNickname());
            getMBinding().levelText.setRank(tmpUserInfo.getLevel().getLevel());

            handleCheckStatus(getUserInfo());
        }

        public final void setUserInfo(User.UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Used for payload rebinds: it reads the user straight from dataList and touches only the
         * check state, leaving avatar and text as they are.
         */
        public final void updateCheckStatus(int i) {
            handleCheckStatus(MemberInviteAdapter.this.dataList.get(i));
        }
    }

    public final void clearData() {
        this.dataList.clear();
        // Clears the selection together with the rows, so a later setData starts with nothing
        // selected.
        this.selectMemberList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final List<User.UserInfo> getSelectMemberList() {
        return this.selectMemberList;
    }

    /**
     * Replaces the rows but keeps the selection, so a previously chosen user who is equal to an
     * entry in the new list shows as checked again.
     */
    public final void setData(List<User.UserInfo> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void setItemClickListener(OnItemClickListener<User.UserInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setSelectMemberList(List<User.UserInfo> list) {
        this.selectMemberList = list;
    }

    /**
     * Toggles membership: for a user not yet chosen the first call adds them and the row at i
     * turns checked, and a second call with the same user removes them and the row dims again.
     */
    public final void updateSelectItem(int i, User.UserInfo userInfo) {
        if (this.selectMemberList.contains(userInfo)) {
            this.selectMemberList.remove(userInfo);
        } else {
            this.selectMemberList.add(userInfo);
        }
        // A non-empty payload makes the holder refresh only its check state
        notifyItemChanged(i, new Object());
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToParent false because RecyclerView adds the row view to the parent
        // itself.
        InviteMemberBinding inflate = InviteMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MemberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int i) {
        holder.setData(i);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int i, List<Object> payloads) {
        // An empty payload list falls back to the base implementation, which calls the
        // two-argument onBindViewHolder and therefore does a full setData; any payload only
        // updates the check state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads);
        } else {
            holder.updateCheckStatus(i);
        }
    }
}

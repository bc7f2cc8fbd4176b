/*
 * Lists families to pick for an invite. The selected row is shown at full opacity with its check
 * group visible, and the other rows are dimmed. Taps go from each view holder to the external
 * item-click listener; the adapter itself changes the selection only in updateSelectIndex and
 * clearData. updateSelectIndex sends a payload so rows refresh only their checked state, while
 * setData and clearData rebind rows fully. curSelectIndex is the shared state that
 * handleCheckStatus and getSelectFamily both read.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Family;

import app.ui.adapter.BaseBindingAdapter;
import app.room.RoomUtils;
import app.databinding.ItemInviteFamilyBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FamilyInviteAdapter extends RecyclerView.Adapter<FamilyInviteAdapter.FamilyViewHolder> {
    /**
     * -1 means nothing is selected, and getSelectFamily returns null in that case.
     */
    private int curSelectIndex = -1;
    private final List<Family.FamilyInfo> dataList = new ArrayList();
    private BaseBindingAdapter.OnItemClickListener<Family.FamilyInfo> onItemClickListener;

    public final class FamilyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each full bind. getFamilyInfo throws if it is read before this holder's first
         * setData.
         */
        public Family.FamilyInfo familyInfo;
        private final ItemInviteFamilyBinding mBinding;

        public FamilyViewHolder(ItemInviteFamilyBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.mBinding = mBinding;
            mBinding.getRoot().setOnClickListener(this);
        }

        public final Family.FamilyInfo getFamilyInfo() {
            Family.FamilyInfo familyInfo = this.familyInfo;
            if (familyInfo != null) {
                return familyInfo;
            }
            // This call throws, so the throw that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("familyInfo");
            throw null;
        }

        public final ItemInviteFamilyBinding getMBinding() {
            return this.mBinding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            BaseBindingAdapter.OnItemClickListener onItemClickListener = FamilyInviteAdapter.this.onItemClickListener;
            if (onItemClickListener != null) {
                // Passes the layout position at the time of the tap, which can differ from the
                // adapter index while a change is still pending.
                onItemClickListener.onItemClick(getFamilyInfo(), getLayoutPosition());
            }
        }

        /**
         * Full bind: stores the family for click handling, draws the avatar, name and tag badge,
         * then applies the checked state for this index.
         */
        public final void setData(int i) {
            setFamilyInfo((Family.FamilyInfo) FamilyInviteAdapter.this.dataList.get(i));
            Family.FamilyInfo familyInfo = getFamilyInfo();
            getMBinding().avatarView.setImageURI(familyInfo.getAvatar());
            getMBinding().tvName.setText(familyInfo.getFamilyName());
            // The family's res value is parsed into the icon URL and background URL for the tag
            // badge.
            RoomUtils.BackgroundConfig parseBackground = RoomUtils.parseBackground(familyInfo.getRes());
            getMBinding().tagLayout.setTagData(familyInfo.getTag(), parseBackground.url, parseBackground.urlBg);
            handleCheckStatus(i);
        }

        public final void setFamilyInfo(Family.FamilyInfo familyInfo) {
            Intrinsics.checkNotNullParameter(familyInfo, "<set-?>");
            this.familyInfo = familyInfo;
        }

        public final void updateCheckStatus(int i) {
            handleCheckStatus(i);
        }

        public final void handleCheckStatus(int i) {
            // Example: with curSelectIndex 2, row 2 shows the check group at alpha 1.0 and every
            // other row hides it at alpha 0.5. With -1, every row is dimmed.
            if (i == FamilyInviteAdapter.this.curSelectIndex) {
                this.mBinding.checkedGroup.setVisibility(View.VISIBLE);
                this.mBinding.rootLayout.setAlpha(1.0f);
                return;
            }
            this.mBinding.checkedGroup.setVisibility(View.GONE);
            this.mBinding.rootLayout.setAlpha(0.5f);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void clearData() {
        this.dataList.clear();
        // The selection is reset together with the list so it cannot point at a row that no longer
        // exists.
        this.curSelectIndex = -1;
        notifyDataSetChanged();
    }

    public final Family.FamilyInfo getSelectFamily() {
        if (this.curSelectIndex < 0) {
            return null;
        }
        // setData does not reset curSelectIndex, so after a new list this returns whichever family
        // now sits at the old index.
        return this.dataList.get(this.curSelectIndex);
    }

    public final void setData(List<Family.FamilyInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.dataList.clear();
        // Unlike clearData, this keeps curSelectIndex.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void setItemClickListener(BaseBindingAdapter.OnItemClickListener<Family.FamilyInfo> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    public final void updateSelectIndex(int i) {
        if (i != this.curSelectIndex) {
            this.curSelectIndex = i;
            // The non-null payload sends every row through the payload overload of
            // onBindViewHolder, so only the checked state is redrawn, not the avatar and text. The
            // Object itself carries no data.
            notifyItemRangeChanged(0, this.dataList.size(), new Object());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemInviteFamilyBinding binding = ItemInviteFamilyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new FamilyViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FamilyViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setData(i);
    }

    // A non-empty payload only refreshes the selection state.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FamilyViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            // An empty payload goes to the base adapter, which falls back to the full two-argument
            // bind.
            super.onBindViewHolder(holder, i, payloads);
        } else {
            holder.updateCheckStatus(i);
        }
    }
}

/*
 * Lists game configurations to choose from. The selected row is shown at full opacity with its
 * marker group visible, and the other rows are dimmed. Row taps reach the external item-click
 * listener through each view holder; the selection changes only through updateSelectIndex and
 * clearData. updateSelectIndex redraws just the checked state through a payload, while setData and
 * clearData rebind rows fully. Cover images and names switch to their Arabic fields when the
 * locale manager reports Arabic as selected.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Game;
import com.facebook.drawee.view.SimpleDraweeView;

import app.locale.LocaleManager;
import app.ui.adapter.BaseBindingAdapter;
import app.databinding.GameConfigItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GameSettingAdapter extends RecyclerView.Adapter<GameSettingAdapter.GameViewHolder> {
    /**
     * -1 means nothing is selected; getSelectGame then returns null and every row is drawn dimmed.
     */
    private int curSelectIndex = -1;
    private final List<Game.GameConfigInfo> dataList = new ArrayList();
    private BaseBindingAdapter.OnItemClickListener<Game.GameConfigInfo> onItemClickListener;

    public final class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Assigned on each full bind. getGameConfigInfo throws if it is read before this holder's
         * first setData.
         */
        public Game.GameConfigInfo gameConfigInfo;
        private final GameConfigItemBinding mBinding;

        public GameViewHolder(GameConfigItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.mBinding = mBinding;
            mBinding.getRoot().setOnClickListener(this);
        }

        public final Game.GameConfigInfo getGameConfigInfo() {
            Game.GameConfigInfo gameConfigInfo = this.gameConfigInfo;
            if (gameConfigInfo != null) {
                return gameConfigInfo;
            }
            // This call throws, so the throw that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("gameConfigInfo");
            throw null;
        }

        public final GameConfigItemBinding getMBinding() {
            return this.mBinding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            BaseBindingAdapter.OnItemClickListener onItemClickListener = GameSettingAdapter.this.onItemClickListener;
            if (onItemClickListener != null) {
                // Sends the layout position at the time of the tap, which can differ from the
                // adapter index while a list change is still pending.
                onItemClickListener.onItemClick(getGameConfigInfo(), getLayoutPosition());
            }
        }

        /**
         * Full bind: stores the config for click handling, draws the localized cover and name,
         * then applies the checked state for this index.
         */
        public final void setData(int i) {
            setGameConfigInfo((Game.GameConfigInfo) GameSettingAdapter.this.dataList.get(i));
            Game.GameConfigInfo gameConfigInfo = getGameConfigInfo();
            SimpleDraweeView simpleDraweeView = getMBinding().coverImage;
            LocaleManager localeManager = LocaleManager.instance;
            // Example: with Arabic selected, the row shows getCoverAr and getNameAr; otherwise it
            // shows getCover and getName. The locale is checked separately for the image and for
            // the text.
            simpleDraweeView.setImageURI(localeManager.isArabicSelected() ? gameConfigInfo.getCoverAr() : gameConfigInfo.getCover());
            getMBinding().nameText.setText(localeManager.isArabicSelected() ? gameConfigInfo.getNameAr() : gameConfigInfo.getName());
            handleCheckStatus(i);
        }

        public final void setGameConfigInfo(Game.GameConfigInfo gameConfigInfo) {
            Intrinsics.checkNotNullParameter(gameConfigInfo, "<set-?>");
            this.gameConfigInfo = gameConfigInfo;
        }

        public final void updateCheckStatus(int i) {
            handleCheckStatus(i);
        }

        public final void handleCheckStatus(int i) {
            // Example: with curSelectIndex 1, row 1 shows its group at alpha 1.0 and every other
            // row hides it at alpha 0.5.
            if (i == GameSettingAdapter.this.curSelectIndex) {
                this.mBinding.group.setVisibility(View.VISIBLE);
                this.mBinding.rootLayout.setAlpha(1.0f);
                return;
            }
            this.mBinding.group.setVisibility(View.GONE);
            this.mBinding.rootLayout.setAlpha(0.5f);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void clearData() {
        this.dataList.clear();
        // Cleared together with the list so the selection cannot refer to a removed row.
        this.curSelectIndex = -1;
        notifyDataSetChanged();
    }

    public final Game.GameConfigInfo getSelectGame() {
        if (this.curSelectIndex < 0) {
            return null;
        }
        // setData leaves curSelectIndex unchanged, so after a new list this returns whichever game
        // now sits at the old index.
        return this.dataList.get(this.curSelectIndex);
    }

    public final void setData(List<Game.GameConfigInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.dataList.clear();
        // Unlike clearData, this keeps the current selection index.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void setItemClickListener(BaseBindingAdapter.OnItemClickListener<Game.GameConfigInfo> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    public final void updateSelectIndex(int i) {
        if (i != this.curSelectIndex) {
            this.curSelectIndex = i;
            // The non-null payload sends every row through the payload overload of
            // onBindViewHolder, so only the checked state is redrawn. The Object itself carries no
            // data.
            notifyItemRangeChanged(0, this.dataList.size(), new Object());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GameConfigItemBinding binding = GameConfigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new GameViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(GameViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setData(i);
    }

    // A non-empty payload only refreshes the selection state.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(GameViewHolder holder, int i, List<Object> payloads) {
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

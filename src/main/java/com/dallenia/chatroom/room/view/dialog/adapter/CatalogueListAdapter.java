/*
 * Shows recharge offers in a RecyclerView, drawing each offer's gift-item price, picture and name
 * and highlighting one selected row. setData replaces the list and moves the selection back to the
 * first row. A row tap goes to onItemClick, which stores the new position, redraws every row
 * through updateSelected and then passes the tapped offer to the onProductSelected callback.
 * onBindViewHolder reads selectedPosition to mark the highlighted row, so the selection should
 * change only through setData or updateSelected to keep the rows in step.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Syvinex;
import com.zalrivo.model.pb.Recharge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

import app.context.AppContext;
import app.util.DoubleFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CatalogueListAdapter extends RecyclerView.Adapter<CatalogueListAdapter.ItemViewHolder> {
    /**
     * Null until setData is first called; getItemCount and onBindViewHolder treat null as an empty
     * list.
     */
    private List<Recharge.Preferential> data;
    private Function1<? super Recharge.Preferential, Unit> onProductSelected;
    /**
     * Index into data of the highlighted row. It starts at 0, so the first row shows as selected
     * as soon as data arrives, and it is never checked against the list size.
     */
    private int selectedPosition;

    /**
     * Rebinds every row, not just the old and new ones, so one row loses and another gains the
     * selected state in a single pass.
     */
    private final void updateSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<Recharge.Preferential> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public final Function1<Recharge.Preferential, Unit> getOnProductSelected() {
        return (Function1<Recharge.Preferential, Unit>) this.onProductSelected;
    }

    public final void setData(List<Recharge.Preferential> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // Resetting to 0 stops an index from an older, possibly longer list from marking the wrong
        // offer or pointing past the end.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public final void setOnProductSelected(Function1<? super Recharge.Preferential, Unit> function1) {
        this.onProductSelected = function1;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /** Maps each dress-up item type to the branch index used in onBindViewHolder. */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The table is sized to every item type. Unmapped types keep 0, which matches no
            // branch in onBindViewHolder, so such a row keeps the image and name it was last bound
            // with.
            int[] mapping = new int[Syvinex.SyvinexItemType.values().length];
            mapping[Syvinex.SyvinexItemType.DIT_AVATAR_FRAME.ordinal()] = 1;
            mapping[Syvinex.SyvinexItemType.DIT_CHAT_BUBBLE.ordinal()] = 2;
            mapping[Syvinex.SyvinexItemType.DIT_ENTRY_ANIMATION.ordinal()] = 3;
            mapping[Syvinex.SyvinexItemType.DIT_MOUNT.ordinal()] = 4;
            $EnumSwitchMapping$0 = mapping;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_catague, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(\n                R.layout.item_recharge_catague,\n                parent,\n                false\n            )");
        return new ItemViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<Recharge.Preferential> list = this.data;
        if (list != null) {
            // getOrNull returns null for a position outside the list, so a stale position binds
            // nothing instead of throwing.
            Recharge.Preferential preferential = CollectionsKt.getOrNull(list, position);
            if (preferential != null) {
                View itemView = holder.itemView;
                // The price is the original price of the first entry in the gift item's price
                // list. It is shown only when at least one entry exists; otherwise tvPrice keeps
                // whatever text the recycled view had.
                if (preferential.getFreeSyvinexItem().getPriceCount() > 0) {
                    ((TextView) itemView.findViewById(R.id.tvPrice)).setText(DoubleFormatter.formatDouble(Double.valueOf(preferential.getFreeSyvinexItem().getPriceList().get(0).getOriginalPrice())).toString());
                }
                // Only gift-item offers get a picture and name. Every other type gets the
                // "unknown" label and leaves the image unchanged.
                if (preferential.getType() == Constant.RechargePreferentialType.RPT_GIFT_SYVINEX) {
                    com.zalrivo.model.pb.Syvinex.CatalogueItem freeSyvinexItem = preferential.getFreeSyvinexItem();
                    // A gift offer with no price entries returns early, before the selected state
                    // and the click listener are set. Such a row keeps the state of whatever it
                    // was last bound to.
                    if (freeSyvinexItem != null && freeSyvinexItem.getPriceCount() > 0) {
                        com.zalrivo.model.pb.Syvinex.SyvinexItemType type = freeSyvinexItem.getType();
                        if (type != null) {
                            // Example: a chat bubble item maps to 2, so the row loads the bubble
                            // picture and the bubble name.
                            int i = WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
                            if (i == 1) {
                                ((SimpleDraweeView) itemView.findViewById(R.id.sdAvatar)).setImageURI(freeSyvinexItem.getAvatarFrameInfo().getStaticImageUrl());
                                ((TextView) itemView.findViewById(R.id.tvName)).setText(freeSyvinexItem.getAvatarFrameInfo().getName());
                            } else if (i == 2) {
                                ((SimpleDraweeView) itemView.findViewById(R.id.sdAvatar)).setImageURI(freeSyvinexItem.getChatBubbleInfo().getPic());
                                ((TextView) itemView.findViewById(R.id.tvName)).setText(freeSyvinexItem.getChatBubbleInfo().getBubbleName());
                            } else if (i == 3) {
                                ((SimpleDraweeView) itemView.findViewById(R.id.sdAvatar)).setImageURI(freeSyvinexItem.getEffectsInfo().getEffectsBgUrl());
                                ((TextView) itemView.findViewById(R.id.tvName)).setText(freeSyvinexItem.getEffectsInfo().getEffectsName());
                            } else if (i == 4) {
                                ((SimpleDraweeView) itemView.findViewById(R.id.sdAvatar)).setImageURI(freeSyvinexItem.getMountInfo().getMountIconUrl());
                                ((TextView) itemView.findViewById(R.id.tvName)).setText(preferential.getFreeSyvinexItem().getMountInfo().getMountName());
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    ((TextView) itemView.findViewById(R.id.tvName)).setText(AppContext.get().getString(R.string.unknown));
                }
                // The selected state is recomputed on every bind, which is why updateSelected has
                // to rebind all rows.
                itemView.setSelected(position == this.selectedPosition);
                // The lambda captures this bind's position and offer. Each bind replaces the
                // previous listener with a fresh one.
                itemView.setOnClickListener(view -> onItemClick(this, position, preferential, view));
            }
        }
    }

    /**
     * Tapping the row that is already selected does nothing: there is no rebind and no callback.
     * Example: with row 2 selected, a tap on row 2 is ignored. A tap on row 4 sets the selection
     * to 4, rebinds all rows and, if a callback is set, hands it row 4's offer.
     */
    private static final void onItemClick(CatalogueListAdapter this$0, int i, Recharge.Preferential preferential, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(preferential, "$preferential");
        if (this$0.selectedPosition != i) {
            this$0.updateSelected(i);
            Function1<? super Recharge.Preferential, Unit> function1 = this$0.onProductSelected;
            if (function1 != null) {
                function1.invoke(preferential);
            }
        }
    }
}

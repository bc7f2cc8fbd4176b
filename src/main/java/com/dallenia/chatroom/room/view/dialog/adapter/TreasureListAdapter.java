/*
 * Binds treasure rewards into treasure_list_item rows with the name, type and price, a count and
 * an icon. One gift type folds the formatted price into the name and hides the separate type and
 * price views. Every other type shows type name, name and price in their own views.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import com.zalrivo.model.pb.TreasureHunt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.CommonAdapter;

import app.util.DoubleFormatter;
import app.util.FrescoUtils;

public final class TreasureListAdapter extends CommonAdapter<TreasureHunt.Treasure, BaseViewHolder> {
    public TreasureListAdapter() {
        super(R.layout.treasure_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, TreasureHunt.Treasure item) {
        if (item.getGiftType() == 5) {
            // Gift type 5 shows the price inside the name instead of separate type and price
            holder.setVisible(R.id.tv_type_name, false);
            holder.setVisible(R.id.tv_price, false);
            // The formatted price is prepended with no separator: a formatted price of "10" and a
            // name "Gem" give "10Gem".
            holder.setText(R.id.tv_name, DoubleFormatter.formatDouble(Double.valueOf(item.getPrice())) + item.getGiftName());
        } else {
            // Both views are made visible again here because a recycled row may have hidden them
            // for a type-5 gift.
            holder.setVisible(R.id.tv_type_name, true);
            holder.setVisible(R.id.tv_price, true);
            holder.setText(R.id.tv_type_name, item.getGiftTypeName());
            holder.setText(R.id.tv_name, item.getGiftName());
            holder.setText(R.id.tv_price, DoubleFormatter.formatDouble(Double.valueOf(item.getPrice())).toString());
        }
        // The count is prefixed with "x", so a count of 3 shows as "x3".
        holder.setText(R.id.tv_num, "x" + item.getCount());
        SimpleDraweeView sdIcon = (SimpleDraweeView) holder.getView(R.id.sd_icon);
        // The scale type is set on every bind, and the snapshot image is then loaded through
        // FrescoUtils with 144 as its resize argument.
        sdIcon.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        String snapUrl = item.getSnapUrl();
        FrescoUtils.setResizedImage(sdIcon, snapUrl, 144);
    }
}

/*
 * Lists gift records with one row type; each row shows the record's date and time, the giver's
 * avatar and nickname, the gift icon, the gift count and the coin value.
 */
package app.chatroom.gift.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bean.GiftRecordItem;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

public final class GiftRecordAdapter extends CommonMultiTypeAdapter<GiftRecordItem> {
    private static final int ITEM_TYPE = 1;

    @Override
    public void addItemTypes(BaseMultiTypeDelegate<GiftRecordItem> delegate) {
        delegate.addItemType(ITEM_TYPE, R.layout.item_gift_record);
    }

    @Override
    public int getItemType(List<? extends GiftRecordItem> data, int position) {
        return ITEM_TYPE;
    }

    @Override
    public void convert(BaseViewHolder holder, GiftRecordItem item) {
        holder.setText(R.id.tv_date, item.getDate());
        holder.setText(R.id.tv_time, item.getTime());
        ((SimpleDraweeView) holder.getView(R.id.iv_avatar)).setImageURI(item.getAvatar());
        holder.setText(R.id.tv_giver, item.getNickname());
        ((SimpleDraweeView) holder.getView(R.id.iv_gift)).setImageURI(item.getGiftIcon());
        // The count gets a multiplication sign in front, so a count of 3 shows as ×3; the coin
        // value goes into tv_count.
        holder.setText(R.id.tv_income, "×" + item.getGiftCount());
        holder.setText(R.id.tv_count, String.valueOf(item.getGiftCoins()));
    }
}

/*
 * Shows a day-by-day gift list, one date and coin count per row, which can be trimmed to its first
 * entries when collapsed. setGifts replaces the whole list and refreshes every row, while
 * appendGifts adds entries after those already held.
 */
package app.chatroom.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bean.GiftDataDayItem;

import java.util.ArrayList;
import java.util.List;

public final class GiftDailyAdapter extends RecyclerView.Adapter<GiftDayViewHolder> {
    /**
     * Row limit used when a list is shown collapsed; the constructor fixes it at 5.
     */
    public final int collapsedCount;
    public ArrayList<GiftDataDayItem> giftDailyList = new ArrayList<>();

    public GiftDailyAdapter() {
        this.collapsedCount = 5;
    }

    /**
     * Example: 8 items with expanded false shows the first 5; with expanded true, or with 5 or
     * fewer items, it shows all.
     */
    public final void setGifts(List<GiftDataDayItem> list, boolean expanded) {
        // list must be non-null; its entries are copied into this adapter's own list, so later
        // changes to the caller's list do not show.
        this.giftDailyList.clear();
        if (list.size() > this.collapsedCount && !expanded) {
            this.giftDailyList.addAll(list.subList(0, this.collapsedCount));
        } else {
            this.giftDailyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void appendGifts(List<GiftDataDayItem> list) {
        this.giftDailyList.addAll(list);
        notifyItemRangeInserted(this.collapsedCount, list.size());
    }

    @Override
    public void onBindViewHolder(GiftDayViewHolder holder, int i) {
        GiftDataDayItem giftDataDayItem = this.giftDailyList.get(i);
        holder.bind(giftDataDayItem);
    }

    @Override
    public GiftDayViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Rows reuse the weekly revenue row layout and are bound through GiftDayViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_revenue_week, parent, false);
        return new GiftDayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.giftDailyList.size();
    }
}

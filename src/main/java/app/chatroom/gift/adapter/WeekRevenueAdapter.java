/*
 * Displays the weekly revenue entries inside GameRevenueAdapter's summary row, one
 * RevenueViewHolder per entry, using the same row layout as the daily gift list.
 */
package app.chatroom.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bean.RevenueItem;

import java.util.ArrayList;
import java.util.List;

public final class WeekRevenueAdapter extends RecyclerView.Adapter<RevenueViewHolder> {
    public ArrayList<RevenueItem> weekRevenueList = new ArrayList<>();

    /**
     * Replaces the held entries with the given list and redraws every row; the list must be
     * non-null, and an empty list clears the view.
     */
    public final void setWeekItems(List<RevenueItem> list) {
        this.weekRevenueList.clear();
        this.weekRevenueList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RevenueViewHolder holder, int i) {
        RevenueItem revenueItem = this.weekRevenueList.get(i);
        holder.bind(revenueItem);
    }

    @Override
    public RevenueViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_revenue_week, parent, false);
        return new RevenueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.weekRevenueList.size();
    }
}

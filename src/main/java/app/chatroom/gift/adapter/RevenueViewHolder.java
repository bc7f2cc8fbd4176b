/*
 * Holds one weekly revenue row for WeekRevenueAdapter and binds its views once at creation, so
 * each bind only writes the entry's time label and its profit as text.
 */
package app.chatroom.gift.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room2.bean.RevenueItem;

import app.databinding.GameRevenueWeekBinding;

public final class RevenueViewHolder extends RecyclerView.ViewHolder {
    public final GameRevenueWeekBinding binding;

    public RevenueViewHolder(View view) {
        super(view);
        binding = GameRevenueWeekBinding.bind(view);
    }

    public final void bind(RevenueItem item) {
        binding.dateText.setText(item.getTime());
        binding.profitText.setText(String.valueOf(item.getProfit()));
    }
}

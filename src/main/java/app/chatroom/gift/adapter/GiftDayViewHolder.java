/*
 * Holds one daily gift row and binds its views once at creation, so each bind only writes the
 * item's date and its coin count as text.
 */
package app.chatroom.gift.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room2.bean.GiftDataDayItem;

import app.databinding.GameRevenueWeekBinding;

public final class GiftDayViewHolder extends RecyclerView.ViewHolder {
    public final GameRevenueWeekBinding binding;

    public GiftDayViewHolder(View view) {
        super(view);
        binding = GameRevenueWeekBinding.bind(view);
    }

    public final void bind(GiftDataDayItem item) {
        binding.dateText.setText(item.getDate());
        binding.profitText.setText(String.valueOf(item.getCoinsCount()));
    }
}

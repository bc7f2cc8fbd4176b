/*
 * Renders a revenue list with two row kinds: a summary row and history rows. The summary row takes
 * its total profit, its counts and a nested weekly list from the wrapper's top item. Each history
 * row shows one period's time, year, game count, profit and coin payout status. Each wrapper's own
 * getType value picks the row kind, so data must carry type 1 for the summary and 2 for history
 * rows. The summary row shows its history heading only when the adapter's data holds at least one
 * history row.
 */
package app.chatroom.gift.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bean.GameRevenueBean;
import com.dallenia.chatroom.room2.bean.GameRevenueWrapper;
import com.dallenia.chatroom.room2.bean.RevenueItem;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

public final class GameRevenueAdapter extends CommonMultiTypeAdapter<GameRevenueWrapper> {
    /**
     * Type values must match what GameRevenueWrapper.getType returns; addItemTypes binds each one
     * to its own layout.
     */
    private static final int ITEM_TYPE_TOP = 1;
    private static final int ITEM_TYPE_HISTORY = 2;
    /**
     * Coin status codes as returned by RevenueItem.getCoinStatus; only code 2 is drawn in the
     * green color resource, and codes 1, 3 and 4 are drawn in opaque black.
     */
    private static final int COIN_STATUS_NOT_GIVE = 1;
    private static final int COIN_STATUS_GIVEN = 2;
    private static final int COIN_STATUS_NO_GAIN = 3;
    private static final int COIN_STATUS_PENDING = 4;

    @Override
    public void addItemTypes(BaseMultiTypeDelegate<GameRevenueWrapper> delegate) {
        delegate.addItemType(ITEM_TYPE_TOP, R.layout.item_game_revenue_top);
        delegate.addItemType(ITEM_TYPE_HISTORY, R.layout.item_game_revenue_history);
    }

    @Override
    public void convert(BaseViewHolder holder, GameRevenueWrapper item) {
        if (holder.getItemViewType() == ITEM_TYPE_TOP) {
            GameRevenueBean topItem = item.getTopItem();
            if (topItem != null) {
                holder.setText(R.id.tv_profit, String.valueOf(topItem.getTotalProfit()));
                holder.setText(R.id.tv_games, topItem.getGameCount());
                holder.setText(R.id.tv_next, topItem.getPeopleCount());
                RecyclerView rvWeek = (RecyclerView) holder.getView(R.id.rl_week);
                // Each bind of the summary row builds and attaches a new WeekRevenueAdapter, then
                // fills it with the top item's weekly entries.
                WeekRevenueAdapter weekRevenueAdapter = new WeekRevenueAdapter();
                rvWeek.setAdapter(weekRevenueAdapter);
                weekRevenueAdapter.setWeekItems(topItem.getItemArray());
                // Both heading views scan the whole data list through hasHistory; with no history
                // rows, both are hidden.
                holder.setVisible(R.id.tv_history, hasHistory(getData()));
                holder.setVisible(R.id.ll_history_title, hasHistory(getData()));
            }
        } else if (holder.getItemViewType() == ITEM_TYPE_HISTORY) {
            RevenueItem historyItem = item.getHistoryItem();
            if (historyItem != null) {
                holder.setText(R.id.tv_week, historyItem.getTime());
                holder.setText(R.id.tv_year, historyItem.getYearStr());
                holder.setText(R.id.tv_count, String.valueOf(historyItem.getGameCount()));
                holder.setText(R.id.tv_income, String.valueOf(historyItem.getProfit()));
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                // Example: status 2 shows the given text in color_43E97B, and status 3 shows the
                // no-gain text in black.
                switch (historyItem.getCoinStatus()) {
                    case COIN_STATUS_NOT_GIVE:
                        tvStatus.setText(R.string.voiceroom_set_workdata_hint_notgive);
                        tvStatus.setTextColor(0xFF000000);
                        break;
                    case COIN_STATUS_NO_GAIN:
                        tvStatus.setText(R.string.voiceroom_set_workdata_hint_nogain);
                        tvStatus.setTextColor(0xFF000000);
                        break;
                    case COIN_STATUS_GIVEN:
                        tvStatus.setText(R.string.voiceroom_set_workdata_hint_given);
                        tvStatus.setTextColor(holder.itemView.getContext().getColor(R.color.color_43E97B));
                        break;
                    case COIN_STATUS_PENDING:
                        tvStatus.setText(R.string.voiceroom_set_workdata_hint_pending);
                        tvStatus.setTextColor(0xFF000000);
                        break;
                }
            }
        }
    }

    /**
     * Returns true at the first wrapper of the history type; a null list, an empty list or one
     * holding only summary rows gives false.
     */
    public final boolean hasHistory(List<GameRevenueWrapper> data) {
        if (data != null) {
            for (GameRevenueWrapper wrapper : data) {
                if (wrapper.getType() == ITEM_TYPE_HISTORY) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemType(List<? extends GameRevenueWrapper> data, int position) {
        // A position outside the list, such as -1 or data.size(), yields 0 instead of throwing;
        // otherwise the wrapper's own type is used.
        return data.size() > position && position >= 0 ? data.get(position).getType() : 0;
    }
}

/*
 * Multi-type list adapter for work-time history, where each row is a WorkTimeWrapper whose type
 * picks the layout: 1 history row, 2 month summary, 3 title. convert dispatches on the holder's
 * view type, and title rows get no data bound.
 */
package app.chatroom.gift.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryItem;
import com.dallenia.chatroom.room2.bean.WorkTimeWrapper;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
public final class WorkTimeHistoryAdapter extends CommonMultiTypeAdapter {
  @Override
  public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate delegate) {
    delegate.addItemType(1, R.layout.item_work_time_history);
    delegate.addItemType(2, R.layout.item_work_time_month);
    delegate.addItemType(3, R.layout.item_work_time_history_title);
  }

  @Override
  public void convert(BaseViewHolder holder, Object item) {
    // Every item must be a WorkTimeWrapper, or the cast throws ClassCastException.
    convert(holder, (WorkTimeWrapper) item);
  }

  @Override
  public int getItemType(List data, int position) {
    // The returned type has to be 1, 2 or 3, matching a layout registered in addItemTypes.
    return ((WorkTimeWrapper) data.get(position)).getType();
  }

  public void convert(BaseViewHolder holder, WorkTimeWrapper item) {
    // The summary row shows days, wheat time and game duration without a month, while type 1 adds
    // the month; a null item leaves the views unchanged.
    if (holder.getItemViewType() == 2) {
      WorkTimeHistoryItem item2 = item.getMonthItem();
      if (item2 != null) {
        holder.setText(R.id.tv_days, String.valueOf(item2.getWorkingDays()));
        holder.setText(R.id.tv_time, item2.getWheatTime());
        holder.setText(R.id.tv_duration, item2.getGameDuration());
      }
    } else if (holder.getItemViewType() == 1) {
      WorkTimeHistoryItem item3 = item.getHistoryItem();
      if (item3 != null) {
        holder.setText(R.id.tv_month, item3.getMonth());
        holder.setText(R.id.tv_days, String.valueOf(item3.getWorkingDays()));
        holder.setText(R.id.tv_time, item3.getWheatTime());
        holder.setText(R.id.tv_duration, item3.getGameDuration());
      }
    }
  }
}

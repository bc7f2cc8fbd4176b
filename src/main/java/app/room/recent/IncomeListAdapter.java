/*
 * Binds a multi-type income list where each wrapper's type chooses both the layout and the
 * binding. Type 1 rows are summary headers showing a period, total coins and a dollar amount.
 * Every other type is bound as a daily row with a day and a coin count. Types 0 and 2 share the
 * daily-row layout, so both bind the same way through bindIncome.
 */
package app.room.recent;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.model.IncomeItem;
import com.dallenia.chatroom.home.model.IncomeTitleItem;
import com.dallenia.chatroom.home.model.IncomeWrapper;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import app.room.AmountFormatter;
import app.locale.LocaleManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IncomeListAdapter extends CommonMultiTypeAdapter<IncomeWrapper> {

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<IncomeWrapper> multiTypeDelegate) {
        Intrinsics.checkNotNullParameter(multiTypeDelegate, "delegate");
        // Types 0 and 2 inflate the same layout, and convert sends both to bindIncome, since only
        // type 1 is special-cased.
        multiTypeDelegate.addItemType(0, R.layout.layout_income_item);
        multiTypeDelegate.addItemType(1, R.layout.layout_income_title_item);
        multiTypeDelegate.addItemType(2, R.layout.layout_income_item);
    }

    @Override
    public int getItemType(List<? extends IncomeWrapper> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A position outside the list reports type 0, which always has a registered layout.
        if (data.size() > position && position >= 0) {
            return data.get(position).getType();
        }
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, IncomeWrapper item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The header branch reads getIncomeTitleItem and every other branch reads getIncomeItem,
        // so the wrapper must carry the matching field for its type.
        if (item.getType() == 1) {
            bindIncomeTitle(holder, item.getIncomeTitleItem());
        } else {
            bindIncome(holder, item.getIncomeItem());
        }
    }

    public final void bindIncome(BaseViewHolder holder, IncomeItem incomeItem) {
        // A null item returns without touching the views, so they keep whatever they last
        // displayed.
        if (incomeItem != null) {
            TextView timeView = (TextView) holder.getView(R.id.tv_time);
            TextView goldView = (TextView) holder.getView(R.id.tv_gold);
            timeView.setText(incomeItem.getDay());
            goldView.setText(String.valueOf(incomeItem.getCoins()));
        }
    }

    public final void bindIncomeTitle(BaseViewHolder holder, IncomeTitleItem incomeTitleItem) {
        if (incomeTitleItem != null) {
            TextView timeView = (TextView) holder.getView(R.id.tv_time);
            TextView goldView = (TextView) holder.getView(R.id.tv_gold);
            TextView dollarView = (TextView) holder.getView(R.id.tv_dollar);
            timeView.setText(incomeTitleItem.getTime());
            goldView.setText(String.valueOf(incomeTitleItem.getTotalCoins()));
            // In Arabic the dollar sign follows the formatted total, otherwise it comes first; a
            // formatted "12.50" shows as "12.50$" or "$12.50".
            dollarView.setText(LocaleManager.isArabic(dollarView.getContext()) ? AmountFormatter.INSTANCE.formatAmount(incomeTitleItem.getTotalAmount()) + "$" : "$" + AmountFormatter.INSTANCE.formatAmount(incomeTitleItem.getTotalAmount()));
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return super.onCreateDefViewHolder(parent, viewType);
    }
}

/*
 * Binds each anchor row: a header with avatar, nickname, ID and coin total, plus a nested list of
 * that anchor's gift givers. For every bound row, convert builds a fresh GiftGiverAdapter, fills
 * it with the givers whose coin count passes the threshold, switches it to giver display and hands
 * it the fragment manager held here. setFragmentManager therefore has to be called before rows are
 * bound; rows bound earlier keep a nested adapter without one until they are bound again.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.star.R;
import com.dallenia.star.mine.bean.GiftAnchor;
import com.dallenia.star.mine.bean.WorkData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AnchorGroupAdapter extends CommonMultiTypeAdapter {

    /**
     * Null until setFragmentManager runs; convert forwards it to the nested adapter only when it
     * is set.
     */
    private FragmentManager fragmentManager;

    public final void setFragmentManager(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemType(List data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");

        // Every row uses the single type 1, which addItemTypes maps to one layout.
        return 1;
    }

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        delegate.addItemType(1, 2131493127);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items must be GiftAnchor, or this cast fails.
        convert(holder, (GiftAnchor) item);
    }

    public void convert(BaseViewHolder holder, GiftAnchor item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        RecyclerView researchRecyclerView = (RecyclerView)holder.getView(R.id.rv_gift);

        GiftGiverAdapter giftGiverListAdapter = new GiftGiverAdapter();

        Iterable giftGivers = item.getGiftGivers();
        boolean hasMorePerson = false;
        Collection<Object> list = new ArrayList<>();

        // only givers with more than 10 coins are listed
        for(final Object giver : giftGivers){
            WorkData it = (WorkData) giver;
            int sum = it.getCoins();
            int userSize = 10;
            // Example: givers with 5, 12 and 30 coins put 12 and 30 into the list and set the
            // flag, so the hint below is shown; if every giver has 10 or fewer, the nested list is
            // empty and the hint is hidden.
            if(sum > userSize){
                hasMorePerson = true;
            }

            if(it.getCoins() > userSize){
                list.add(giver);
            }
        }

        giftGiverListAdapter.setList((Collection) list);
        // False makes nested rows show the giver's own coins, ID, name and avatar, and a tap opens
        // a friend dialog.
        giftGiverListAdapter.setIncomeMode(false);

        FragmentManager fm = fragmentManager;
        if (fm != null) {
            giftGiverListAdapter.setFragmentManager(fm);
        }

        researchRecyclerView.setAdapter(giftGiverListAdapter);
        TextView moreText1 = (TextView)holder.getView(R.id.tv_hide_tip);

        moreText1.setVisibility(hasMorePerson ? View.VISIBLE : View.GONE);

        ((SimpleDraweeView)holder.getView(R.id.iv_anchor_head)).setImageURI(item.getAvatar());
        ((TextView)holder.getView(R.id.tv_anchor_name)).setText(item.getNikeName());
        ((TextView)holder.getView(R.id.tv_anchor_id)).setText("ID:" + item.getUid());
        ((TextView)holder.getView(R.id.tv_anchor_coins)).setText(String.valueOf(item.getCoinAmount()));
    }
}

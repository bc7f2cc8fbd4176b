/*
 * RecyclerView adapter for backpack tabs that diffs its list with the backpack tab callback and
 * binds each BackpackTab into the item_backpack_tab layout. On every bind, the tab's selected flag
 * is copied onto both the row's root layout and its name text, so those views reflect which tab is
 * chosen.
 */
package app.syvinex.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.BackpackTabBinding;
import app.ui.store.DiffCallbacks;
import com.dallenia.star.R;

import com.dallenia.star.game.data.BackpackTab;

public final class BackpackTabAdapter extends LayoutBindingAdapter<BackpackTab, BackpackTabBinding> {

    public BackpackTabAdapter(Context context) {
        super(context, R.layout.item_backpack_tab, DiffCallbacks.getBackpackTabCallback());
    }

    @Override
    public void onBindItem(BackpackTabBinding binding, BackpackTab item, RecyclerView.ViewHolder holder) {
        if (binding != null) binding.setTabInfo(item);

        if (item != null) {
            // Both views are set on each bind, so a recycled row never keeps a previous tab's
            // selected state.
            if(binding != null && binding.rootLayout != null) binding.rootLayout.setSelected(item.getMSelected());
            if(binding != null && binding.nameText != null) binding.nameText.setSelected(item.getMSelected());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);

        return viewHolder;
    }
}

/*
 * Binds a ranking layout and routes clicks on four of its views to one handler. The constructor
 * maps the views and creates four listeners, each with its own source id. invalidateAll makes the
 * first executeBindings attach them through CommonBindingAdapters.setDebouncedClick. setRankItem
 * stores the handler, and onItemClick reads it only at click time, so a handler set after the
 * listeners are attached still takes effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.BR;
import app.listener.ClickHandlerImpl;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.chatroom.R;

public class FragmentRankTotalBinding extends RankTotalBinding implements ClickHandlerImpl.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 to 8 are found by these ids; slots 0 to 4 come from binding tags.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_tile, 5);
        viewsWithIds.put(R.id.refresh_layout, 6);
        viewsWithIds.put(R.id.top_layout, 7);
        viewsWithIds.put(R.id.rvList, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    public final android.view.View.OnClickListener clickListener4;
    /**
     * Each listener is created once in the constructor and reused on every rebind.
     */
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener3;
    public final android.view.View.OnClickListener clickListener1;

    public FragmentRankTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the array size, one slot for each index 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public FragmentRankTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast and passed in the order of the superclass parameters, not in slot order.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[3]
            );
        // Clears the tags on the five tag-found views: sdvAvatar, root, tvName, tvScore and
        // levelView.
        this.sdvAvatar.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        this.levelView.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        this.clickListener4 = new ClickHandlerImpl(this, 4);
        this.clickListener2 = new ClickHandlerImpl(this, 2);
        this.clickListener3 = new ClickHandlerImpl(this, 3);
        this.clickListener1 = new ClickHandlerImpl(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 0x1, but executeBindings acts only on 0x2, so this rebind changes no view; the
     * listeners already attached pick up the new handler at the next click.
     */
    @Override
    public void setRankItem(com.dallenia.chatroom.room2.fragment.RankTotalFragment.SearchClickHandler searchClickHandler) {
        this.mRankItem = searchClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchClickHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listeners: sdvAvatar gets id 1, tvScore
        // id 2, levelView id 3 and tvName id 4.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.sdvAvatar, this.clickListener1);
            CommonBindingAdapters.setDebouncedClick(this.tvName, this.clickListener4);
            CommonBindingAdapters.setDebouncedClick(this.tvScore, this.clickListener2);
            CommonBindingAdapters.setDebouncedClick(this.levelView, this.clickListener3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // rankItem
        com.dallenia.chatroom.room2.fragment.RankTotalFragment.SearchClickHandler rankItem = this.mRankItem;
        // rankItem != null
        boolean rankItemJavaLangObjectNull = false;

        // Ids 1 to 4 all call onSearchClick after a null check. When no handler is set, a click
        // does nothing, and an id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 2: {
                // rankItem != null
                rankItemJavaLangObjectNull = (rankItem) != (null);
                if (rankItemJavaLangObjectNull) {
                    rankItem.onSearchClick();
                }
                break;
            }
            case 3: {
                // rankItem != null
                rankItemJavaLangObjectNull = (rankItem) != (null);
                if (rankItemJavaLangObjectNull) {
                    rankItem.onSearchClick();
                }
                break;
            }
            case 4: {
                // rankItem != null
                rankItemJavaLangObjectNull = (rankItem) != (null);
                if (rankItemJavaLangObjectNull) {
                    rankItem.onSearchClick();
                }
                break;
            }
            case 1: {
                // rankItem != null
                rankItemJavaLangObjectNull = (rankItem) != (null);
                if (rankItemJavaLangObjectNull) {
                    rankItem.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets only 0x2, the one bit that makes executeBindings attach the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Accepts only BR.searchClickHandler. Null is stored and makes clicks do nothing, while a
     * value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.searchClickHandler == variableId) {
            setRankItem((com.dallenia.chatroom.room2.fragment.RankTotalFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

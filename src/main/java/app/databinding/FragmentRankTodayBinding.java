/*
 * Binds a ranking header row and a refreshable list: four tagged views, an avatar, a level text
 * and two other texts, get click listeners, and three more views are found by id. Each click
 * listener is a ClickHandlerImpl carrying a source id, and clicks come back to onItemClick, which
 * calls the rank listener's onSearchClick if one is set. setRankListener stores the listener and
 * marks flag 0x1. executeBindings attaches the click listeners only when flag 0x2 is set, and
 * invalidateAll is what sets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.BR;
import app.listener.ClickHandlerImpl;

import com.dallenia.chatroom.R;

public class FragmentRankTodayBinding extends RankTodayBinding implements ClickHandlerImpl.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the tagged views, so the id-mapped views start at slot 5, and the
        // array holds 8 slots with the root at 0.
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.rvList, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // listeners
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public FragmentRankTodayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentRankTodayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[3]
            );
        // Clearing the tag on each bound view and on the root removes the binding tag that was
        // used to find it in the array.
        this.avatar.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandlerImpl(this, 4);
        mCallback3 = new ClickHandlerImpl(this, 3);
        mCallback1 = new ClickHandlerImpl(this, 1);
        mCallback2 = new ClickHandlerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRankListener(@Nullable com.dallenia.chatroom.room2.fragment.RankTodayFragment.SearchClickHandler RankListener) {
        // The listener field is read when a click happens, not in executeBindings, so a new
        // listener works without the click listeners being reattached. Here dirtyFlags becomes
        // 0x1, and 0x1 & 0x2 is 0, so the next pass skips the setDebouncedClick calls.
        this.mRankListener = RankListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x2 is set by invalidateAll, including the call in the constructor, so the
        // listeners are attached on the first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.avatar, mCallback1);
            CommonBindingAdapters.setDebouncedClick(this.nameText, mCallback4);
            CommonBindingAdapters.setDebouncedClick(this.valueText, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.levelText, mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // only the four click sources reach the listener
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                // rankListener != null
                boolean rankListenerJavaLangObjectNull = false;
                // rankListener
                com.dallenia.chatroom.room2.fragment.RankTodayFragment.SearchClickHandler rankListener = mRankListener;

                // When no listener has been set, a click on any of the four views does nothing.
                rankListenerJavaLangObjectNull = (rankListener) != (null);
                if (rankListenerJavaLangObjectNull) {
                    rankListener.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankListener
        flag 1 (0x2L): null
    */

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only rankListener is accepted. The value is cast, so an object of another type throws
        // ClassCastException, and any other id returns false and changes nothing.
        if (app.BR.rankListener == variableId) {
            setRankListener((com.dallenia.chatroom.room2.fragment.RankTodayFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

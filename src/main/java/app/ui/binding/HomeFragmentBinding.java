/*
 * Concrete binding for the home screen header. It maps the layout's views into HomeBinding and
 * wires the two tab text views to click listeners. Each PositionClickListener is built with this
 * binding as its ItemClickCallback and a source id of 1 or 2. onItemClick forwards by id to
 * whichever TabSwitchListener is stored at that moment. executeBindings attaches the listeners
 * through CommonBindingAdapters.setDebouncedClick only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

import com.dallenia.star.home.HomeFragment;

public class HomeFragmentBinding extends HomeBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 11 are looked up by id. The root and the two tab texts, slots 0 to 2, are
        // filled by mapBindings without an entry here.
        sViewsWithIds.put(R.id.statusbar, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.tv_family, 5);
        sViewsWithIds.put(R.id.iv_create_room, 6);
        sViewsWithIds.put(R.id.iv_rank, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
        sViewsWithIds.put(R.id.iv_task_float, 10);
        sViewsWithIds.put(R.id.iv_task_red_dot, 11);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with source id 1 and attached to tabText2. decrementListener
     * uses id 2 and tabText3.
     */
    public final View.OnClickListener incrementListener;
    public final View.OnClickListener decrementListener;
    // bit 0: handler changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: root, two tab texts and the nine id-tagged views, with the highest index
        // 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public HomeFragmentBinding(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        super(bindingComponent_, root_, 0
                , (ViewPager2) values[9]
                , (ImageView) values[6]
                , (ImageView) values[7]
                , (ImageView) values[8]
                , (ImageView) values[10]
                , (ImageView) values[11]
                , (View) values[3]
                , (View) values[4]
                , (TextView) values[5]
                , (TextView) values[1]
                , (TextView) values[2]
                );
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.tabText2.setTag(null);
        this.tabText3.setTag(null);
        setRootTag(root_);
        // The listeners are created before invalidateAll schedules the first rebind, which
        // attaches them to the tab texts.
        this.incrementListener = new PositionClickListener(this, 1);
        this.decrementListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(HomeFragment.TabSwitchListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // executeBindings never tests bit 0, so a new handler changes no view. Clicks still
            // reach it because onItemClick reads the field on every click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // sourceId 1 selects the recent tab, 2 the room list tab
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                // The field is copied to a local so the null check and the call use the same
                // reference.
                HomeFragment.TabSwitchListener handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onRoomListTabSelected();
                }
            }
        } else {
            HomeFragment.TabSwitchListener handler = this.handler;
            boolean handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handler.onRecentTabSelected();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listeners are attached only when bit 1 (full rebind) is set. They are final and read
        // the handler at click time, so no other change requires reattaching them.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.tabText2, this.incrementListener);
            CommonBindingAdapters.setDebouncedClick(this.tabText3, this.decrementListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted. Any other id returns false.
        if (app.BR.handler == variableId) {
            setHandler((HomeFragment.TabSwitchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

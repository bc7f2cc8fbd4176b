/*
 * Binds the recent-rooms tab layout and routes clicks on its two tab texts to the TabController
 * listener. The constructor builds two PositionClickListener objects, each holding this binding
 * and a source id. executeBindings attaches them to the tabs through
 * CommonBindingAdapters.setDebouncedClick, and clicks come back through onItemClick. onItemClick
 * reads the current listener, so changing the listener needs no rebind of the views. Bit 0x1 marks
 * a new listener and 0x2 a full invalidation; executeBindings also runs the pending bindings of
 * the stub's content once that content is inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.RoomRecentFragment;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;

public class RoomRecentFragmentImplBinding extends RoomRecentFragmentBinding  implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the stub and pager are found by id; slots 0 to 2, the root and both tab texts, are
        // found by tag.
        sViewsWithIds.put(R.id.viewStub_common, 3);
        sViewsWithIds.put(R.id.container_viewPage, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener onBackClick;
    public final View.OnClickListener onNextClick;

    public RoomRecentFragmentImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RoomRecentFragmentImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tabOneText and slot 1 becomes tabTwoText, matching the parent's tvTabOne
        // and tvTabTwo parameters.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabOneText.setTag(null);
        this.tabTwoText.setTag(null);
        // Links the proxy to this binding, so content inflated later from the stub can be tied to
        // it.
        this.viewStubHolder.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.onBackClick = new PositionClickListener(this, 2);
        // Source id 1 selects the follow tab in onItemClick.
        this.onNextClick = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setListener(RoomRecentFragment.TabController Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        final RoomRecentFragment.TabController javaLangObjectNullListener = listener;
        // localize variables for thread safety
        // listener != null
        boolean javaLangObjectNullListenerJavaLangObjectNull = false;



        // Ids other than 1 and 2 are ignored, and a null listener turns either click into a no-op.
        switch(sourceId) {
            case 1: {
                // listener != null
                javaLangObjectNullListenerJavaLangObjectNull = (javaLangObjectNullListener) != (null);
                if (javaLangObjectNullListenerJavaLangObjectNull) {

                    javaLangObjectNullListener.selectFollowTab();
                }
                break;
            }
            case 2: {
                // listener != null
                javaLangObjectNullListenerJavaLangObjectNull = (javaLangObjectNullListener) != (null);
                if (javaLangObjectNullListenerJavaLangObjectNull) {


                    // read listener.selectRecentTab()
                    javaLangObjectNullListener.selectRecentTab();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the clicks; a listener change alone (0x1) skips this
        // block, because the click handlers read the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            // onBackClick (id 2) goes on tabTwoText and onNextClick (id 1) on tabOneText, so tab
            // one selects follow and tab two selects recent.
            CommonBindingAdapters.setDebouncedClick(this.tabTwoText, onBackClick);
            CommonBindingAdapters.setDebouncedClick(this.tabOneText, onNextClick);
        }
        // getBinding stays null until the stub has been inflated with a binding layout.
        if (viewStubHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStubHolder.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.listener == variableId) {
            setListener((RoomRecentFragment.TabController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

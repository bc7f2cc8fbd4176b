/*
 * Binds a layout whose root LinearLayout holds ll_content and five ViewStubs, and gives each stub
 * to TabBarBinding wrapped in a ViewStubProxy. The stubs stay uninflated until something inflates
 * them. After that, executeBindings runs the binding each proxy holds. Its own dirty flags track
 * only the initial pass, since it has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class RoomStubsBinding extends TabBarBinding {

    /**
     * No included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 is ll_content, slots 2 to 6 are the stubs and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;

    static {
        viewIdMap.put(com.dallenia.chatroom.R.id.ll_content, 1);
        viewIdMap.put(com.dallenia.chatroom.R.id.viewStub_recharge, 2);
        viewIdMap.put(com.dallenia.chatroom.R.id.viewStub_common, 3);
        viewIdMap.put(com.dallenia.chatroom.R.id.viewStub_discovery, 4);
        viewIdMap.put(com.dallenia.chatroom.R.id.viewStub_seat, 5);
        viewIdMap.put(com.dallenia.chatroom.R.id.viewStub_disco, 6);
    }

    public RoomStubsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, ll_content and the five stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding is null while the stub is uninflated, so each proxy is checked before its
        // binding is run.
        if (firstTab.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(firstTab.getBinding());
        }
        if (secondTab.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(secondTab.getBinding());
        }
        if (thirdTab.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(thirdTab.getBinding());
        }
        if (fourthTab.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(fourthTab.getBinding());
        }
        if (fifthTab.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(fifthTab.getBinding());
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public RoomStubsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stub slots are passed in the order 3, 6, 4, 2, 5, that is common, disco, discovery,
        // recharge, seat; the super constructor's parameter order decides which field each
        // becomes.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[3])
                , new ViewStubProxy((ViewStub) bindings[6])
                , new ViewStubProxy((ViewStub) bindings[4])
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[5])
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container, so a binding created when the stub inflates is
        // tied to this one.
        this.firstTab.setContainingBinding(this);
        this.secondTab.setContainingBinding(this);
        this.thirdTab.setContainingBinding(this);
        this.fourthTab.setContainingBinding(this);
        this.fifthTab.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}

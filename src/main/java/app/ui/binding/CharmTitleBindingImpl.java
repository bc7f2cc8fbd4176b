/*
 * Concrete binding for the charm title layout. It maps the inflated view tree into fields and
 * tracks changed bindable values in the bit mask mDirtyFlags, then updates only the affected
 * views. setTitle and setContent set a bit and request a rebind. executeBindings copies and clears
 * the mask under the lock, then loads content as the icon's image URI and writes title into the
 * count text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallenia.star.ui.page.CharmFragment;

import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class CharmTitleBindingImpl extends CharmTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each listed view id to its slot in the array built by mapBindings, here slots 3 to
        // 10; slots 0 to 2 hold the root, the icon and the count text.
        sViewsWithIds.put(R.id.layout_title,3);
        sViewsWithIds.put(R.id.layout_user1,4);
        sViewsWithIds.put(R.id.tv_title,5);
        sViewsWithIds.put(R.id.tv_subtitle,6);
        sViewsWithIds.put(R.id.tv_content,7);
        sViewsWithIds.put(R.id.iv_cover,8);
        sViewsWithIds.put(R.id.tv_guide,9);
        sViewsWithIds.put(R.id.tv_count,10);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits mark pending work: 0x1 title, 0x2 content, 0x8 full rebind; read and written only
     * inside synchronized(this).
     */
    public long mDirtyFlags;
    public CharmTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CharmTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                );
        // Starting at -1 sets every bit, so the first pass treats all values as changed;
        // invalidateAll then replaces the mask with 8.
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks tested by executeBindings, so the next pass
                // rewrites both the icon and the count text.
                mDirtyFlags = 8L;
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
    public void setContent(@Nullable java.lang.String Content) {
        this.content = Content;
        synchronized(this) {
            // Bit 0x2 marks content changed; executeBindings picks it up through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 marks title changed; executeBindings picks it up through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCharmInfo(@Nullable CharmFragment.NavigateBackHandler navigateBackHandler) {
        // Only stores the handler: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads charmInfo.
        this.charmInfo = navigateBackHandler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGet = title;
        java.lang.String contentGet = content;

        // Example: after setTitle alone the mask is 0x1. Then 0x1 & 0x9 is non-zero, so the count
        // text is rewritten, while 0x1 & 0xa is zero, so the icon is left alone.
        long titleDirtyFlags = dirtyFlags & 0x9L;
        if ((dirtyFlags & 0xaL) != 0) {

            CommonBindingAdapters.setImageUri(this.iconView, contentGet);
        }
        if (titleDirtyFlags != 0) {

            // The title string is what lands in countText.
            TextViewBindingAdapter.setText(this.countText, titleGet);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (app.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (app.BR.charmInfo == variableId) {
            setCharmInfo((CharmFragment.NavigateBackHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

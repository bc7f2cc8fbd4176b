/*
 * Fills a game-end score dialog. Nineteen views are mapped: slot 0 is the root, and slots 1 to 18
 * go to ProfileBinding. A GameEndDialog.Builder set through setViewModelCallbacks supplies the
 * rank texts and avatar images, and a GameEndDialog set through setViewModel receives close-icon
 * taps. The dirty bits are 0x1 for the builder, 0x2 for the view model and 0x4 for invalidateAll.
 * executeBindings copies the builder's lists into the views on 0x1 or 0x4 and attaches the
 * close-icon click on 0x4 only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import app.game.dialog.GameEndDialog;
import androidx.databinding.DataBindingComponent;

public class DialogEndScoreBinding extends ProfileBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogEndScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indices 0 to 18, with null id and include tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogEndScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (SimpleDraweeView) bindings[5]
            , (SimpleDraweeView) bindings[6]
            , (SimpleDraweeView) bindings[7]
            , (SimpleDraweeView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        // Slot 0 is kept only here and is not passed to the base.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        ((android.view.View) bindings[8]).setTag(null);
        ((android.view.View) bindings[9]).setTag(null);
        ((android.view.View) bindings[10]).setTag(null);
        ((android.view.View) bindings[11]).setTag(null);
        ((android.view.View) bindings[12]).setTag(null);
        ((android.view.View) bindings[13]).setTag(null);
        ((android.view.View) bindings[14]).setTag(null);
        ((android.view.View) bindings[15]).setTag(null);
        ((android.view.View) bindings[16]).setTag(null);
        ((android.view.View) bindings[17]).setTag(null);
        ((android.view.View) bindings[18]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        // This replaces the all-ones initializer value with 0x4, which both the text block and the
        // click block test.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model comes through setVariable. The builder must be set through
        // setViewModelCallbacks.
        if (app.BR.viewModel == variableId) {
            setViewModel((GameEndDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelCallbacks(@Nullable GameEndDialog.Builder callbacks) {
        this.viewModelCallbacks = callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No notifyPropertyChanged is sent for the builder, only a rebind request.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GameEndDialog viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is outside both masks that executeBindings tests, so a new view model
            // changes no views. onItemClick reads it at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameEndDialog.Builder callbacks = viewModelCallbacks;
        // Example: setViewModelCallbacks leaves the flags at 0x1, and 0x1 & 0x5 = 0x1, so the
        // texts are filled. A null builder skips the block, and the views keep their earlier
        // contents.
        if ((dirtyFlags & 0x5L) != 0 && callbacks != null) {
            // the three rank columns (the ones GameEndDialog sizes) take the first three rank texts,
            // the four avatars the builder's avatar urls
            TextView[] columns = {levelText, idText, countText};
            // The loop stops at the shorter of the two lengths. With two rank texts, only
            // levelText and idText change and countText keeps its old text. With five, only the
            // first three are used.
            for (int i = 0; i < columns.length && i < callbacks.getRankTexts().size(); i++) {
                columns[i].setText(callbacks.getRankTexts().get(i));
            }
            SimpleDraweeView[] avatars = {avatarOne, avatarTwo, avatarThree, avatarFour};
            // At most four names are used. With fewer, the remaining avatars keep their earlier
            // images.
            for (int i = 0; i < avatars.length && i < callbacks.getNames().size(); i++) {
                avatars[i].setImageURI(callbacks.getNames().get(i));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on the invalidateAll bit, since it looks up the view
            // model itself on each tap.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.closeIcon, mCallback1);
        }
    }
    // callback impls: the close icon runs viewModel::onClick
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        GameEndDialog viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not read. A tap while the view model is null is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

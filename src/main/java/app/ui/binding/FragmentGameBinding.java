/*
 * Shows four strings from a GameStatsViewModel in four text views and keeps them current as its
 * ObservableFields change. It also accepts a MainViewModel and a click handler, but no view here
 * depends on them. Each setter, and each field change reported through onFieldChange, ORs a bit
 * into mDirtyFlags and requests a pass. When any related bit is set, executeBindings reads all
 * four fields and re-registers listeners on them, then rewrites only the texts whose bits are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.game.GameStatsViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.dallenia.star.state.MainViewModel;
import com.dallenia.star.ui.page.GameFragment;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentGameBinding extends GameFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public FragmentGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 holds the root in slot 0 and the sixteen views in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, that updateRegistration uses for title,
        // subtitle, matchCount and winRateText.
        super(bindingComponent, root, 4
            , (SVGAImageView) bindings[1]
            , (SiLottieAnimationView) bindings[2]
            , (RecyclerView) bindings[3]
            , (SimpleDraweeView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (SwipeRefreshLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[16]
            );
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 viewModel, 0x2 mainViewModel, 0x4 clickHandler, 0x8 full rebind, and
                // 0x10 to 0x80 the four observed fields; assigning 0x8 replaces the all-ones start
                // value.
                mDirtyFlags = 0x8L;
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
        // Returns true for viewModel, mainViewModel and clickHandler ids and false for any other;
        // a value of the wrong type fails its cast.
        if (app.BR.viewModel == variableId) {
            setViewModel((GameStatsViewModel) variable);
        }
        else if (app.BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (app.BR.clickHandler == variableId) {
            setClickHandler((GameFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GameStatsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            // Neither this 0x2 nor the 0x4 from setClickHandler appears in any mask in
            // executeBindings, so these setters schedule a pass that rewrites no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable GameFragment.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot n sets 0x10 << n, so slot 0 (title) gives 0x10 and slot 3 (winRateText)
        // gives 0x80.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                // Only a whole-object change counts, which is what an ObservableField reports on
                // set; any other fieldId, or any slot outside 0 to 3, returns false and marks
                // nothing.
                if (fieldId == app.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L << localFieldId;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a field change during this pass starts a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameStatsViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMatchCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWinRateText = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelMatchCountGet = null;
        java.lang.String viewModelWinRateTextGet = null;

        // 0xf9 is 0x1, 0x8 and 0x10 to 0x80 together, so a new view model, a full rebind or any
        // field change reads all four values; a pass for 0x2 or 0x4 alone skips this block.
        if ((dirtyFlags & 0xf9L) != 0) {
            if (viewModel != null) {
                // read viewModel.title, viewModel.subtitle, viewModel.matchCount, viewModel.winRateText
                viewModelTitle = viewModel.getTitle();
                viewModelSubtitle = viewModel.getSubtitle();
                viewModelMatchCount = viewModel.getMatchCount();
                viewModelWinRateText = viewModel.getWinRateText();
            }
            // Each slot's listener follows the current field: a replaced field moves the listener
            // to the new one, and a null field, as with a null view model, drops it.
            updateRegistration(0, viewModelTitle);
            updateRegistration(1, viewModelSubtitle);
            updateRegistration(2, viewModelMatchCount);
            updateRegistration(3, viewModelWinRateText);
            // A null field leaves its string null, and the matching text below is then set from
            // null.
            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.get();
            }
            if (viewModelSubtitle != null) {
                viewModelSubtitleGet = viewModelSubtitle.get();
            }
            if (viewModelMatchCount != null) {
                viewModelMatchCountGet = viewModelMatchCount.get();
            }
            if (viewModelWinRateText != null) {
                viewModelWinRateTextGet = viewModelWinRateText.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // titleText shows title, nameText subtitle, countText matchCount and hintText
            // winRateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelMatchCountGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelWinRateTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

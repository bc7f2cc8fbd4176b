/*
 * Abstract binding for the game store screen: back button, title and top layouts, a loading
 * spinner, several text views, a list and a pager, plus three variables (a back navigator model, a
 * list adapter and a view model). The static bind attaches to an already inflated view with the
 * default component through bindWithOwner, which casts the binding made for one fixed layout. The
 * setters are abstract and the getters just return the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.RtlViewPager;
import com.dallenia.star.state.GameStoreViewModel;

import store.ui.StoreFragment;

public abstract class GameStoreBinding extends ViewDataBinding {

    public final ImageView mBackButton;
    public final ConstraintLayout mContentLayout;
    public final TextView mEmptyText;
    public final TextView mFirstText;
    public final SpinKitView mLoadingView;
    public StoreFragment.BackNavigator mModel;
    public androidx.recyclerview.widget.ListAdapter mPageAdapter;
    public final RtlViewPager mPager;
    public final RecyclerView mRecyclerView;
    public GameStoreViewModel mViewModel;
    public final TextView mSecondText;
    public final TextView mThirdText;
    public final CommonTitleLayout mTitleLayout;
    public final ConstraintLayout mTopLayout;

    /**
     * Abstract setters, so whether a change also marks the binding dirty and schedules a rebind is
     * decided by the concrete subclass.
     */
    public abstract void setModel(StoreFragment.BackNavigator backNavigator);

    public abstract void setPageAdapter(androidx.recyclerview.widget.ListAdapter pageAdapter);

    public abstract void setViewModel(GameStoreViewModel gameStoreViewModel);

    public static GameStoreBinding bind(View view) {
        return bindWithOwner(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameStoreBinding bindWithOwner(View view, Object component) {
        // ViewDataBinding.bind builds the binding for the given layout id over the existing view;
        // the cast requires that binding to be a GameStoreBinding.
        return (GameStoreBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game_store);
    }

    /**
     * Argument order sets the two ConstraintLayouts apart: the first becomes mTopLayout and the
     * second mContentLayout, and the four TextViews go to empty, first, second and third text in
     * turn.
     */
    public GameStoreBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ConstraintLayout constraintLayout, CommonTitleLayout commonTitleLayout, ConstraintLayout constraintLayout2, SpinKitView spinKitView, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3, TextView textView4, RtlViewPager rtlViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.mBackButton = imageView;
        this.mTopLayout = constraintLayout;
        this.mTitleLayout = commonTitleLayout;
        this.mContentLayout = constraintLayout2;
        this.mLoadingView = spinKitView;
        this.mEmptyText = textView;
        this.mRecyclerView = recyclerView;
        this.mFirstText = textView2;
        this.mSecondText = textView3;
        this.mThirdText = textView4;
        this.mPager = rtlViewPager;
    }

    /**
     * Each getter returns the field as last written, or null until something stores a value.
     */
    public StoreFragment.BackNavigator getModel() {
        return this.mModel;
    }

    public androidx.recyclerview.widget.ListAdapter getPageAdapter() {
        return this.mPageAdapter;
    }

    public GameStoreViewModel getViewModel() {
        return this.mViewModel;
    }
}

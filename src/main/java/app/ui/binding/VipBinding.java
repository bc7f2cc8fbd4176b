/*
 * Binds fragment_vip, exposing a drawee avatar, two ConstraintLayouts, a title bar, a SpinKitView,
 * a ProgressBar, a RecyclerView, a LevelTextView and text views for name, level, coins, diamonds,
 * follows, fans and id. Two bindable inputs, a VipFragment ActionHandler and a UserInfo, are set
 * through setHandler and setUser, which a subclass implements. getHandler returns the stored
 * handler. inflate creates the tree with no parent, so the caller must attach the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.user.data.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.mine.VipFragment;

public abstract class VipBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final CommonTitleLayout titleLayout;

    @NonNull
    public final SpinKitView loadingView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final TextView diamondsText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final LevelTextView levelBadge;

    /**
     * A handler the layout expressions can reference. It stays null until setHandler runs.
     */
    @Bindable
    public VipFragment.ActionHandler mHandler;

    /**
     * The user record read by the layout expressions. No getter is declared, so it is reached
     * through the field.
     */
    @Bindable
    public UserInfo mUser;

    /**
     * The fifteen views are passed positionally in field order. A subclass relies on this order,
     * so moving a parameter breaks it.
     */
    public VipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                      SimpleDraweeView avatar, ConstraintLayout headerLayout,
                      ConstraintLayout infoLayout, CommonTitleLayout titleLayout,
                      SpinKitView loadingView, TextView nameText, ProgressBar progress,
                      RecyclerView list, TextView levelText, TextView coinsText,
                      TextView diamondsText, TextView followText, TextView fansText,
                      TextView idText, LevelTextView levelBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.titleLayout = titleLayout;
        this.loadingView = loadingView;
        this.nameText = nameText;
        this.progress = progress;
        this.list = list;
        this.levelText = levelText;
        this.coinsText = coinsText;
        this.diamondsText = diamondsText;
        this.followText = followText;
        this.fansText = fansText;
        this.idText = idText;
        this.levelBadge = levelBadge;
    }

    public abstract void setHandler(@Nullable VipFragment.ActionHandler handler);

    @Nullable
    public VipFragment.ActionHandler getHandler() {
        return mHandler;
    }

    public abstract void setUser(@Nullable UserInfo user);

    @NonNull
    public static VipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable Object component) {
        // attachToParent is false and parent is null, so the returned root is detached.
        return inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
    }
}

/*
 * Maps the fragment_game layout onto typed fields: SVGA and Lottie animation views, a game
 * RecyclerView inside a SwipeRefreshLayout, several layouts and text views. It also carries three
 * layout variables: a GameStatsViewModel, a MainViewModel and a GameFragment.ClickHandler. The
 * fragment sets these after inflate(View) binds a root that is already inflated. The views are
 * final and fixed at construction, while the variables can be replaced at any time through the
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.game.GameStatsViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.dallenia.star.R;
import com.dallenia.star.state.MainViewModel;
import com.dallenia.star.ui.page.GameFragment;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class GameFragmentBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarView;

    public final ConstraintLayout bottomLayout;

    public final TextView coinText;

    public final TextView countText;

    public final ConstraintLayout contentLayout;

    public final RecyclerView gameList;

    public final TextView hintText;

    public final ImageView iconView;

    public final SiLottieAnimationView liveAnimView;

    public final TextView nameText;

    public final ConstraintLayout overlayLayout;

    public final LinearLayout tabLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final SVGAImageView svgaView;

    public final ConstraintLayout topLayout;

    /**
     * This and the next two layout variables are null until their setters assign them.
     */
    public GameStatsViewModel viewModel;

    public MainViewModel mainViewModel;

    public GameFragment.ClickHandler clickHandler;

    /**
     * Takes sixteen views in this exact order: svga, lottie, list, avatar, icon, top, bottom, tab,
     * content and refresh, then the title, name, coin, count and hint texts, then the overlay.
     */
    public GameFragmentBinding(Object component, View root, int fieldCount, SVGAImageView svgaView, SiLottieAnimationView liveAnimView, RecyclerView gameList, SimpleDraweeView avatarView, ImageView iconView, ConstraintLayout topLayout, ConstraintLayout bottomLayout, LinearLayout tabLayout, ConstraintLayout contentLayout, SwipeRefreshLayout refreshLayout, TextView titleText, TextView nameText, TextView coinText, TextView countText, TextView hintText, ConstraintLayout overlayLayout) {
        super(component, root, fieldCount);
        this.svgaView = svgaView;
        this.liveAnimView = liveAnimView;
        this.gameList = gameList;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.coinText = coinText;
        this.countText = countText;
        this.hintText = hintText;
        this.overlayLayout = overlayLayout;
    }

    public abstract void setViewModel(GameStatsViewModel viewModel);

    public abstract void setMainViewModel(MainViewModel mainViewModel);

    public abstract void setClickHandler(GameFragment.ClickHandler clickHandler);

    /**
     * Does not inflate anything. It wraps a root view already inflated from fragment_game, using
     * the default binding component.
     */
    public static GameFragmentBinding inflate(View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind looks up the binding registered for fragment_game, builds it over root,
     * and the result is cast to this type.
     */
    @Deprecated
    public static GameFragmentBinding inflate(View root, Object component) {
        return (GameFragmentBinding) ViewDataBinding.bind(component, root, R.layout.fragment_game);
    }
}

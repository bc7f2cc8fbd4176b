/*
 * Abstract binding for a matching screen with two sides, each with an avatar, a name text, a panel
 * and a group, plus a shared icon, Lottie and SVGA animation views and several status texts. A
 * click handler is its one variable: setHandler is abstract and getHandler returns the stored
 * field. bind attaches to an already inflated view with the default component through
 * bindWithOwner, which casts the binding made for one fixed layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;
import com.dallenia.star.match.MatchingFragment;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MatchingBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarLeft;
    public final SimpleDraweeView mAvatarRight;
    public final TextView mCountText;
    public MatchingFragment.ClickHandler mHandler;
    public final TextView mHintText;
    public final ImageView mIcon;
    public final LottieAnimationView mLottieView;
    public final Group mLeftGroup;
    public final Group mRightGroup;
    public final ConstraintLayout mLeftPanel;
    public final ConstraintLayout mRightPanel;
    public final TextView mNameLeft;
    public final TextView mNameRight;
    public final Space mSpace;
    public final TextView mStatusText;
    public final SVGAImageView mSvgView;
    public final TextView mTimerText;
    public final TextView mTipText;

    public abstract void setHandler(MatchingFragment.ClickHandler clickHandler);

    public static MatchingBinding bind(View view) {
        return bindWithOwner(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MatchingBinding bindWithOwner(View view, Object component) {
        // The view must come from that layout; the cast fails if its binding is of another type.
        return (MatchingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_matching);
    }

    /**
     * Pairs arrive left then right: the first SimpleDraweeView, ConstraintLayout, Group and name
     * TextView go to the left side, and the second of each to the right. The remaining five
     * TextViews map to timer, count, status, tip and hint in turn.
     */
    public MatchingBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, SimpleDraweeView simpleDraweeView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Group group, Group group2, ImageView imageView, LottieAnimationView lottieAnimationView, Space space, SVGAImageView sVGAImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarLeft = simpleDraweeView;
        this.mAvatarRight = simpleDraweeView2;
        this.mLeftPanel = constraintLayout;
        this.mRightPanel = constraintLayout2;
        this.mLeftGroup = group;
        this.mRightGroup = group2;
        this.mIcon = imageView;
        this.mLottieView = lottieAnimationView;
        this.mSpace = space;
        this.mSvgView = sVGAImageView;
        this.mNameLeft = textView;
        this.mNameRight = textView2;
        this.mTimerText = textView3;
        this.mCountText = textView4;
        this.mStatusText = textView5;
        this.mTipText = textView6;
        this.mHintText = textView7;
    }

    /**
     * Returns null until a handler has been stored.
     */
    public MatchingFragment.ClickHandler getHandler() {
        return this.mHandler;
    }
}

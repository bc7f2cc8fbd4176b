/*
 * Binds the fragment_mine profile layout. It keeps final references to each mapped view, from
 * animation and image views through count and detail TextViews to two RecyclerViews. It also holds
 * three variables: a click handler, a UserInfo and a MineViewModel. bind attaches to a view
 * already inflated from fragment_mine. The variable setters are abstract, so storing values and
 * any view refresh belong to the concrete subclass; this class itself does nothing beyond field
 * assignment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gift2.MineFragment;
import com.common.data.user.data.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.mine.state.MineViewModel;
import com.dallenia.star.ui.layout.FamilyEnterLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MineBinding extends ViewDataBinding {

    public final SVGAImageView avatarAnimation;
    public final TextView nickname;
    public final FamilyEnterLayout familyEnter;
    public final SimpleDraweeView avatarImage;
    public final ImageView levelIcon;
    public final SimpleDraweeView frameImage;
    public final SimpleDraweeView bgImage;
    public final ImageView genderIcon;
    public final ImageView vipIcon;
    public final ImageView medalIcon;
    public final SVGAImageView giftAnimation;
    public final LinearLayout followLayout;
    public final LinearLayout fansLayout;
    public final LinearLayout friendLayout;
    public final LinearLayout visitLayout;
    public final ConstraintLayout profileLayout;
    public final ConstraintLayout infoLayout;
    public final LinearLayout tagLayout;
    public final TextView idText;
    public final RelativeLayout badgeLayout;
    /**
     * topList and bottomList come from two RecyclerView parameters passed back to back, so their
     * order in the call decides which list is which.
     */
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final TextView followCount;
    public final TextView fansCount;
    public final TextView visitCount;
    public final TextView likeCount;
    public final TextView giftCount;
    public final TextView coinCount;
    public final TextView diamondCount;
    public final TextView levelText;
    public final TextView titleText;
    public final TextView signText;
    public final TextView ageText;
    public final TextView cityText;
    public final TextView birthText;
    public final TextView jobText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView hobbyText;
    public final TextView bioText;
    public final UidTextView uidText;
    public final LevelTextView levelBadge;
    public final VTextView verifiedText;
    public final TextView ratingText;
    public final TextView rankText;
    public final TextView followText;
    /**
     * Assigned from the last constructor parameter rather than the first.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Public mutable variable fields with no getters here. Reading them gives whatever a subclass
     * setter last stored, or null if nothing has assigned them.
     */
    public MineFragment.ClickHandler clickHandler;
    public UserInfo userInfo;
    public MineViewModel viewModel;

    /**
     * Parameters map to fields strictly by position, ending with the root ConstraintLayout. With
     * twenty-three TextView parameters, inserting or dropping one shifts every later text field
     * onto the wrong view without a compile error.
     */
    public MineBinding(Object bindingComponent, View view, int localFieldCount, SVGAImageView sVGAImageView, TextView textView, FamilyEnterLayout familyEnterLayout, SimpleDraweeView simpleDraweeView, ImageView imageView, SimpleDraweeView simpleDraweeView2, SimpleDraweeView simpleDraweeView3, ImageView imageView2, ImageView imageView3, ImageView imageView4, SVGAImageView sVGAImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LinearLayout linearLayout5, TextView textView2, RelativeLayout relativeLayout, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, UidTextView uidTextView, LevelTextView levelTextView, VTextView vTextView, TextView textView21, TextView textView22, TextView textView23, ConstraintLayout constraintLayout3) {
        super(bindingComponent, view, localFieldCount);
        this.avatarAnimation = sVGAImageView;
        this.nickname = textView;
        this.familyEnter = familyEnterLayout;
        this.avatarImage = simpleDraweeView;
        this.levelIcon = imageView;
        this.frameImage = simpleDraweeView2;
        this.bgImage = simpleDraweeView3;
        this.genderIcon = imageView2;
        this.vipIcon = imageView3;
        this.medalIcon = imageView4;
        this.giftAnimation = sVGAImageView2;
        this.followLayout = linearLayout;
        this.fansLayout = linearLayout2;
        this.friendLayout = linearLayout3;
        this.visitLayout = linearLayout4;
        this.profileLayout = constraintLayout;
        this.infoLayout = constraintLayout2;
        this.tagLayout = linearLayout5;
        this.idText = textView2;
        this.badgeLayout = relativeLayout;
        this.topList = recyclerView;
        this.bottomList = recyclerView2;
        this.followCount = textView3;
        this.fansCount = textView4;
        this.visitCount = textView5;
        this.likeCount = textView6;
        this.giftCount = textView7;
        this.coinCount = textView8;
        this.diamondCount = textView9;
        this.levelText = textView10;
        this.titleText = textView11;
        this.signText = textView12;
        this.ageText = textView13;
        this.cityText = textView14;
        this.birthText = textView15;
        this.jobText = textView16;
        this.heightText = textView17;
        this.weightText = textView18;
        this.hobbyText = textView19;
        this.bioText = textView20;
        this.uidText = uidTextView;
        this.levelBadge = levelTextView;
        this.verifiedText = vTextView;
        this.ratingText = textView21;
        this.rankText = textView22;
        this.followText = textView23;
        this.rootLayout = constraintLayout3;
    }

    /**
     * Resolves DataBindingUtil's default component, then defers to bindWith.
     */
    public static MineBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineBinding bindWith(View view, Object component) {
        // The cast assumes the view was inflated from fragment_mine, since the type of the
        // returned binding follows that layout.
        return (MineBinding) ViewDataBinding.bind(component, view, R.layout.fragment_mine);
    }

    /**
     * Each of these three setters pairs with the public field of the same role; the base class
     * never writes those fields itself.
     */
    public abstract void setClickHandler(MineFragment.ClickHandler clickHandler);

    /**
     * Takes the user-data UserInfo, a different type from the GameUserInfo that UserInfoBinding
     * uses.
     */
    public abstract void setUserInfo(UserInfo userInfo);

    /**
     * The view model is a separate variable from userInfo, so setting one leaves the other field
     * as it was at this level.
     */
    public abstract void setViewModel(MineViewModel mineViewModel);
}

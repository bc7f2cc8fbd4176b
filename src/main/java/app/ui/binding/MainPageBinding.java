/*
 * Holds references to the views of a large page built on a CoordinatorLayout with an AppBarLayout:
 * header, content, info and family layouts, a list and an optional grid, many SimpleDraweeView
 * images and text views. It declares no bindable values, setters or factory methods, so it only
 * carries view references for a concrete subclass and its callers. The constructor takes each view
 * by position and copies it into a final field, some under a different name than the parameter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallenia.star.baselib.ui.view.CopyTextView;
import com.dallenia.star.family.ui.FamilyRewardTextView;
import com.dallenia.star.ui.layout.FamilyTagLayout;

public abstract class MainPageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView ageText;
    /**
     * Nullable view fields (avatarIcon, bannerLayout, bottomLayout, badgeIcon, familyLayout,
     * familyTagLayout, levelIcon, leftLayout, rightLayout, gridView, menuLayout, divider,
     * extraText, rewardText, rewardLayout) can be absent, so every access must null-check first.
     */
    @Nullable
    public final ImageView avatarIcon;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @Nullable
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final SimpleDraweeView bgImage;
    @Nullable
    public final ConstraintLayout bottomLayout;
    @Nullable
    public final ImageView badgeIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final FloatingActionButton fab;
    @Nullable
    public final ConstraintLayout familyLayout;
    @Nullable
    public final FamilyTagLayout familyTagLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final SimpleDraweeView frameImage;
    @NonNull
    public final SimpleDraweeView giftImage;
    @Nullable
    public final ImageView levelIcon;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView idText;
    @Nullable
    public final LinearLayout leftLayout;
    @NonNull
    public final ImageView vipIcon;
    @Nullable
    public final LinearLayout rightLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listView;
    @Nullable
    public final RecyclerView gridView;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final SimpleDraweeView medalImage;
    @NonNull
    public final TextView levelText;
    @Nullable
    public final ConstraintLayout menuLayout;
    @Nullable
    public final View divider;
    @Nullable
    public final TextView extraText;
    @NonNull
    public final TextView scoreText;
    /**
     * Typed FamilyRewardTextView, so the matching constructor argument must be that type and not a
     * plain TextView.
     */
    @Nullable
    public final FamilyRewardTextView rewardText;
    @Nullable
    public final ConstraintLayout rewardLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView tagText;
    /**
     * Typed CopyTextView; the constructor receives it as valueMedal.
     */
    @NonNull
    public final CopyTextView copyText;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position, not by name: 53 views follow the three base arguments. A
     * subclass must pass them in exactly this order, because many parameter types repeat, so a
     * swapped pair would still compile.
     */
    public MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            CoordinatorLayout coordinatorLayout, ConstraintLayout familyLayout,
            ConstraintLayout rewardLayout, ConstraintLayout menuLayout, ConstraintLayout bannerLayout,
            ConstraintLayout bottomLayout, FloatingActionButton fab, FrameLayout frameLayout,
            TextView titleText, FamilyRewardTextView titleStar, FamilyTagLayout iconFlag,
            ImageView backIcon, ImageView shareIcon, ImageView moreIcon, ImageView avatarIcon,
            ImageView iconBall, ImageView levelIcon, ImageView iconGem, ConstraintLayout infoLayout,
            LinearLayout likeLayout, LinearLayout rankLayout, ProgressBar progressBar,
            RecyclerView listView, RecyclerView gridView, SimpleDraweeView coverImage,
            SimpleDraweeView avatarImage, SimpleDraweeView frameImage, SimpleDraweeView bgImage,
            SimpleDraweeView decoImage, SimpleDraweeView vipImage, TextView nameText, TextView ageText,
            TextView idText, TextView levelText, TextView coinText, CopyTextView valueMedal,
            TextView tagText, TextView descText, TextView extraCopy, TextView timeText, TextView dateText,
            TextView statusText, TextView actionText, TextView noteText, TextView scoreText,
            TextView countText, TextView rankText, TextView hintText, TextView footerText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.familyLayout = familyLayout;
        this.rewardLayout = rewardLayout;
        this.menuLayout = menuLayout;
        this.bannerLayout = bannerLayout;
        this.bottomLayout = bottomLayout;
        this.fab = fab;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        // The titleStar parameter is stored as rewardText.
        this.rewardText = titleStar;
        // The iconFlag parameter is stored as familyTagLayout.
        this.familyTagLayout = iconFlag;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.avatarIcon = avatarIcon;
        // The iconBall parameter is stored as badgeIcon.
        this.badgeIcon = iconBall;
        // The iconGem parameter is stored as vipIcon, set between avatarIcon's neighbours rather
        // than in field order.
        this.vipIcon = iconGem;
        this.levelIcon = levelIcon;
        this.infoLayout = infoLayout;
        // The likeLayout parameter is stored as leftLayout.
        this.leftLayout = likeLayout;
        // The rankLayout parameter is stored as rightLayout.
        this.rightLayout = rankLayout;
        this.progressBar = progressBar;
        this.listView = listView;
        this.gridView = gridView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.frameImage = frameImage;
        this.bgImage = bgImage;
        // The decoImage parameter is stored as giftImage.
        this.giftImage = decoImage;
        // The vipImage parameter is stored as medalImage, not vipIcon, which comes from iconGem.
        this.medalImage = vipImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.idText = idText;
        this.levelText = levelText;
        this.coinText = coinText;
        // The valueMedal parameter is stored as copyText.
        this.copyText = valueMedal;
        this.tagText = tagText;
        this.descText = descText;
        // The extraCopy parameter is stored as extraText, which is nullable.
        this.extraText = extraCopy;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.noteText = noteText;
        this.scoreText = scoreText;
        this.countText = countText;
        this.rankText = rankText;
        this.hintText = hintText;
        this.footerText = footerText;
        // divider is the last parameter and the only plain View among them, and it may be null.
        this.divider = divider;
    }
}

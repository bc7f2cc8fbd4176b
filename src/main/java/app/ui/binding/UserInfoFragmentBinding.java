/*
 * Holds the views of a user profile fragment: images, action rows, recyclers, many text views and
 * an empty-state layout. It also holds four bound values: a UserInfo, two view models and a click
 * handler. A subclass implements the four setters. The static bind methods attach a binding to an
 * already-inflated view of the fragment_user layout instead of inflating a new one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.user.data.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.mine.UserInfoFragment;
import com.dallenia.star.mine.state.MineViewModel;
import com.dallenia.star.mine.state.UserPageViewModel;
import com.dallenia.star.ui.layout.FamilyEnterLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class UserInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final FamilyEnterLayout familyEnterLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final SimpleDraweeView bgAvatar;

  @NonNull
  public final SimpleDraweeView frameAvatar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout actionRow1;

  @NonNull
  public final LinearLayout actionRow2;

  @NonNull
  public final LinearLayout actionRow3;

  @NonNull
  public final LinearLayout actionRow4;

  @NonNull
  public final LinearLayout actionRow5;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView medalRecycler;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView friendText;

  @NonNull
  public final TextView visitorText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nobilityText;

  @NonNull
  public final TextView familyText;

  /**
   * These three use custom TextView subclasses, so code that needs their extra behavior should use
   * these fields, not a plain TextView cast.
   */
  @NonNull
  public final UidTextView uidText;

  @NonNull
  public final LevelTextView levelView;

  @NonNull
  public final VTextView vipText;

  @NonNull
  public final TextView sendGiftText;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group. Changing its visibility changes that of every view it
   * references.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView redDotText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Like the other three bound values, this starts null and changes only through its setter in the
   * subclass. Each setter accepts null.
   */
  public UserInfo mUserInfo;

  public MineViewModel mMineViewModel;

  public UserPageViewModel mUserPageViewModel;

  public UserInfoFragment.ClickHandler mListener;

  /**
   * The argument order must match the order in which the subclass passes its views. Swapping two
   * arguments of the same type compiles without error but binds the wrong view.
   */
  public UserInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaView, FamilyEnterLayout familyEnterLayout, ConstraintLayout rootLayout,
      SimpleDraweeView avatarView, ImageView genderIcon, ImageView levelIcon,
      SimpleDraweeView bgAvatar, SimpleDraweeView frameAvatar, ImageView closeIcon,
      ImageView backIcon, ImageView moreIcon, ImageView shareIcon, LinearLayout actionRow1,
      LinearLayout actionRow2, LinearLayout actionRow3, LinearLayout actionRow4,
      LinearLayout actionRow5, ConstraintLayout headerLayout, LinearLayout infoRow,
      RelativeLayout tabLayout, ConstraintLayout bottomLayout, ConstraintLayout contentLayout,
      RecyclerView medalRecycler, RecyclerView giftRecycler, TextView nicknameText, TextView idText,
      TextView ageText, TextView followText, TextView followingText, TextView fansText,
      TextView friendText, TextView visitorText, TextView likeText, TextView signText,
      TextView coinText, TextView diamondText, TextView levelText, TextView nobilityText,
      TextView familyText, UidTextView uidText, LevelTextView levelView, VTextView vipText,
      TextView sendGiftText, TextView chatText, View divider, Group groupView, ImageView badgeImage,
      TextView redDotText, ConstraintLayout emptyLayout) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaView = svgaView;
    this.familyEnterLayout = familyEnterLayout;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.bgAvatar = bgAvatar;
    this.frameAvatar = frameAvatar;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.shareIcon = shareIcon;
    this.actionRow1 = actionRow1;
    this.actionRow2 = actionRow2;
    this.actionRow3 = actionRow3;
    this.actionRow4 = actionRow4;
    this.actionRow5 = actionRow5;
    this.headerLayout = headerLayout;
    this.infoRow = infoRow;
    this.tabLayout = tabLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.medalRecycler = medalRecycler;
    this.giftRecycler = giftRecycler;
    this.nicknameText = nicknameText;
    this.idText = idText;
    this.ageText = ageText;
    this.followText = followText;
    this.followingText = followingText;
    this.fansText = fansText;
    this.friendText = friendText;
    this.visitorText = visitorText;
    this.likeText = likeText;
    this.signText = signText;
    this.coinText = coinText;
    this.diamondText = diamondText;
    this.levelText = levelText;
    this.nobilityText = nobilityText;
    this.familyText = familyText;
    this.uidText = uidText;
    this.levelView = levelView;
    this.vipText = vipText;
    this.sendGiftText = sendGiftText;
    this.chatText = chatText;
    this.divider = divider;
    this.groupView = groupView;
    this.badgeImage = badgeImage;
    this.redDotText = redDotText;
    this.emptyLayout = emptyLayout;
  }

  /**
   * The four setters are abstract, so how a change reaches the views depends on the subclass that
   * implements them.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

  public abstract void setUserPageViewModel(@Nullable UserPageViewModel userPageViewModel);

  public abstract void setListener(@Nullable UserInfoFragment.ClickHandler listener);

  public static UserInfoFragmentBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the fragment_user layout on this view, and the
    // result is cast to this type. The view must come from that layout for the cast to hold.
    return (UserInfoFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user);
  }
}

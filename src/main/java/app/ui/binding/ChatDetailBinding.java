/*
 * Holds the views of the fragment_chat_detail layout and the two variables it binds: a
 * ChatUserViewModel and the fragment's ChatDetailActions handler. The constructor receives every
 * view already resolved and stores each one in a final field of the same name. The static bind
 * methods attach this type to an inflated fragment_chat_detail view tree. Subclasses implement
 * setHandler and setViewModel. getHandler only reads back mHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.FamilyTagLayout;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.imlib.chat.action.EmojiLayout;
import com.dallenia.refresh.view.PagingRefreshLayout;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.chat.state.ChatUserViewModel;
import com.dallenia.star.chat.ui.ChatDetailFragment;
import com.dallenia.star.chat.ui.ChatRecordingView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views are exposed as public final fields, so callers reach them directly with no lookup cost.
 */
public abstract class ChatDetailBinding extends ViewDataBinding {

  // variables
  public ChatUserViewModel mViewModel;
  /**
   * Null until something assigns it. getHandler returns it as it is.
   */
  public ChatDetailFragment.ChatDetailActions mHandler;
  // fields
  @NonNull
  public final TextView ageText;
  @NonNull
  public final SimpleDraweeView coverAvatar;
  @NonNull
  public final ConstraintLayout actionLayout;
  @NonNull
  public final LevelTextView levelText;
  /**
   * micLayout, actionLayout and the other ConstraintLayout fields are containers whose child views
   * are also held as fields of their own.
   */
  @NonNull
  public final ConstraintLayout micLayout;
  @NonNull
  public final TextView sendText;
  @NonNull
  public final FamilyTagLayout familyTag;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ConstraintLayout information;
  @NonNull
  public final ConstraintLayout panelLayout;
  /**
   * bodyLayout, headerLayout and footerLayout are distinct fields of the same type, so the
   * constructor must receive them in the declared parameter order. Swapping two same-typed
   * arguments would compile and silently mix up the views.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final ConstraintLayout rowLayout;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final EmojiLayout emojiLayout;
  @NonNull
  public final EditText inputEdit;
  @Nullable
  public final FamilyTagLayout familyTagTwo;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final FrameLayout frameLayout;
  /**
   * A ConstraintLayout Group has no drawing of its own. It changes the visibility of the views it
   * references together.
   */
  @NonNull
  public final Group groupView;
  @NonNull
  public final ConstraintLayout giftLayout;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final SimpleDraweeView avatarView;
  @NonNull
  public final ImageView micIcon;
  @NonNull
  public final SimpleDraweeView sendAvatar;
  @NonNull
  public final ImageView moreIcon;
  @NonNull
  public final SimpleDraweeView micAvatar;
  /**
   * The many SimpleDraweeView fields are distinguished only by name. Each one is a separate image
   * view that loads its own picture.
   */
  @NonNull
  public final SimpleDraweeView crownAvatar;
  @NonNull
  public final SimpleDraweeView giftAvatar;
  @NonNull
  public final SimpleDraweeView roomAvatar;
  @NonNull
  public final SVGAImageView svgaView;
  @NonNull
  public final ImageView shareIcon;
  @NonNull
  public final SimpleDraweeView seatAvatar;
  @NonNull
  public final ImageView settingIcon;
  @NonNull
  public final ImageView sendIcon;
  @NonNull
  public final ImageView voiceIcon;
  @NonNull
  public final LinearLayout tagLayout;
  @NonNull
  public final LinearLayout buttonLayout;
  @NonNull
  public final LinearLayout rankLayout;
  @NonNull
  public final LinearLayout columnLayout;
  @NonNull
  public final LinearLayout menuLayout;
  @NonNull
  public final ConstraintLayout infoLayout;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final ProgressBar loadingBar;
  /**
   * The field type is the fragment's own recording widget, so views of this type can be used
   * without a cast.
   */
  @NonNull
  public final ChatRecordingView recordingView;
  /**
   * Held by its concrete type, so paging and refresh calls need no cast.
   */
  @NonNull
  public final PagingRefreshLayout refreshLayout;
  @NonNull
  public final TextView nickText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView scoreText;
  @NonNull
  public final TextView idText;
  @NonNull
  public final TextView likeText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView priceText;
  /**
   * uidText and vText use custom TextView types, while the other text fields are plain TextView.
   */
  @NonNull
  public final UidTextView uidText;
  @NonNull
  public final TextView replyText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView rankText;
  @NonNull
  public final TextView titleTextTwo;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final VTextView vText;
  @NonNull
  public final TextView originText;
  @NonNull
  public final TextView subtitleTextTwo;
  @NonNull
  public final TextView descText;
  @NonNull
  public final View dividerView;

  /**
   * Parameters are listed in the same order as the fields, and the body assigns them in that
   * order. The argument passed for familyTagTwo may be null.
   */
  public ChatDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull TextView ageText
    , @NonNull SimpleDraweeView coverAvatar
    , @NonNull ConstraintLayout actionLayout
    , @NonNull LevelTextView levelText
    , @NonNull ConstraintLayout micLayout
    , @NonNull TextView sendText
    , @NonNull FamilyTagLayout familyTag
    , @NonNull CardView cardView
    , @NonNull ConstraintLayout information
    , @NonNull ConstraintLayout panelLayout
    , @NonNull ConstraintLayout bodyLayout
    , @NonNull ConstraintLayout headerLayout
    , @NonNull ConstraintLayout rowLayout
    , @NonNull TextView cancelText
    , @NonNull EmojiLayout emojiLayout
    , @NonNull EditText inputEdit
    , @Nullable FamilyTagLayout familyTagTwo
    , @NonNull ConstraintLayout footerLayout
    , @NonNull FrameLayout frameLayout
    , @NonNull Group groupView
    , @NonNull ConstraintLayout giftLayout
    , @NonNull ImageView closeIcon
    , @NonNull SimpleDraweeView avatarView
    , @NonNull ImageView micIcon
    , @NonNull SimpleDraweeView sendAvatar
    , @NonNull ImageView moreIcon
    , @NonNull SimpleDraweeView micAvatar
    , @NonNull SimpleDraweeView crownAvatar
    , @NonNull SimpleDraweeView giftAvatar
    , @NonNull SimpleDraweeView roomAvatar
    , @NonNull SVGAImageView svgaView
    , @NonNull ImageView shareIcon
    , @NonNull SimpleDraweeView seatAvatar
    , @NonNull ImageView settingIcon
    , @NonNull ImageView sendIcon
    , @NonNull ImageView voiceIcon
    , @NonNull LinearLayout tagLayout
    , @NonNull LinearLayout buttonLayout
    , @NonNull LinearLayout rankLayout
    , @NonNull LinearLayout columnLayout
    , @NonNull LinearLayout menuLayout
    , @NonNull ConstraintLayout infoLayout
    , @NonNull TextView tipText
    , @NonNull ProgressBar loadingBar
    , @NonNull ChatRecordingView recordingView
    , @NonNull PagingRefreshLayout refreshLayout
    , @NonNull TextView nickText
    , @NonNull TextView timeText
    , @NonNull TextView hintText
    , @NonNull TextView scoreText
    , @NonNull TextView idText
    , @NonNull TextView likeText
    , @NonNull TextView countText
    , @NonNull TextView priceText
    , @NonNull UidTextView uidText
    , @NonNull TextView replyText
    , @NonNull TextView statusText
    , @NonNull TextView rankText
    , @NonNull TextView titleTextTwo
    , @NonNull TextView nameText
    , @NonNull VTextView vText
    , @NonNull TextView originText
    , @NonNull TextView subtitleTextTwo
    , @NonNull TextView descText
    , @NonNull View dividerView
  ) {
    // The superclass must be initialized before any final field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.ageText = ageText;
    this.coverAvatar = coverAvatar;
    this.actionLayout = actionLayout;
    this.levelText = levelText;
    this.micLayout = micLayout;
    this.sendText = sendText;
    this.familyTag = familyTag;
    this.cardView = cardView;
    this.information = information;
    this.panelLayout = panelLayout;
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.rowLayout = rowLayout;
    this.cancelText = cancelText;
    this.emojiLayout = emojiLayout;
    this.inputEdit = inputEdit;
    // The only assignment here that may store null.
    this.familyTagTwo = familyTagTwo;
    this.footerLayout = footerLayout;
    this.frameLayout = frameLayout;
    this.groupView = groupView;
    this.giftLayout = giftLayout;
    this.closeIcon = closeIcon;
    this.avatarView = avatarView;
    this.micIcon = micIcon;
    this.sendAvatar = sendAvatar;
    this.moreIcon = moreIcon;
    this.micAvatar = micAvatar;
    this.crownAvatar = crownAvatar;
    this.giftAvatar = giftAvatar;
    this.roomAvatar = roomAvatar;
    this.svgaView = svgaView;
    this.shareIcon = shareIcon;
    this.seatAvatar = seatAvatar;
    this.settingIcon = settingIcon;
    this.sendIcon = sendIcon;
    this.voiceIcon = voiceIcon;
    this.tagLayout = tagLayout;
    this.buttonLayout = buttonLayout;
    this.rankLayout = rankLayout;
    this.columnLayout = columnLayout;
    this.menuLayout = menuLayout;
    this.infoLayout = infoLayout;
    this.tipText = tipText;
    this.loadingBar = loadingBar;
    this.recordingView = recordingView;
    this.refreshLayout = refreshLayout;
    this.nickText = nickText;
    this.timeText = timeText;
    this.hintText = hintText;
    this.scoreText = scoreText;
    this.idText = idText;
    this.likeText = likeText;
    this.countText = countText;
    this.priceText = priceText;
    this.uidText = uidText;
    this.replyText = replyText;
    this.statusText = statusText;
    this.rankText = rankText;
    this.titleTextTwo = titleTextTwo;
    this.nameText = nameText;
    this.vText = vText;
    this.originText = originText;
    this.subtitleTextTwo = subtitleTextTwo;
    this.descText = descText;
    this.dividerView = dividerView;
  }
  //Methods

  @NonNull
  public static ChatDetailBinding bind(@NonNull View view) {
    // Uses the process-wide default binding component, so callers don't need to supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ChatDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on view being the root of fragment_chat_detail. The layout id tells the
    // library which binding type to build or return.
    return (ChatDetailBinding)ViewDataBinding.bind(bindingComponent, view, app.main.ui.R.layout.fragment_chat_detail);
  }
  //getters
  @Nullable
  public ChatDetailFragment.ChatDetailActions getHandler(){
    // Returns the stored handler without any check. It may be null.
    return mHandler;
  }
  public abstract void setHandler(@Nullable ChatDetailFragment.ChatDetailActions handler);
  public abstract void setViewModel(@Nullable ChatUserViewModel viewModel);

}

/*
 * Declares the view references of a seat item layout, along with state fields for the seat's
 * index, width type and status. Most of the fourteen views are stored once under one name and
 * again under a second name, so two or three fields can point at the same view. setSeatIndex and
 * setSeatStatus are abstract, which leaves their binding to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrivo.model.pb.Seat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.dallenia.chatroomsignal.widgets.textview.MoGradualChangeTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class SeatItemBinding extends ViewDataBinding {

  @NonNull
  public final SVGAImageView svgaAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final SiLottieAnimationView siLottieAnimation;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final MoGradualChangeTextView gradualText;

  // The names the seat item layout's code reads the same views under (by id: binding_4,
  // tv_name, seat_voice_iv, avatar_frame, tag_owner, tag_admin, lottie, seat_layout,
  // seat_emoji_view, seat_speak_sdv).
  public final TextView attractionText;
  public final MoGradualChangeTextView nicknameText;
  public final ImageView muteIcon;
  public final SVGAImageView avatarFrame;
  public final TextView ownerBadge;
  public final TextView hostBadge;
  public final LottieAnimationView cheapGiftAnim;
  public final FrameLayout seatLayout;
  public final SimpleDraweeView emojiView;
  public final SiLottieAnimationView voiceLav;
  // LayoutNewmicSeatlayoutItemBinding's names of the bound views (binding_1, binding_3, binding_4).
  public final ImageView seatBgIv;
  public final ImageView seatIv;
  public final TextView attractionTv;

  public Integer mSeatIndex;

  /** The seat's width type, as NewMicSeatItemLayout sets it. */
  public Integer mSeatWidthType;

  /**
   * Only stores the value: nothing is marked dirty and no rebind is requested, so this call
   * updates no view that depends on the value.
   */
  public void setSeatWidthType(@Nullable Integer seatWidthType) {
    mSeatWidthType = seatWidthType;
  }

  /**
   * Paired with the abstract setSeatStatus; nothing in this class writes it.
   */
  public Seat.SeatStatus mSeatStatus;

  public SeatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaAnimation, LottieAnimationView lottieAnimation, LinearLayout container,
      SimpleDraweeView avatarImage, AvatarView avatarView, FrameLayout frameLayout,
      ImageView topImage, ImageView bottomImage, SiLottieAnimationView siLottieAnimation,
      ImageView badgeImage, TextView nameText, TextView levelText, TextView coinText,
      MoGradualChangeTextView gradualText) {
    // The superclass takes the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaAnimation = svgaAnimation;
    this.lottieAnimation = lottieAnimation;
    this.container = container;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.frameLayout = frameLayout;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.siLottieAnimation = siLottieAnimation;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.coinText = coinText;
    this.gradualText = gradualText;
    // The aliases copy the same references, so a view changed through one name changes under every
    // name. coinText, for example, is also attractionText and attractionTv, and container and
    // avatarView are the only views with no second name.
    this.attractionText = coinText;
    this.nicknameText = gradualText;
    this.muteIcon = badgeImage;
    this.avatarFrame = svgaAnimation;
    this.ownerBadge = levelText;
    this.hostBadge = nameText;
    this.cheapGiftAnim = lottieAnimation;
    this.seatLayout = frameLayout;
    this.emojiView = avatarImage;
    this.voiceLav = siLottieAnimation;
    // seatBgIv is bottomImage and seatIv is topImage, so code that uses the
    // LayoutNewmicSeatlayoutItemBinding names reaches those two image views.
    this.seatBgIv = bottomImage;
    this.seatIv = topImage;
    this.attractionTv = coinText;
  }

  /**
   * Abstract, so the subclass decides how an index is stored and bound.
   */
  public abstract void setSeatIndex(@Nullable Integer SeatIndex);

  public abstract void setSeatStatus(@Nullable Seat.SeatStatus SeatStatus);
}

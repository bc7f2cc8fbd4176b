/*
 * Abstract binding holding final references to nineteen views of a room input and emoji panel.
 * They are an EditText, an ImageView next to it, a set of LinearLayouts each paired with a
 * TextView, two more ImageViews, a RoomEmojiView, an RtlViewPager, a RecyclerView, a FrameLayout,
 * a TextView and a plain View. It declares no variables and no inflate or bind helpers, so
 * instances exist only through a subclass, which supplies every view through the single
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;

public abstract class RoomEmojiPanelBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout bottomCloseLayout;

  @NonNull
  public final LinearLayout bottomInputLayout;

  @NonNull
  public final RoomEmojiView emotionView;

  @NonNull
  public final ImageView ivTrumpet;

  @NonNull
  public final ImageView ivTrumpetShow;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llTrumpet;

  @NonNull
  public final RecyclerView recyclerEmojiIndicator;

  @NonNull
  public final FrameLayout rlSpace;

  @NonNull
  public final EditText roomEt;

  @NonNull
  public final ImageView roomSendBtn;

  @NonNull
  public final TextView tvEmojiResFrom;

  @NonNull
  public final TextView tvHornAll;

  @NonNull
  public final TextView tvHornRegion;

  @NonNull
  public final TextView tvHornRoom;

  @NonNull
  public final View vSpace;

  @NonNull
  public final RtlViewPager vpEmojiPager;

  /**
   * The nineteen view parameters are in the same order as the field declarations. A subclass must
   * pass views in this order, because swapping two views of the same type would not fail.
   */
  public RoomEmojiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomCloseLayout, LinearLayout bottomInputLayout, RoomEmojiView emotionView,
      ImageView ivTrumpet, ImageView ivTrumpetShow, LinearLayout llAll, LinearLayout llRegion,
      LinearLayout llRoom, LinearLayout llTrumpet, RecyclerView recyclerEmojiIndicator,
      FrameLayout rlSpace, EditText roomEt, ImageView roomSendBtn, TextView tvEmojiResFrom,
      TextView tvHornAll, TextView tvHornRegion, TextView tvHornRoom, View vSpace,
      RtlViewPager vpEmojiPager) {
    // _localFieldCount tells the base class how many observable fields it may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCloseLayout = bottomCloseLayout;
    this.bottomInputLayout = bottomInputLayout;
    this.emotionView = emotionView;
    this.ivTrumpet = ivTrumpet;
    this.ivTrumpetShow = ivTrumpetShow;
    this.llAll = llAll;
    this.llRegion = llRegion;
    this.llRoom = llRoom;
    this.llTrumpet = llTrumpet;
    this.recyclerEmojiIndicator = recyclerEmojiIndicator;
    this.rlSpace = rlSpace;
    this.roomEt = roomEt;
    this.roomSendBtn = roomSendBtn;
    this.tvEmojiResFrom = tvEmojiResFrom;
    this.tvHornAll = tvHornAll;
    this.tvHornRegion = tvHornRegion;
    this.tvHornRoom = tvHornRoom;
    this.vSpace = vSpace;
    this.vpEmojiPager = vpEmojiPager;
  }
}

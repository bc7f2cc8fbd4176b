/*
 * Holds the views of a panel built around a RoomBgmVolumeProgressView: close, plus, minus, mute
 * and bgm icons, two side LinearLayouts, a list, a title and an included SimpleTextBinding. It
 * also keeps two variables, the RoomBgmMode and a muted flag. Their setters are abstract, so a
 * subclass decides how they update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.dallenia.chatroom.widget.RoomBgmVolumeProgressView;

public abstract class RoomBgmBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final RoomBgmVolumeProgressView volumeProgress;
  public final android.widget.LinearLayout leftPanel;
  public final android.widget.ImageView plusIcon;
  public final android.widget.ImageView muteIcon;
  public final LinearLayout rightPanel;
  public final android.widget.ImageView minusIcon;
  public final android.widget.TextView titleText;
  public final com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout immerseLayout;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final android.widget.ImageView closeIcon;
  /**
   * A nested binding rather than a view; the included layout's own views are reached through it.
   */
  public final SimpleTextBinding headerBinding;
  public final android.widget.ImageView bgmIcon;

    public com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode mBgmMode;
    /**
     * A boxed Boolean that can be null; unboxing it without a check would throw a
     * NullPointerException.
     */
    public Boolean mMuted;

  /**
   * The constructor order differs from the field order, so a subclass must pass views in this
   * order.
   */
  public RoomBgmBinding(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout,
    com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout immerseLayout,
    android.widget.ImageView closeIcon, android.widget.ImageView minusIcon,
    android.widget.ImageView plusIcon, android.widget.ImageView muteIcon,
    android.widget.ImageView bgmIcon, android.widget.LinearLayout leftPanel,
    LinearLayout rightPanel, androidx.recyclerview.widget.RecyclerView listView,
    RoomBgmVolumeProgressView volumeProgress, android.widget.TextView titleText,
    SimpleTextBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.immerseLayout = immerseLayout;
    this.closeIcon = closeIcon;
    this.minusIcon = minusIcon;
    this.plusIcon = plusIcon;
    this.muteIcon = muteIcon;
    this.bgmIcon = bgmIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listView = listView;
    this.volumeProgress = volumeProgress;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
  }

  public abstract void setBgmMode(com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode bgmMode);

  /**
   * Returns the stored mode as is; it is null until a value is stored. mMuted has no matching
   * getter.
   */
  public com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode getBgmMode() {
    return mBgmMode;
  }

  public abstract void setMuted(Boolean muted);

}

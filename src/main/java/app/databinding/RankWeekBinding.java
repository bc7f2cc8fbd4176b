/*
 * Abstract binding for the weekly ranking screen. It exposes the top-one avatar and crown, the
 * refresh layout, the ranking RecyclerView, the header texts and the level score view. Besides
 * views it carries one layout variable, a RankWeekFragment.UserClickHandler, whose setter is left
 * to the concrete subclass so that it can also flag the binding dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room2.fragment.RankWeekFragment;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class RankWeekBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final ImageView crownIcon;

  public final ImageView topOneIcon;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView rankList;

  public final ConstraintLayout topLayout;

  public final TextView firstRankText;

  public final TextView secondRankText;

  public final TextView titleText;

  public final LevelTextView scoreText;

  /**
   * Holds the current click handler, which stays null until setCallback runs. The subclass reads
   * it at click time rather than copying it into each listener.
   */
  public RankWeekFragment.UserClickHandler callback;

  public RankWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView crownIcon, ImageView topOneIcon,
      SwipeRefreshLayout refreshLayout, RecyclerView rankList, ConstraintLayout topLayout,
      TextView firstRankText, TextView secondRankText, TextView titleText,
      LevelTextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.crownIcon = crownIcon;
    this.topOneIcon = topOneIcon;
    this.refreshLayout = refreshLayout;
    this.rankList = rankList;
    this.topLayout = topLayout;
    this.firstRankText = firstRankText;
    this.secondRankText = secondRankText;
    this.titleText = titleText;
    this.scoreText = scoreText;
  }

  /**
   * Implementations must assign the field and request a rebind so the views see the new handler.
   */
  public abstract void setCallback(RankWeekFragment.UserClickHandler callback);
}

/*
 * Abstract binding for the daily rank screen: an avatar, a pull-to-refresh container, the rank
 * list, a root layout and three text views, one of which shows a level. It also has a listener
 * variable whose setter a subclass implements. The views are set once through the constructor and
 * do not change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room2.fragment.RankTodayFragment;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class RankTodayBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LevelTextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * Backing field for the listener variable; setRankListener is meant to change it.
   */
  public RankTodayFragment.SearchClickHandler mRankListener;

  /**
   * The parameter order puts nameText and valueText before levelText, unlike the field order, so
   * callers must follow the parameters.
   */
  public RankTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, SwipeRefreshLayout refreshLayout, RecyclerView rankList,
      ConstraintLayout rootLayout, TextView nameText, TextView valueText,
      LevelTextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.refreshLayout = refreshLayout;
    this.rankList = rankList;
    this.rootLayout = rootLayout;
    this.levelText = levelText;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  /**
   * Subclasses store the handler and wire it to the views as they choose; null is allowed.
   */
  public abstract void setRankListener(@Nullable RankTodayFragment.SearchClickHandler rankListener);
}

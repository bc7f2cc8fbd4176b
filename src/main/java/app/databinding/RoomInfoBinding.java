/*
 * Gives typed access to twenty-two views of one layout: a ConstraintLayout, five LinearLayouts, a
 * RecyclerView and fifteen TextViews. A concrete subclass passes each view into the protected
 * constructor. That constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores every view in a final field. Because each field is final and
 * assigned once, callers read the views straight from the binding for its whole lifetime with no
 * lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RoomInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCurWeek;

  @NonNull
  public final android.widget.LinearLayout llGames;

  @NonNull
  public final android.widget.LinearLayout llHistoryTitle;

  @NonNull
  public final android.widget.LinearLayout llNextStall;

  @NonNull
  public final android.widget.LinearLayout llProfit;

  @NonNull
  public final android.widget.LinearLayout llWeekTitle;

  /**
   * Only the reference is held here; nothing in this class sets the list's adapter or layout
   * manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlWeek;

  @NonNull
  public final android.widget.TextView tvGames;

  @NonNull
  public final android.widget.TextView tvGamesDesc;

  @NonNull
  public final android.widget.TextView tvHistory;

  @NonNull
  public final android.widget.TextView tvHistoryGames;

  @NonNull
  public final android.widget.TextView tvHistoryIncome;

  @NonNull
  public final android.widget.TextView tvHistoryStatus;

  @NonNull
  public final android.widget.TextView tvHistoryWeek;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.TextView tvNextDesc;

  @NonNull
  public final android.widget.TextView tvProfit;

  @NonNull
  public final android.widget.TextView tvProfitDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWeek;

  @NonNull
  public final android.widget.TextView tvWeekDate;

  @NonNull
  public final android.widget.TextView tvWeekProfit;

  /**
   * Views are matched to fields by position only, so two TextView arguments swapped at a call site
   * would still compile and land on the wrong fields.
   */
  protected RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clCurWeek,
      android.widget.LinearLayout llGames,
      android.widget.LinearLayout llHistoryTitle,
      android.widget.LinearLayout llNextStall,
      android.widget.LinearLayout llProfit,
      android.widget.LinearLayout llWeekTitle,
      androidx.recyclerview.widget.RecyclerView rlWeek,
      android.widget.TextView tvGames,
      android.widget.TextView tvGamesDesc,
      android.widget.TextView tvHistory,
      android.widget.TextView tvHistoryGames,
      android.widget.TextView tvHistoryIncome,
      android.widget.TextView tvHistoryStatus,
      android.widget.TextView tvHistoryWeek,
      android.widget.TextView tvNext,
      android.widget.TextView tvNextDesc,
      android.widget.TextView tvProfit,
      android.widget.TextView tvProfitDesc,
      android.widget.TextView tvTitle,
      android.widget.TextView tvWeek,
      android.widget.TextView tvWeekDate,
      android.widget.TextView tvWeekProfit) {
    // Java requires the super call first, so ViewDataBinding holds the root view before any field
    // below is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCurWeek = clCurWeek;
    this.llGames = llGames;
    this.llHistoryTitle = llHistoryTitle;
    this.llNextStall = llNextStall;
    this.llProfit = llProfit;
    this.llWeekTitle = llWeekTitle;
    this.rlWeek = rlWeek;
    this.tvGames = tvGames;
    this.tvGamesDesc = tvGamesDesc;
    this.tvHistory = tvHistory;
    this.tvHistoryGames = tvHistoryGames;
    this.tvHistoryIncome = tvHistoryIncome;
    this.tvHistoryStatus = tvHistoryStatus;
    this.tvHistoryWeek = tvHistoryWeek;
    this.tvNext = tvNext;
    this.tvNextDesc = tvNextDesc;
    this.tvProfit = tvProfit;
    this.tvProfitDesc = tvProfitDesc;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
    this.tvWeekDate = tvWeekDate;
    this.tvWeekProfit = tvWeekProfit;
  }
}

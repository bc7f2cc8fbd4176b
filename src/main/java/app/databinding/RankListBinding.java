/*
 * Holds nine view references for a layout with three RecyclerViews, a header LinearLayout, three
 * TextViews and two plain views. No variables, inflate helpers or binding logic appear, so the
 * constructor is the only entry and a subclass supplies every view.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RankListBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView topRecycler;
  public final androidx.recyclerview.widget.RecyclerView middleRecycler;
  public final android.widget.LinearLayout headerPanel;
  public final RecyclerView listRecycler;
  public final android.widget.TextView titleText;
  public final android.widget.TextView countText;
  public final android.widget.TextView emptyText;
  public final android.view.View dividerView;
  public final android.view.View footerView;

  /**
   * Each argument is stored exactly as given, null included. The parameter order matches the field
   * order here.
   */
  public RankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView topRecycler,
    androidx.recyclerview.widget.RecyclerView middleRecycler,
    android.widget.LinearLayout headerPanel,
    androidx.recyclerview.widget.RecyclerView listRecycler, android.widget.TextView titleText,
    android.widget.TextView countText, android.widget.TextView emptyText,
    android.view.View dividerView, android.view.View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRecycler = topRecycler;
    this.middleRecycler = middleRecycler;
    this.headerPanel = headerPanel;
    this.listRecycler = listRecycler;
    this.titleText = titleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }

}

/*
 * Holds typed references to seven views of a task screen layout: two constraint layouts, a title
 * bar, two recycler views and two text views. It is abstract and binds nothing itself. A subclass
 * finds the views and passes them to the constructor, and the final fields then stay fixed for the
 * life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public abstract class ActivityTaskBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final TextView footerText;

  /**
   * The parameters come in a different order from the field declarations (root, title, content,
   * first list, second list, empty text, footer text), so a subclass must follow this parameter
   * order.
   */
  public ActivityTaskBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommonTitleLayout titleLayout, ConstraintLayout contentLayout,
      RecyclerView firstList, RecyclerView secondList, TextView emptyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstList = firstList;
    this.emptyText = emptyText;
    this.rootLayout = rootLayout;
    this.secondList = secondList;
    this.titleLayout = titleLayout;
    this.footerText = footerText;
  }
}

/*
 * Holds the title bar, list and status text views of a title-over-list layout for a generated
 * subclass, with no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public abstract class BaseTitleListBinding extends ViewDataBinding {
  public final CommonTitleLayout titleLayout;

  public final RecyclerView recyclerView;

  public final TextView statusText;

  public BaseTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayout titleLayout, RecyclerView recyclerView, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }
}

/*
 * Abstract binding for the fragment_bottom_gold layout with a loading bar, a list and five text
 * views, plus a CoinsActions presenter variable set through the abstract setPresenter. bind wraps
 * a view already inflated from that layout rather than inflating one, and returns the subclass the
 * binding mapper resolves for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.ui.CoinsFragment.CoinsActions;
import com.dallenia.star.R;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
   public final TextView actionText;
   public final TextView countText;
   public final TextView emptyText;
   public final ProgressBar loadingBar;
   /**
    * Not final, and null until a presenter is assigned.
    */
   public CoinsActions presenter;
   public final RecyclerView recyclerView;
   public final TextView subtitleText;
   public final TextView titleText;

   public RecyclerProgressBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar loadingBar, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, TextView emptyText, TextView actionText) {
      super(bindingComponent, view, localFieldCount);
      this.loadingBar = loadingBar;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.emptyText = emptyText;
      this.actionText = actionText;
   }

   public static RecyclerProgressBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static RecyclerProgressBinding bind(View view, Object component) {
      // Looks up the binding for fragment_bottom_gold through the component, and the cast assumes
      // that layout's binding extends this class.
      return (RecyclerProgressBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bottom_gold);
   }

   public abstract void setPresenter(CoinsActions presenter);
}

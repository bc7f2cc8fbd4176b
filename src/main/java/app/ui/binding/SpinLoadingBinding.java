/*
 * Abstract binding for the fragment_gold_item layout, holding a spinner and a message text, plus a
 * CoinsActions presenter variable set through the abstract setPresenter. bind wraps an
 * already-inflated view of that layout through the default component or a given one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.coins.ui.CoinsFragment.CoinsActions;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.load.SpinKitView;

public abstract class SpinLoadingBinding extends ViewDataBinding {
   public final TextView messageText;
   public CoinsActions presenter;
   public final SpinKitView spinner;

   public SpinLoadingBinding(Object bindingComponent, View view, int localFieldCount, SpinKitView spinner, TextView messageText) {
      super(bindingComponent, view, localFieldCount);
      this.spinner = spinner;
      this.messageText = messageText;
   }

   public static SpinLoadingBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static SpinLoadingBinding bind(View view, Object component) {
      // Resolved against fragment_gold_item, so the cast holds only if that layout's binding
      // extends this class.
      return (SpinLoadingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_gold_item);
   }

   public abstract void setPresenter(CoinsActions presenter);
}

/*
 * Base binding for the fragment_pop_input layout. It holds an edit text, an image, a title bar and
 * two text views, plus a PopViewModel and a PopInputClickHandler as bound variables. Instances
 * come from bind on an already inflated view. The abstract setters are implemented by the
 * generated subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.ui.page.PopInputFragment;

public abstract class BasePopInputBinding extends ViewDataBinding {
  public final EditText editText;

  public final ImageView imageView;

  public final CommonTitleLayout titleLayout;

  public final TextView textView1;

  public final TextView textView2;

  public PopViewModel mViewModel;

  /**
   * Exposed through getListener and stays null until set.
   */
  public PopInputFragment.PopInputClickHandler mListener;

  public BasePopInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView, CommonTitleLayout titleLayout, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView ;
    this.titleLayout = titleLayout ;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(PopViewModel viewModel);

  public abstract void setListener(PopInputFragment.PopInputClickHandler listener);

  public PopInputFragment.PopInputClickHandler getListener() {
    return mListener;
  }

  public static BasePopInputBinding bind(View view) {
    // Uses the default component. The cast in the overload assumes the view came from
    // fragment_pop_input.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePopInputBinding bind(View view, Object component) {
    // Returns the binding already on the view, or creates one through the library's mapper.
    return (BasePopInputBinding)bind(component, view, R.layout.fragment_pop_input);
  }
}

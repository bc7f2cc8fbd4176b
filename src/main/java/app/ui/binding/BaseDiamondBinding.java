/*
 * Base binding for the fragment_diamond layout. It holds an image, a title bar, a progress bar, a
 * list, a scroll view and seven text views, plus one bound variable, an ExchangeActions listener.
 * The abstract setListener belongs to the generated subclass, and getListener returns whatever was
 * stored. inflate builds the layout detached from any parent, so the caller decides where the view
 * goes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.DiamondFragment;

public abstract class BaseDiamondBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final CommonTitleLayout titleLayout;

  public final ProgressBar progressBar ;

  public final RecyclerView recyclerView;

  public final ScrollView scrollView ;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3 ;

  public final TextView textView4 ;

  public final TextView textView5 ;

  public final TextView textView6 ;

  public final TextView textView7;

  /**
   * Public and not final, so code can assign it directly. Doing so skips setListener and the
   * rebind the subclass may request there.
   */
  public DiamondFragment.ExchangeActions mListener;

  /**
   * The subclass must pass its views in this parameter order, and a mismatch only shows up as a
   * ClassCastException or a wrong view at runtime.
   */
  public BaseDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CommonTitleLayout titleLayout, ProgressBar progressBar,
      RecyclerView recyclerView, ScrollView scrollView, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleLayout = titleLayout;
    this.progressBar = progressBar ;
    this.recyclerView = recyclerView ;
    this.scrollView = scrollView ;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3  ;
    this.textView4 = textView4  ;
    this.textView5 = textView5  ;
    this.textView6 = textView6  ;
    this.textView7 = textView7;
  }

  public abstract void setListener( DiamondFragment.ExchangeActions listener);

  public DiamondFragment.ExchangeActions getListener() {
    return mListener;
  }

  /**
   * Falls through to the deprecated overload with the default component.
   */
  public static BaseDiamondBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDiamondBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null root and false attach flag mean the view is returned detached.
    return ViewDataBinding.<BaseDiamondBinding>inflateInternal(inflater, R.layout.fragment_diamond, null, false, component);
  }
}

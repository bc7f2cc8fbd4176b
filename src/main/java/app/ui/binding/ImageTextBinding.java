/*
 * Abstract binding for the layout_sign_item7 row with an icon, a divider and a title text, plus a
 * content string variable set through the abstract setContent. Rows are created with inflate,
 * which uses the default component unless one is given and returns the subclass the binding mapper
 * builds for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public abstract class ImageTextBinding extends ViewDataBinding {
   public String content;
   public final View divider;
   public final ImageView iconView;
   public final TextView titleText;

   public ImageTextBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView, View divider, TextView titleText) {
      super(bindingComponent, view, localFieldCount);
      this.iconView = iconView;
      this.divider = divider;
      this.titleText = titleText;
   }

   public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // With attachToRoot false, root only supplies layout params and the caller adds the returned
      // view itself.
      return (ImageTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_item7, root, attachToRoot, component);
   }

   public abstract void setContent(String content);
}

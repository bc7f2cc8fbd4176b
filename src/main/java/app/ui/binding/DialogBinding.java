/*
 * Abstract holder for six views of a dialog layout: back and close icons, a RelativeLayout content
 * area and three texts. It also carries a BlankBaseDialog variable. No inflate helper or setter is
 * declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.BlankBaseDialog;

public abstract class DialogBinding extends ViewDataBinding {
   @NonNull
   public final ImageView backIcon;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final RelativeLayout contentLayout;
   /**
    * Public, mutable and without a setter in this class, so assigning it directly schedules no
    * rebind.
    */
   public BlankBaseDialog viewModel;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView actionText;

   public DialogBinding(Object component, View root, int localFieldCount, ImageView backIcon, ImageView closeIcon, RelativeLayout contentLayout, TextView titleText, TextView subtitleText, TextView actionText) {
      super(component, root, localFieldCount);
      this.backIcon = backIcon;
      this.closeIcon = closeIcon;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.actionText = actionText;
   }
}

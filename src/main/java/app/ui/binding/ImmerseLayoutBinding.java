/*
 * Abstract binding that stores six views in final fields set once by the constructor: an outer
 * frame, a cover image, an immersive constraint layout, an inner content layout, and title and
 * subtitle texts. It declares no variables or factory methods, so a subclass supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseConstraintLayout;

public abstract class ImmerseLayoutBinding extends ViewDataBinding {
   public final FrameLayout container;
   public final ImageView coverImage;
   public final ImmerseConstraintLayout immerseLayout;
   public final ConstraintLayout contentLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * Title comes before subtitle in the argument list, the reverse of the field order.
    */
   public ImmerseLayoutBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout container, ImageView coverImage, ImmerseConstraintLayout immerseLayout, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
      super(bindingComponent, view, localFieldCount);
      this.container = container;
      this.coverImage = coverImage;
      this.immerseLayout = immerseLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}

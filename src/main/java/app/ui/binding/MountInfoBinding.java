/*
 * Abstract binding for a mount info layout. The constructor stores eight views once: icon,
 * background, info container, and the price, days, name, level and tip texts. mountInfo and
 * mountName are mutable fields. Subclasses implement setMountInfo to receive a UserMountInfo,
 * while mountName has no setter here and stays null unless assigned directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class MountInfoBinding extends ViewDataBinding {
   public final SimpleDraweeView bgView;
   public final TextView daysText;
   public final SimpleDraweeView iconView;
   public final ConstraintLayout infoLayout;
   public final TextView levelText;
   public final TextView nameText;
   public final TextView priceText;
   public Syvinex.UserMountInfo mountInfo;
   public String mountName;
   public final TextView tipText;

   /**
    * The two image views come first, icon then background, ahead of the container and the texts.
    */
   public MountInfoBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView iconView, SimpleDraweeView bgView, ConstraintLayout infoLayout, TextView priceText, TextView daysText, TextView nameText, TextView levelText, TextView tipText) {
      super(bindingComponent, view, localFieldCount);
      this.iconView = iconView;
      this.bgView = bgView;
      this.infoLayout = infoLayout;
      this.priceText = priceText;
      this.daysText = daysText;
      this.nameText = nameText;
      this.levelText = levelText;
      this.tipText = tipText;
   }

   public abstract void setMountInfo(Syvinex.UserMountInfo mountInfo);
}

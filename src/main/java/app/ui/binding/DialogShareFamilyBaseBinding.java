/*
 * Abstract holder for a dialog layout's container, list, title, empty-state text and two divider
 * views. A subclass passes the views to the constructor, which stores each in a final field. No
 * inflate or bind factory is declared, so instances come only through a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogShareFamilyBaseBinding extends ViewDataBinding {
   public final LinearLayout container;
   public final View divider;
   public final TextView emptyText;
   public final View footerDivider;
   public final RecyclerView recyclerView;
   public final TextView titleText;

   /**
    * The dividers are typed as plain View, so any view class at those positions is accepted.
    */
   public DialogShareFamilyBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, RecyclerView recyclerView, TextView titleText, TextView emptyText, View divider, View footerDivider) {
      super(bindingComponent, view, localFieldCount);
      this.container = container;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.emptyText = emptyText;
      this.divider = divider;
      this.footerDivider = footerDivider;
   }
}

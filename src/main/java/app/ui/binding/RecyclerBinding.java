/*
 * Abstract binding that exposes only a RecyclerView, stored once in a final field by the
 * constructor that a subclass calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;

   public RecyclerBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
      super(bindingComponent, view, localFieldCount);
      this.recyclerView = recyclerView;
   }
}

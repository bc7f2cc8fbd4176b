/*
 * Holds the typed reference to a layout whose only named child is a RecyclerView; the constructor
 * fills it once.
 */
package app.databinding;

import android.view.View;

public abstract class GiftListBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView giftRecycler;

  public GiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView giftRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftRecycler = giftRecycler;
  }

}

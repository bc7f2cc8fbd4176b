// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnDismissListener): told when a
// picker is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}

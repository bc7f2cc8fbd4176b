/*
 * Turns a permission result list into a PermissionListener callback, but only while the weakly
 * held owner is still reachable; after the owner has been collected the result is dropped.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplitResultObserver implements Observer<List<String>> {
    public WeakReference<Object> ownerRef;
    public PermissionListener listener;
    public int threshold;


    public SplitResultObserver(Object owner, PermissionListener listener, int threshold) {
        ownerRef = new WeakReference<>(owner);
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public void onChanged(List<String> permissions) {
        if (ownerRef != null && ownerRef.get() != null) {
            if (listener != null) {
                // A null list reports denial with an empty list. A shorter list is passed to
                // onDenied unchanged, e.g. threshold 3 with two names returned calls onDenied with
                // those two.
                if (permissions == null) {
                    listener.onDenied(new ArrayList<String>());
                } else if (permissions.size() >= threshold) {
                    // every requested permission came back
                    listener.onGranted(permissions);
                } else {
                    listener.onDenied(permissions);
                }
            }
        }
    }
}

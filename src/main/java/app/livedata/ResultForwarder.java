/*
 * Forwards a permission result list to a RequestListener while the weakly held owner is still
 * reachable, and drops the result once the owner has been collected.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ResultForwarder implements Observer<List<String>> {
    public WeakReference<Object> ownerRef;
    public RequestListener listener;

    public ResultForwarder(Object owner, RequestListener listener) {
        ownerRef = new WeakReference<>(owner);
        this.listener = listener;
    }

    @Override
    public void onChanged(List<String> permissions) {
        if (ownerRef != null && ownerRef.get() != null) {
            if (listener != null) {
                // A null result is forwarded as an empty list, so the listener is not handed null.
                if (permissions == null) {
                    listener.requestPermission(new ArrayList<String>());
                } else {
                    listener.requestPermission(permissions);
                }

            }
        }
    }
}

/*
 * Delivers each value at most once per owner key, like an event, instead of replaying it to every
 * observer. pendingByOwner maps a key to true once that key has received the current value.
 * setValue resets every flag to false, and each observer's wrapper delivers the value only while
 * its key's flag is false, then sets it back to true.
 */
package app.base.livedata;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public class OwnerScopedLiveData<T> extends LiveData<T> {
    public final HashMap<Integer, Boolean> pendingByOwner = new HashMap<>();
    public boolean allowNullValues;

    private void dispatchToObserver( Integer ownerHashCode, Observer<? super T> observer, T value ) {
        Boolean hasPending = pendingByOwner.get(ownerHashCode);
        //没有挂起
        if (!hasPending) {
            pendingByOwner.put(ownerHashCode, true);//标记为挂起
            // A null value reaches the observer only when allowNullValues is set.
            if (value != null || allowNullValues) {
                observer.onChanged(value);
            }
        }
    }

    public final void observeWithOwnerKey(Integer ownerKey, LifecycleOwner owner, final Observer<? super T> observer) {
        // Marking a new key as already delivered stops the value currently held from reaching the
        // new observer when it becomes active. A key already present keeps its flag.
        if (pendingByOwner.get(ownerKey) == null) {//owner未缓存标记
            pendingByOwner.put(ownerKey, true);//将owner缓存至hashMap中
        }
        super.observe(owner, value -> dispatchToObserver(ownerKey, observer, value));
    }

    public void observeInActivity(final AppCompatActivity activity, final Observer<? super T> observer) {
        // Keyed by the identity of the activity's ViewModelStore, so every observer in the same
        // activity shares one delivery flag.
        int ownerHashCode = System.identityHashCode(activity.getViewModelStore());
        observeWithOwnerKey(ownerHashCode, activity, observer);
    }

    public void observeInFragment(Fragment fragment, Observer<? super T> observer) {
        // Observation follows the view lifecycle, but the key comes from the fragment's
        // ViewModelStore, so a recreated view reuses the same key.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        int ownerHashCode = System.identityHashCode(fragment.getViewModelStore());
        observeWithOwnerKey(ownerHashCode, viewLifecycleOwner, observer);
    }

    /** Observes as an event: a fragment by its view, an activity by its view-model store, else by the owner. */
    public void observeEvent(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner instanceof Fragment) observeInFragment((Fragment) owner, observer);
        else if (owner instanceof AppCompatActivity) observeInActivity((AppCompatActivity) owner, observer);
        else observeWithOwnerKey(System.identityHashCode(owner), owner, observer);
    }

    @Override
    public void setValue(T t) {
        // Unless nulls are allowed, a null is dropped before any flag changes, and observers are
        // not called.
        if (t == null && !allowNullValues) return;
        for (HashMap.Entry<Integer, Boolean> entry : pendingByOwner.entrySet()) {
            entry.setValue(false);//标记为未掛起，等待通知（onChanged）
        }
        super.setValue(t);
    }
}

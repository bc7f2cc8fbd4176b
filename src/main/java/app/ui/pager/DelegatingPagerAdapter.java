/*
 * Wraps another PagerAdapter and forwards every adapter call to it, so a subclass can override
 * selected calls while the rest behave exactly like the wrapped adapter. Data-set observers
 * registered through the wrapper are placed on the delegate, so change notifications raised by the
 * delegate reach those observers. Saved and restored pager state also belong to the delegate.
 */
package app.ui.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

public class DelegatingPagerAdapter extends PagerAdapter {

    /**
     * Fixed at construction and not checked for null, so a null delegate fails on the first
     * forwarded call.
     */
    public final PagerAdapter delegate;

    public DelegatingPagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
    }

    public PagerAdapter getDelegate() {
        return delegate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        delegate.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        delegate.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return delegate.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return delegate.getPageWidth(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return delegate.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return delegate.isViewFromObject(view, object);
    }

    /**
     * Goes to the delegate and then to super, so observers registered on the delegate and the
     * pager's own observer on this wrapper are both notified.
     */
    @Override
    public void notifyDataSetChanged() {
        delegate.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registration and unregistration both go to the delegate, so every observer is added and
        // removed on the same adapter.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(@Nullable Parcelable parcel, @Nullable ClassLoader loader) {
        delegate.restoreState(parcel, loader);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // The state returned here is the delegate's, and restoreState hands it back to the
        // delegate.
        return delegate.saveState();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        delegate.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}

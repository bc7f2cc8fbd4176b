/*
 * Tracks selected RecyclerView items by key rather than by position. select and deselect map a
 * position to a key, consult the predicate and update the selected list. They then notify item
 * observers for each changed key and selection listeners once. When the adapter's data changes,
 * the internal observer calls refreshSelection to re-check every selected key.
 */
package app.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class DefaultSelectionTracker<KEY> implements SelectionTracker<KEY> {
    public final String trackerId;
    public final RecyclerView.Adapter<?> adapter;
    public final SelectionPredicate<KEY> predicate;
    public final KeyProvider<KEY> keyProvider;

    /**
     * Each key appears at most once, because select checks contains before adding.
     */
    public final List<KEY> selectedKeys;
    public final List<ItemStateListener<KEY>> observers;
    public final List<SelectionChangeListener<KEY>> listeners;

    /**
     * Registered on the adapter by SelectionBinder; it calls back into refreshSelection.
     */
    public final TrackerDataObserver internalObserver;

    public DefaultSelectionTracker(
            String trackerId,
            RecyclerView.Adapter<?> adapter,
            SelectionPredicate<KEY> predicate,
            KeyProvider<KEY> keyProvider){
        this.trackerId = trackerId;
        this.adapter = adapter;
        this.predicate = predicate;
        this.keyProvider = keyProvider;
        this.selectedKeys = new ArrayList<>();
        this.observers = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.internalObserver = new TrackerDataObserver(this);
    }

    @Override
    public void addObserver(ItemStateListener<KEY> observer) {
        observers.add(observer);
    }

    @Override
    public boolean isSelected(int pos) {
        KEY key = keyProvider.getKey(pos);
        if (key == null) {
            return false;
        } else {
            return selectedKeys.contains(key);
        }
    }

    @Override
    public RecyclerView.AdapterDataObserver getDataObserver() {
        return internalObserver;
    }

    @Override
    public void select(int pos) {
        KEY key = keyProvider.getKey(pos);
        if (key == null) {
            return;
        }
        if (selectedKeys.contains(key)) {
            return;
        }
        if (!predicate.canSetState(key, pos, true)) {
            Logger.logDefault("DefaultSelectionTracker position:" + pos + " can not set state.");
            return;
        }
        // The limit applies only in multi-select mode. With a maximum of 3 and 3 keys held, a
        // fourth select is logged and dropped; -1 never matches a size, so it means no limit.
        if (predicate.canSelectMultiple() && predicate.maxSelectCount() == selectedKeys.size()) {
            Logger.logDefault("DefaultSelectionTracker select count:" + selectedKeys.size() + " is max count.");
            return;
        }
        // Single-select mode replaces the current choice: the old key is reported as deselected
        // before the new one is added, so listeners hear two changes.
        if (!predicate.canSelectMultiple()) {
            clearSelection();
        }
        selectedKeys.add(key);
        notifyItemStateChanged(key, pos, true);
        notifySelectionChanged();
    }

    public void clearSelection() {
        if (!hasSelection()) {
            return;
        }
        // Observers are told before the list is cleared, while the old keys are still at hand.
        notifyDeselected(selectedKeys);
        selectedKeys.clear();
        notifySelectionChanged();
    }

    public void deselect(int pos) {
        KEY key = keyProvider.getKey(pos);
        if (key == null) {
            return;
        }
        if (!selectedKeys.contains(key)) {
            return;
        }

        if (!predicate.canSetState(key, pos, false)) {
            Logger.logDefault("DefaultSelectionTracker position:" + pos + " can not set state.");
            return;
        }

        selectedKeys.remove(key);
        notifyItemStateChanged(key, pos, false);
        notifySelectionChanged();
    }

    public boolean hasSelection() {
        return !selectedKeys.isEmpty();
    }

    public final void notifyItemStateChanged(KEY key, int pos, boolean selected) {
        for (ItemStateListener<KEY> observer : observers) {
            observer.onItemStateChanged(key, pos, selected);
        }
    }

    public final void notifySelectionChanged() {
        for (SelectionChangeListener<KEY> listener : listeners) {
            listener.onSelectionChanged(this);
        }
    }

    /**
     * Positions come from the key provider, so each key is reported at its current position.
     */
    public final void notifyDeselected(List<? extends KEY> keys) {
        for (KEY key : keys) {
            int pos = keyProvider.getPosition(key);
            notifyItemStateChanged(key, pos, false);
        }
    }

    public final void refreshSelection() {
//      遍历筛选选中的key
        List<Integer> needRefreshList = new ArrayList<>();
        // Keys that are still allowed are re-announced as selected so bound items redraw; keys the
        // predicate now refuses are collected by position.
        for (KEY selectedKey : selectedKeys) {
            int pos = keyProvider.getPosition(selectedKey);
            if (!predicate.canSetState(selectedKey, pos, true)) {
                needRefreshList.add(pos);
            } else {
                notifyItemStateChanged(selectedKey, pos, true);
            }
        }
//      移除不应该选中的
        for (Integer integer : needRefreshList) {
            deselect(integer);
        }
        // Listeners hear one change at the end, even when nothing was removed.
        notifySelectionChanged();
    }
}

package com.dallenia.chatroomsignal.base;

/**
 * Paging state of a load-more list: the page size, the offset of the next page (the rows loaded so
 * far) and whether the current load is a refresh. Each finished load reports 0 (more may follow),
 * 1 (failed) or 2 (no more) to the listener.
 */
public class LoadMoreHelper {
    public static final int STATE_COMPLETE = 0;
    public static final int STATE_FAIL = 1;
    public static final int STATE_END = 2;

    public interface Listener {
        void onStateChanged(int state);
    }

    private int limit = 20;
    private int offset = 0;
    private boolean refresh = true;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int limit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int offset() {
        return offset;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void startRefresh() {
        refresh = true;
    }

    public void finishRefresh(int size, boolean hasNext) {
        refresh = false;
        offset = size;
        notifyState(hasNext ? STATE_COMPLETE : STATE_END);
    }

    public void finishLoad(int size, boolean hasNext) {
        offset += size;
        notifyState(hasNext ? STATE_COMPLETE : STATE_END);
    }

    public void loadFail() {
        refresh = false;
        notifyState(STATE_FAIL);
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}

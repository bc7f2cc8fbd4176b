/*
 * Common contract for the push and polling ways of receiving room messages, which StrategyManager
 * chooses and swaps.
 */
package e.q.a.y.roompull;

/**
 * 拉取策略
 */
public interface PullStrategy {
    void fetchData();

    long getLastSeq();

    void release();

    void setCallback(RoomPullCallback callback);
}

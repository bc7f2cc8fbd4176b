package e.q.a.y.roompull;

/**
 * 收到房间消息后的回调
 */
public interface RoomPullCallback {
    /**
     * 拉到信令之后的回调
     */
    void onMessage(Object object,boolean isReEnter);
}

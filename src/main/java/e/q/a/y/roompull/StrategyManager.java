/*
 * Holds the current room message strategy and swaps it when the room's push strategy type changes,
 * passing the old strategy's last sequence to the new one.
 */
package e.q.a.y.roompull;

import androidx.fragment.app.Fragment;

import com.zalrivo.model.pb.Constant;

import app.util.Logger;

public class StrategyManager {
    public PullStrategy pullStrategy;
    public Constant.RoomPushStrategy strategyType;

    /**
     * 获取拉取策略
     * @return 拉取策略
     */
    public PullStrategy getPullStrategy() {
        return pullStrategy;
    }


    /**
     * 根据房间策略切换不同的策略，相同策略不切换
     * @param lastMsgSeq 进房间消息seqid
     * @param isReEnter 是否是重新进入
     */
    public void switchStrategy(Constant.RoomPushStrategy roomPushStrategy,long roomId, long lastMsgSeq, boolean isReEnter, Fragment ownerFragment) {
        // Asking again for the current type does nothing, so the existing strategy keeps running
        // with its callback.
        if (strategyType != null && strategyType == roomPushStrategy) {
            return;
        }
        strategyType = roomPushStrategy;
        //先释放之前的拉取策略,并记录上一次的seqid
        long lastSeq = lastMsgSeq;
        if (pullStrategy != null) {
            // The old strategy's sequence overrides the lastMsgSeq argument; a push strategy that
            // never got a responsible message gives 0.
            lastSeq = pullStrategy.getLastSeq();
            pullStrategy.release();
            pullStrategy = null;
        }
        Logger.logDefault("房间拉取： 房间策略：  "+roomPushStrategy+"礼物seq = "+ lastMsgSeq);
        // Number 0 builds a push strategy and 1 a polling one; any other number leaves
        // pullStrategy null while strategyType still records the new type. A new strategy has no
        // callback until setCallback is called on it.
        switch (roomPushStrategy.getNumber()) {
            case 0:
                //接收服务器push
                pullStrategy = new PushStrategy();
                break;
            case 1:
                //轮询拉取
                pullStrategy = new PollingStrategy(roomId,lastSeq,isReEnter, ownerFragment);
                break;
            default:
                break;
        }

    }

}

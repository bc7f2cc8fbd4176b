package app.chatroom.mic;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Seat;

/**
 * Receives seat events from MicRoomManager while registered through initRoomInfo. updateSeat may
 * get null when a user status changes. applyQueue may get -1 when the user was queued without an
 * index.
 */
public interface SeatCallback {
    /**
     *     麦位监听回调
     */

    /**
     * 上麦成功
     *
     * @param uid 上麦的用户id
     *
     */

    void seatedSuccess(long uid);

    /**
     * 更新用户
     * @param userCommandSetting 命令结果
     *
     */
    void updateUserSettings(PushMsg.UserCommandSetting userCommandSetting);

    /**
     * 更新麦位
     * @param seatStatus
     *
     */
    void updateSeat(Seat.SeatStatus seatStatus);

    /**
     * 申请排队队列变化
     */

    void applyQueue(long index);

    /**
     * 麦位申请结果
     * @param seatApplyResult 申请结果
     */

    void applyResult(PushMsg.SeatApplyResult  seatApplyResult);

    /**
     * 麦位邀请
     */
    void receiveInvite(PushMsg.InviteSeat result);

    /**
     * 下麦成功
     */
    void leaveSeatedSuccess();

    /**
     * 销毁房间
     */
    void destroyRoomSuccess();

    /**
     * 麦位的状态变化 eg: 锁定、 闲置 、 正常
     * @param result     trul :成功false 失败
     * @param seatState 麦位状态
     */

    void lockResult(boolean result, Constant.SeatState seatState);

    /**
     * Carries no data, so implementations must re-read the seat info themselves.
     */
    void seatInfoChange();
    /**
     *  魅力值更新
     * @param attractionMessage 魅力值变化的返回结果
     */
    void seatAttraction(PushMsg.AttractionMessage attractionMessage);

    /**
     * 失败的回调
     */
    void failure(int code);
}

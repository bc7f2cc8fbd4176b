/*
 * Tracks a step-by-step in-room guide through static helpers over the default MMKV store. The
 * current step is one stored integer, and each needShow method checks whether it equals one
 * particular step. The store also keeps a showing flag and the guide's gift id. One network call
 * asks the server whether to show the guide and stores the gift id it returns; another reports the
 * guide as finished.
 */
package com.dallenia.chatroom.room2.view;

import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.AppUser;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;
import com.tencent.mmkv.MMKV;

import app.user.info.UserManager;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.util.Logger;
import app.context.AppContext;

public class RoomGuideHelper {

    private static final String KEY_IS_ROOM_GUIDE_SHOWING = "key_is_room_guide_showing";

    /**
     * Step values run from GUIDE_STEP_FIRST (0) to GUIDE_STEP_SIXTH (5), with -1 meaning finished;
     * the needShow methods read them as bag 0, select gift 1, select host 2, send gift 3 and usage
     * 4.
     */
    private static final String KEY_ROOM_GUIDE_STEP = "key_room_guide_step";
    private static final int GUIDE_FINISHED = -1;
    private static final int GUIDE_STEP_FIRST = 0;
    private static final int GUIDE_STEP_SECOND = 1;
    private static final int GUIDE_STEP_THIRD = 2;
    private static final int GUIDE_STEP_FORTH = 3;
    private static final int GUIDE_STEP_FIFTH = 4;
    private static final int GUIDE_STEP_SIXTH = 5;

    private static final String KEY_ROOM_GUIDE_GIFT_ID = "key_room_guide_gift_id";

    private static final long BREATH_DURATION = 1000L;

    public static boolean needShowUsage() {
        return currentGuideStep() == GUIDE_STEP_FIFTH;
    }

    public static boolean needShowSelectHost() {
        return currentGuideStep() == GUIDE_STEP_THIRD;
    }

    public static boolean needShowSendGift() {
        return currentGuideStep() == GUIDE_STEP_FORTH;
    }

    public static boolean needShowSelectGift() {
        return currentGuideStep() == GUIDE_STEP_SECOND;
    }

    public static boolean needShowBagStep() {
        return currentGuideStep() == GUIDE_STEP_FIRST;
    }

    /**
     * Read from storage on every call with no caching; when no step was ever stored it returns -1,
     * so every needShow method returns false.
     */
    private static int currentGuideStep() {
        return MMKV.defaultMMKV().decodeInt(KEY_ROOM_GUIDE_STEP, GUIDE_FINISHED);
    }

    /**
     * MMKV persists the step at once, so it survives app restarts.
     */
    private static void updateCurrentGuideStep(int step) {
        MMKV.defaultMMKV().encode(KEY_ROOM_GUIDE_STEP, step);
    }

    private static void setRoomGuideGiftId(long giftId) {
        MMKV.defaultMMKV().encode(KEY_ROOM_GUIDE_GIFT_ID, giftId);
    }

    /**
     * Returns -1 when requestRoomGuide has never stored a gift id.
     */
    public static long getRoomGuideGiftId() {
        return MMKV.defaultMMKV().decodeLong(KEY_ROOM_GUIDE_GIFT_ID, -1L);
    }

    public static boolean isRoomGuideShowing() {
        return MMKV.defaultMMKV().decodeBool(KEY_IS_ROOM_GUIDE_SHOWING, false);
    }

    public static void setRoomGuideShowing(boolean isShowing) {
        MMKV.defaultMMKV().encode(KEY_IS_ROOM_GUIDE_SHOWING, isShowing);
    }

    /**
     * Sends only the current user id. Every outcome is just logged, and no local guide state
     * changes here.
     */
    public static void reportRoomGuideFinish() {

        RxUtils.subscribeMain(ProtoRequests.request(AppUser.ReportGuideRecordReq.newBuilder()
                                                                                .setUid(UserManager.getInstance()
                                                                                        .getUserId())
                                                                                .build(),
                        "zalrivo.appuser.reportguiderecord",
                        AppUser.ReportGuideRecordRsp.PARSER),
                new ApiObserver<AppUser.ReportGuideRecordRsp>() {
                    @Override
                    public void onException(Throwable throwable) {
                        Logger.logInternal(
                                "RoomGuideHelper 上报送礼引导出错："
                                        + "error:%s", throwable.toString());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Logger.logConcat("RoomGuideHelper 上报送礼引导失败："
                                + "code:%d,msg:%s", code, msg);

                    }

                    @Override
                    public int getRetCode(AppUser.ReportGuideRecordRsp response) {
                        return response.getRetCode();
                    }

                    @Override
                    public void onSuccess(AppUser.ReportGuideRecordRsp result) {
                        Logger.logDefault("RoomGuideHelper 上报送礼引导成功");

                    }
                });

    }

    /**
     * A negative room id returns at once without calling the observer, while 0 is accepted. The
     * observer, which may be null, gets a failure with the generic request_failure text on an
     * exception, a failure carrying the server code and message on onFail, and the raw response on
     * success.
     */
    public static void requestRoomGuide(long roomId,
            Observer<DataResult<AppUser.QueryGuideRsp>> observer) {

        if (roomId < 0) {
            Logger.logDefault("RoomGuideHelper 请求送礼引导取消，roomId 不合法");
            return;
        }

        RxUtils.subscribeMain(ProtoRequests.request(AppUser.QueryGuideReq.newBuilder()
                        .setUid(UserManager.getInstance().getUserId())
                        .setRoomId(roomId)
                        .build(),
                "zalrivo.appuser.queryguide",
                AppUser.QueryGuideRsp.PARSER), new ApiObserver<AppUser.QueryGuideRsp>() {
            @Override
            public void onException(Throwable throwable) {
                Logger.logInternal("RoomGuideHelper 请求送礼引导出错："
                        + "error:%s", throwable.toString());
                if (observer != null) {
                    observer.onChanged(
                            DataResult.failed(
                                    AppContext.getContext()
                                            .getString(
                                                    R.string.request_failure)));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.logConcat("RoomGuideHelper 请求送礼引导失败："
                        + "code:%d,msg:%s", code, msg);
                if (observer != null) {
                    observer.onChanged(DataResult.failed(code, msg));
                }
            }

            @Override
            public int getRetCode(AppUser.QueryGuideRsp response) {
                return response.getRetCode();
            }

            @Override
            public void onSuccess(AppUser.QueryGuideRsp result) {
                Logger.logDefault("RoomGuideHelper 请求送礼引导成功");
                // The gift id is stored only when the server sets the show flag to true and
                // includes a gift id; otherwise any previously stored id is kept.
                if (result != null && result.hasShowGuide()
                        && result.getShowGuide() && result.hasGiftId()) {
                    RoomGuideHelper.setRoomGuideGiftId(result.getGiftId());
                }
                if (observer != null) {
                    observer.onChanged(
                            DataResult.success(
                                    result));
                }
            }
        });
    }


}

/*
 * Drives the link client from LinkFactory against the backend from Host, using a test-only command
 * CMD registered in setUp. setUp gives the signed-in user a token and stores it through UserPrefs
 * and AppViewModel for the link's headers. It also registers a handler that answers room 7 with
 * success, room 8 with code 19001 and any other room with 4006. The tests send through a raw
 * SendCallback, through ProtoRequests into LiveData, with a token that no longer matches, and by
 * server push. The two helpers turn a request into its DataResult and fail the test on a timeout
 * or interrupt.
 */
package app.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.Host;
import com.google.gson.Gson;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.chatroom.signal.receive.PacketReceiver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.UserPrefs;
import backend.Backend;
import backend.Rpc;

/** The RPC link: commands to the backend stand-in and back, its errors, and server pushes. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    // a command of this test's own, so the shared stand-in keeps the parts' real commands
    private static final String CMD = "zalrivo.linktest.getroom";
    /**
     * The backend's own record for the account. The 401 test changes its token here, so the token
     * saved in UserPrefs no longer matches it.
     */
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        Backend backend = Host.backend();
        user = backend.findUser(Host.ACCOUNT);
        // Derived from the user id; user 5 would get "link-token-5".
        user.userToken = "link-token-" + user.userId;
        // what sign-in stores for the link's userId/userToken headers
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + user.userId + "\",\"userToken\":\"" + user.userToken + "\"}", UserInfo.class));
        AppViewModel.Companion.setUserId(user.userId);
        // Room 7 gives retCode 0 and a message naming the caller's userId. Room 8 gives an error
        // with 19001, and any other room gives 4006; both errors carry the text "Room is closed".
        Rpc.on(backend, CMD, Room.GetRoomReq.PARSER, (req, u) -> req.getRoomId() == 7
                ? Room.GetRoomRsp.newBuilder().setRetCode(0).setMsg("room 7 for " + u.userId).build()
                : Rpc.error(Room.GetRoomRsp.newBuilder(), req.getRoomId() == 8 ? 19001 : 4006, "Room is closed"));
    }

    @Test
    public void commandReachesTheServerAndItsReplyComesBackParsed() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<PacketData> reply = new AtomicReference<>();
        LinkFactory.getLinkClient().send(CMD, new SendCallback() {
            @Override
            public void onDataSendSuccess(int code, PacketData result) {
                // A success callback with a non-zero code still counts as no reply, so the
                // assertNotNull below fails on it.
                reply.set(code == 0 ? result : null);
                done.countDown();
            }

            @Override
            public void onDataSendFailed(int code, String msg) {
                done.countDown();
            }
        }, Room.GetRoomReq.newBuilder().setRoomId(7).build());
        // await returns false after ten seconds without a callback. onDataSendFailed also counts
        // down, leaving reply null.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(reply.get());
        // PacketData carries the raw bytes, which are parsed with the response's own parser.
        Room.GetRoomRsp rsp = Room.GetRoomRsp.PARSER.parseFrom(reply.get().getData());
        assertEquals(0, rsp.getRetCode());
        assertEquals("room 7 for " + user.userId, rsp.getMsg());
    }

    @Test
    public void serverErrorCodesReachApiObserverFailurePath() {
        // 19001..19099 and 1005 show the server's own message; other codes the app's text for them
        DataResult<Room.GetRoomRsp> inRange = request(8);
        assertFalse(inRange.isSucceed());
        assertEquals(19001, inRange.getRetCode());
        assertEquals("Room is closed", inRange.getErrorMessage());

        DataResult<Room.GetRoomRsp> quick = request(9);
        assertEquals(4006, quick.getRetCode());
        // 4006 falls outside that range, so the message is the app's string resource rather than
        // "Room is closed".
        assertEquals(RuntimeEnvironment.getApplication().getString(com.dallenia.chatroomsignal.R.string.netdefault_quick), quick.getErrorMessage());
    }

    @Test
    public void http401ReachesTheTokenExpiredListeners() throws Exception {
        CountDownLatch expired = new CountDownLatch(1);
        // The logout callback is the token-expired listener, and counting down ends the wait.
        LinkFactory.getLinkClient().setLogoutCallback(expired::countDown);
        user.userToken = "a-newer-token";
        // The callback is null because only the logout path matters; the stale token makes the
        // server answer 401.
        LinkFactory.getLinkClient().send(CMD, null, Room.GetRoomReq.newBuilder().setRoomId(7).build());
        assertTrue(expired.await(10, TimeUnit.SECONDS));
        // and the app signs the user out
        waitFor(() -> UserPrefs.getUserToken() == null || UserPrefs.getUserToken().isEmpty());
    }

    @Test
    public void serverPushReachesItsReceivers() {
        AtomicReference<PacketData> got = new AtomicReference<>();
        LinkFactory.getLinkClient().register(PushType.ROOM_PUSH_MESSAGE, new PacketReceiver() {
            @Override
            public boolean canReceive(String command) {
                // Within the ROOM_PUSH_MESSAGE type, this receiver accepts only the ENTER_ROOM
                // command.
                return "ENTER_ROOM".equals(command);
            }

            @Override
            public void receive(PacketData msg) {
                got.set(msg);
            }
        });
        // A second path for the same command through LiveData. The wait below needs both paths to
        // have delivered.
        LiveData<PacketData> live = PushMessageManager.getInstance().register("ENTER_ROOM");

        Rpc.push("ENTER_ROOM", PushMsg.EnterRoomMessage.newBuilder().setRoomId(7).setOnlineNumber(3).build());
        waitFor(() -> got.get() != null && live.getValue() != null);

        assertEquals("ENTER_ROOM", got.get().getCommand());
        PushMsg.EnterRoomMessage message = parseEnterRoom(live.getValue());
        assertEquals(7, message.getRoomId());
        assertEquals(3, message.getOnlineNumber());
    }

    private static PushMsg.EnterRoomMessage parseEnterRoom(PacketData data) {
        try {
            return PushMsg.EnterRoomMessage.parseFrom(data.getData());
        } catch (Exception e) {
            // A parse failure becomes an AssertionError, so callers need not declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static DataResult<Room.GetRoomRsp> request(long roomId) {
        MutableLiveData<DataResult<Room.GetRoomRsp>> live = new MutableLiveData<>();
        // subscribeToLiveData posts the DataResult into live, and waitFor polls until it arrives.
        RxUtils.subscribeToLiveData(ProtoRequests.request(Room.GetRoomReq.newBuilder().setRoomId(roomId).build(),
                CMD, Room.GetRoomRsp.PARSER), live);
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    private static void waitFor(BooleanSupplier condition) {
        try {
            // Host.waitFor throws InterruptedException. It is wrapped so that lambdas and tests
            // need not declare it.
            assertTrue(Host.waitFor(condition));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

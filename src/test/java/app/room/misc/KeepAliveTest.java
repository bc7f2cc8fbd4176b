package app.room.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.App;
import com.dallenia.star.Host;
import com.dallenia.star.keep.AliveService;
import com.dallenia.star.keep.ScheduleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.GameApi;

/** Job 3 of issue 15: the signed-in app sends its heartbeat (zalrivo.system.userheartbeat) and keeps itself alive with a scheduled job. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void signedInAppBeatsAndSchedulesItsKeepAlive() throws Exception {
        Backend backend = Host.backend();
        // a stored session, as sign-in leaves it; MainActivity starts the heartbeat once IM is signed in
        Backend.User u = backend.findUser(Host.ACCOUNT);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);
        ((App) RuntimeEnvironment.getApplication()).startHeartBeat();
        String uid = u.userId;
        assertTrue(Host.waitFor(() -> GameApi.heartbeats.containsKey(uid)));
        assertEquals(1L, GameApi.heartbeats.get(uid)[1]);

        // the start-up's delayed work starts the keep-alive service, which schedules its job
        Application app = RuntimeEnvironment.getApplication();
        Intent[] alive = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (AliveService.class.getName().equals(i.getComponent().getClassName())) alive[0] = i;
            }
            return alive[0] != null;
        }));
        Robolectric.buildService(AliveService.class, alive[0]).create().startCommand(0, 1);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(10010);
        assertNotNull(job);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());
    }
}

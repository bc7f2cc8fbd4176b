package app.room.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.Taps;
import com.dallenia.star.keep.AliveService;
import com.dallenia.star.keep.ScheduleService;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.login.LoginFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserPrefs;
import backend.Backend;
import backend.GameApi;

/** The signed-in app sends its heartbeat (zalrivo.system.userheartbeat) and keeps itself alive with a scheduled job. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void signedInAppBeatsAndSchedulesItsKeepAlive() throws Exception {
        Backend backend = Host.backend();
        // the user signs in on the login page (signed out first, as the page means); home signs in to the IM, and
        // MainActivity starts the heartbeat once that succeeds
        UserPrefs.logout();
        Backend.User u = backend.findUser(Host.ACCOUNT);
        u.password = Host.PASSWORD;
        // no beat of an earlier test's session counts
        GameApi.heartbeats.remove(u.userId);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
        LoginFragment login = (LoginFragment) Host.current(splash);
        login.binding.phoneInput.setText(Host.ACCOUNT);
        login.binding.passwordInput.setText(Host.PASSWORD);
        Taps.tap(login.binding.loginButton);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        Host.open(MainActivity.class, next[0]);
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

        // the one-shot job fires while the service still runs: the service is started again, to schedule the next one
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AliveService.class);
        running.uid = Process.myUid();
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        Robolectric.buildService(ScheduleService.class).create().get().onStartJob(null);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(AliveService.class.getName(), again == null ? null : again.getComponent().getClassName());
    }
}

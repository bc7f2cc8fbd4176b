package com.dallenia.star.keep;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * @ClassName AliveService
 * @Description 守护进程
 **/
public class AliveService extends Service {

  /**
   * Started only, never bound; binding clients get no interface.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    scheduleJob();
    // The system does not recreate this service after killing it; restarts come from the scheduled
    // job instead.
    return START_NOT_STICKY;
  }

  public final void scheduleJob() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      JobScheduler scheduler = (JobScheduler)getSystemService(JOB_SCHEDULER_SERVICE);
      if (scheduler == null) {
        return;
      }
      // Fixed job id 10010, so scheduling again replaces the pending job with that id instead of
      // adding another.
      JobInfo.Builder builder = new JobInfo.Builder(10010,
          new ComponentName(AliveService.this, ScheduleService.class));

      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
          .setPersisted(true);
      // From N on, periodic jobs are clamped to at least 15 minutes. A one-shot job 5–10 s out is
      // used instead, and each run reaches onStartCommand and schedules the next.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        builder.setMinimumLatency(5 * 1000)
            .setOverrideDeadline(10 * 1000);
      } else {
        builder.setPeriodic(5 * 1000);
      }
      try {
        // setPersisted needs the RECEIVE_BOOT_COMPLETED permission, or schedule throws; that is
        // logged here.
        scheduler.schedule(builder.build());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}

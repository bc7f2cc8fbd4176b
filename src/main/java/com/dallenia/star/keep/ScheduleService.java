package com.dallenia.star.keep;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * @ClassName ScheduleService
 **/
public class ScheduleService extends JobService {

  /**
   * Starts AliveService when it is not listed among this app's running services, and from N on
   * always, as the one-shot job is not repeated. AliveService then schedules the next job.
   */
  @Override
  public boolean onStartJob(JobParameters params) {

    boolean isAliveJobRunning = isServiceRunning(AliveService.class.getName());
    if (!isAliveJobRunning || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

      Intent intent = new Intent(ScheduleService.this, AliveService.class);
      try {
        startService(intent);
      } catch (Exception e){
        e.printStackTrace();
      }

    }
    // false marks the work as already done, so jobFinished is never called.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // false: a stopped job is not rescheduled.
    return false;
  }

  public final boolean isServiceRunning(String serviceName) {
    ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    boolean isRunning = false;

    try {
      // Only the first 100 entries are checked, and only those under this app's uid count.
      List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(100);
      int uid = Process.myUid();
      for (ActivityManager.RunningServiceInfo info : serviceList) {
        if (info.uid == uid) {
          if (info.service.getClassName().equals(serviceName)) {
            isRunning = true;
            break;
          }
        }
      }
    } catch (Exception e) {
      // Any failure is reported as not running, so the job starts the service again.
      e.printStackTrace();
    }

    return isRunning;
  }
}

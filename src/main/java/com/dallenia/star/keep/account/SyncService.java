package com.dallenia.star.keep.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dallenia.star.keep.AliveService;

import app.keep.sync.SyncAdapter;

/**
 * @ClassName SyncService
 **/
public class SyncService extends Service {

  public static final Object lock = new Object();
  public static volatile SyncAdapter syncAdapter = null;

  @Override
  public void onCreate() {
    super.onCreate();
    // Each creation of this service also starts AliveService. A failure there is only logged and
    // does not stop the adapter setup.
    try {
      Intent intent = new Intent(SyncService.this, AliveService.class);
      startService(intent);
    } catch (Exception e){
      e.printStackTrace();
    }
    // The adapter is static and shared by every instance; the lock ensures it is created once.
    synchronized (lock) {
      if (syncAdapter == null) {
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
      }
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    if (syncAdapter == null){
      return null;
    }
    return syncAdapter.getSyncAdapterBinder();
  }
}

package com.dallenia.star.keep.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.main.core.sync.account.SyncAuthenticator;

/**
 * @ClassName AuthenticationService
 **/
public class AuthenticationService extends Service {

  public SyncAuthenticator authenticator = null;

  /**
   * One authenticator per service instance; every bind gets its binder.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    authenticator = new SyncAuthenticator(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    if (authenticator == null) {
      return null;
    }
    return authenticator.getIBinder();
  }
}

/*
 * Looks up one account's user info through the SDK's UserService and hands it to a callback as a
 * SimpleUserInfo. A locally cached entry is delivered at once on the calling thread. Otherwise the
 * info is fetched from the server and delivered from the SDK's request callback.
 */
package com.dallenia.star.chat.aidl;

import com.dallenia.star.game.chat.data.SimpleUserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

@ClassId("NimUserInfoTask")
public class NimUserInfoTask implements INimUserInfoTask
{
  private String mAccount;

  public NimUserInfoTask(String account) {
    mAccount = account;
  }


  @MethodId("start")
  @Override
  public void start(final NimUserInfoCallback loadingCallback) {
    NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(mAccount);
    if (nimUserInfo != null) {
      loadingCallback.callback(SimpleUserInfo.copyFrom(nimUserInfo));
    } else {
      List<String> needFetchAccounts = new ArrayList<>(1);
      needFetchAccounts.add(mAccount);
      NIMClient.getService(UserService.class).fetchUserInfo(needFetchAccounts)
          .setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> note) {
              if (note != null && note.size() > 0) {
                // Only the first entry is used, since the request names exactly one account.
                loadingCallback.callback(SimpleUserInfo.copyFrom(note.get(0)));
              }

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
          });
    }
  }
}

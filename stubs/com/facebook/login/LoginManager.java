// Stand-in for the Facebook SDK (com.facebook.login.LoginManager). No Facebook app or servers here:
// logInWithReadPermissions starts the sign-in page as an activity for result under the SDK's login
// request code (0xface), like the real SDK; whoever plays the Facebook page answers RESULT_CANCELED
// (the user backed out) or RESULT_OK with the signed-in stand-in account in the extras
// "access_token", "user_id", "name", "email", "locale" (a result without a token is an error).
// The host hands the result to CallbackManager.onActivityResult, which reports it to the callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.FacebookActivity";
    private static final LoginManager INSTANCE = new LoginManager();
    private Collection<String> pendingPermissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            onActivityResult(resultCode, data, callback);
            return true;
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        pendingPermissions = permissions;
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.Companion.setCurrentProfile(null);
    }

    private void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        String userId = data == null ? null : data.getStringExtra("user_id");
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onError(new FacebookException("Login attempt failed."));
            return;
        }
        JSONObject me = new JSONObject();
        try {
            me.put("id", userId);
            for (String key : new String[]{"name", "email", "locale"}) {
                if (data.hasExtra(key)) {
                    me.put(key, data.getStringExtra(key));
                }
            }
        } catch (JSONException e) {
            callback.onError(new FacebookException(e.getMessage()));
            return;
        }
        AccessToken accessToken = new AccessToken(token, userId, me);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.Companion.setCurrentProfile(new Profile(userId, me.optString("name")));
        callback.onSuccess(new LoginResult(accessToken, new LinkedHashSet<>(pendingPermissions)));
    }
}

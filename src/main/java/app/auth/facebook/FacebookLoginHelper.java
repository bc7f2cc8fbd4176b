/*
 * Runs a Facebook login from a fragment and turns the result into a FacebookUserInfo for a single
 * listener. The constructor creates a CallbackManager and registers one callback on the shared
 * LoginManager. login() logs out and asks for read permissions, and a successful login hands its
 * access token to requestUserInfo, which sends an asynchronous Graph "me" request.
 * onUserInfoResponse then builds the FacebookUserInfo from the reply. Errors and cancellation go
 * straight to the listener, and no path notifies anyone while the listener is unset.
 */
package app.auth.facebook;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

public final class FacebookLoginHelper {
    public CallbackManager callbackManager;
    public final Context context;
    public FacebookListener listener;
    public LoginManager loginManager;
    /**
     * Read permissions requested on every login, fixed once in the constructor.
     */
    public final List<String> permissions;

    public FacebookLoginHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        CallbackManager manager = CallbackManager.Factory.create();
        this.callbackManager = manager;
        LoginManager instance = LoginManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.loginManager = instance;
        instance.registerCallback(manager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Both onError and onCancel drop the event when no listener is set.
                if (FacebookLoginHelper.this.listener != null) {
                    FacebookLoginHelper.FacebookListener facebookListener = FacebookLoginHelper.this.listener;
                    Intrinsics.checkNotNull(facebookListener);
                    facebookListener.onError(error.getMessage());
                }
            }

            @Override
            public void onCancel() {
                if (FacebookLoginHelper.this.listener != null) {
                    FacebookLoginHelper.FacebookListener facebookListener = FacebookLoginHelper.this.listener;
                    Intrinsics.checkNotNull(facebookListener);
                    facebookListener.onCancel();
                }
            }

            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                Intrinsics.checkNotNullParameter(loginResult, "loginResult");
                AccessToken token = loginResult.getAccessToken();
                // Success does not notify the listener directly; it is told only after the Graph
                // request returns a profile object.
                onAccessTokenReceived(token);
            }
        });
        this.permissions = CollectionsKt.listOf("email", "user_status", "user_photos", "user_birthday", "public_profile", "user_likes", "user_friends");
    }

    public final CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    private final void onAccessTokenReceived(AccessToken token) {
        requestUserInfo(token);
    }

    public final void requestUserInfo(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.Companion.newMeRequest(accessToken,
                (object, response) -> onUserInfoResponse(this, accessToken, object, response));
        Bundle bundle = new Bundle();
        // Limits the me request to the listed comma-separated fields.
        bundle.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(bundle);
        // Returns at once; the reply arrives later through the lambda above.
        request.executeAsync();
    }

    /**
     * Static callback target that takes the helper explicitly. A null JSON object or a null
     * listener ends the call with nobody notified.
     */
    public static final void onUserInfoResponse(FacebookLoginHelper helper, AccessToken accessToken, JSONObject object, GraphResponse response) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        if (object != null) {
            String id = object.optString("id");
            String name = object.optString("name");
            // optInt yields 0 when a key is missing or not a number, so gender and age then
            // default to 0.
            int gender = object.optInt("gender");
            int age = object.optInt("age");
            String email = object.optString("email");
            Profile profile = Profile.Companion.getCurrentProfile();
            // The picture comes from the SDK's current Profile at 150 by 150, not from the JSON.
            // String.valueOf turns a null Uri into the text "null", so avatar is never null.
            String avatar = String.valueOf(profile == null ? null : profile.getProfilePictureUri(150, 150));
            String locale = object.optString("locale");
            FacebookListener facebookListener = helper.listener;
            if (facebookListener != null) {
                Intrinsics.checkNotNullExpressionValue(id, "id");
                String token = accessToken.getToken();
                Intrinsics.checkNotNullExpressionValue(name, "name");
                Intrinsics.checkNotNullExpressionValue(email, "email");
                Intrinsics.checkNotNullExpressionValue(locale, "locale");
                facebookListener.onSuccess(new FacebookUserInfo(id, token, name, gender, age, email, avatar, locale));
            }
        }
    }

    /**
     * Logging out first means each call starts a fresh login instead of reusing the current
     * session.
     */
    public final void login(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.loginManager.logOut();
        this.loginManager.logInWithReadPermissions(fragment, this.permissions);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public final void setListener(FacebookListener facebookListener) {
        Intrinsics.checkNotNullParameter(facebookListener, "facebookListener");
        this.listener = facebookListener;
    }

    public interface FacebookListener {
        void onError(String message);

        void onSuccess(FacebookUserInfo userInfo);

        void onCancel();
    }
}

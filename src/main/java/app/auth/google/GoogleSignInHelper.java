/*
 * Wraps Google Sign-In for a fragment and reports the account to one listener as a GoogleUserInfo.
 * The constructor builds a client that asks for an ID token for the app's configured client id and
 * for the email. signIn launches the sign-in intent under requestCode, and handleSignInResult
 * takes the finished task and maps the account or its failure onto the listener.
 */
package app.auth.google;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.context.AppContext;
import app.context.Logger;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHelper {
    public GoogleSignInClient client;
    public GoogleListener googleListener;
    /**
     * signIn starts its intent with this code; getRequestCode exposes it so activity results can
     * be matched to this helper.
     */
    public final int requestCode = 20005;

    public GoogleSignInHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The client id is read from the app's string resources, so AppContext.getApp() must be
        // available when the helper is built.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(AppContext.getApp().getString(R.string.google_client_id)).requestEmail().build());
        Intrinsics.checkNotNullExpressionValue(signInClient, "getClient(activity, gso)");
        this.client = signInClient;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /**
     * getResult throws ApiException for a failed sign-in and expects a completed task. A non-null
     * account with a listener yields onSuccess, and with no listener it returns silently. A null
     * account reports "account_null". An ApiException is logged and reported by its status code as
     * text, so code 7 gives "7".
     */
    public final void handleSignInResult(Task<GoogleSignInAccount> task) {
        String uid;
        String token;
        String name;
        String mail;
        Intrinsics.checkNotNullParameter(task, "completedTask");
        try {
            GoogleSignInAccount result = task.getResult(ApiException.class);
            if (result != null) {
                GoogleListener listener = this.googleListener;
                if (listener != null) {
                    String id = result.getId();
                    // Each missing account field becomes "", so GoogleUserInfo's non-null checks
                    // pass.
                    String empty = "";
                    if (id == null) {
                        uid = empty;
                    } else {
                        uid = id;
                    }
                    String idToken = result.getIdToken();
                    if (idToken == null) {
                        token = empty;
                    } else {
                        token = idToken;
                    }
                    String displayName = result.getDisplayName();
                    if (displayName == null) {
                        name = empty;
                    } else {
                        name = displayName;
                    }
                    String email = result.getEmail();
                    if (email == null) {
                        mail = empty;
                    } else {
                        mail = email;
                    }
                    // A null photo URL becomes "", like the other fields.
                    String avatar = result.getPhotoUrl() == null ? empty : String.valueOf(result.getPhotoUrl());
                    listener.onSuccess(new GoogleUserInfo(uid, token, name, mail, avatar));
                    return;
                }
                return;
            }
            GoogleListener listener = this.googleListener;
            if (listener != null) {
                listener.onError("account_null");
            }
        } catch (ApiException e) {
            Logger.d("login", "signInResult:failed code=" + e.getStatusCode() + " " + e.getStatusCode());
            GoogleListener listener = this.googleListener;
            if (listener != null) {
                listener.onError(String.valueOf(e.getStatusCode()));
            }
        }
    }

    public final void signIn(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The result comes back to the fragment's onActivityResult with request code 20005.
        Intent signInIntent = this.client.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
        fragment.startActivityForResult(signInIntent, this.requestCode);
    }

    /**
     * Replaces any earlier listener; all three reporting paths skip notification while it is null.
     */
    public final void setListener(GoogleListener listener) {
        Intrinsics.checkNotNullParameter(listener, "googleListener");
        this.googleListener = listener;
    }

    public interface GoogleListener {
        void onError(String message);

        void onSuccess(GoogleUserInfo userInfo);
    }
}

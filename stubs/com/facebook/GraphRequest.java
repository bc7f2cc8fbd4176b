// Stand-in for the Facebook SDK (com.facebook.GraphRequest): the Graph "me" request is answered on
// the main thread from the signed-in stand-in account, with only the requested "fields".
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public static final Companion Companion = new Companion();
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }

    public static final class Companion {
        public GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
            return new GraphRequest(accessToken, callback);
        }
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A token that is not the signed-in one is refused, as Graph refuses an invalid token.
            if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                callback.onCompleted(null, new GraphResponse(null, new FacebookException("Invalid OAuth access token")));
                return;
            }
            JSONObject out = new JSONObject();
            String fields = parameters.getString("fields", "id,name");
            try {
                for (String f : fields.split(",")) {
                    if (accessToken.me.has(f)) {
                        out.put(f, accessToken.me.get(f));
                    }
                }
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
            callback.onCompleted(out, new GraphResponse(out, null));
        });
    }
}

// Stand-in for the Facebook SDK (com.facebook.Profile): the public profile of the signed-in stand-in
// account; its picture is the Graph picture address of the user id.
package com.facebook;

import android.net.Uri;

public final class Profile {
    public static final Companion Companion = new Companion();
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static final class Companion {
        public Profile getCurrentProfile() {
            return current;
        }

        public void setCurrentProfile(Profile profile) {
            current = profile;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}

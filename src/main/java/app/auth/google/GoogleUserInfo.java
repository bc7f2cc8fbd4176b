/*
 * Carries a Google account as a UserInfo with loginType 4. It holds its own copies of uid, token,
 * name, email and avatar, which hide the superclass fields and back the overridden getters.
 * equals, hashCode and toString cover these five strings only.
 */
package app.auth.google;

import app.auth.common.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleUserInfo extends UserInfo {
    public String avatar;
    public String email;
    public String name;
    public String token;
    public String uid;

    public GoogleUserInfo(String uid, String token, String name, String email, String avatar) {
        // Mask 192 sets bits 64 and 128, so the superclass stores gender 1 and age 0 and the 0, 0
        // passed here are discarded. The inherited getGender, getAge and getLoginType therefore
        // return 1, 0 and 4.
        super(uid, token, 4, name, avatar, email, 0, 0, 192, null);
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.uid = uid;
        this.token = token;
        this.name = name;
        this.email = email;
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    /**
     * Gender, age and loginType are not compared, since they are the same for every instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleUserInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(getUid(), ((GoogleUserInfo) obj).getUid())) {
            return false;
        }
        if (!Intrinsics.areEqual(getToken(), ((GoogleUserInfo) obj).getToken())) {
            return false;
        }
        if (!Intrinsics.areEqual(getName(), ((GoogleUserInfo) obj).getName())) {
            return false;
        }
        if (!Intrinsics.areEqual(getEmail(), ((GoogleUserInfo) obj).getEmail())) {
            return false;
        }
        return Intrinsics.areEqual(getAvatar(), ((GoogleUserInfo) obj).getAvatar());
    }

    /**
     * Combines the same five strings, in equals order, with multiplier 31.
     */
    public int hashCode() {
        return (((((((getUid().hashCode() * 31) + getToken().hashCode()) * 31) + getName().hashCode()) * 31) + getEmail().hashCode()) * 31) + getAvatar().hashCode();
    }

    public String toString() {
        return "GoogleUserInfo(uid=" + getUid() + ", token=" + getToken() + ", name=" + getName() + ", email=" + getEmail() + ", avatar=" + getAvatar() + ')';
    }
}

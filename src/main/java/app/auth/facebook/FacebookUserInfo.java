/*
 * Carries a Facebook profile plus its locale as a UserInfo with loginType 2. It keeps its own
 * copies of the profile fields, which hide the superclass fields of the same names, and its
 * getters read those copies. equals, hashCode and toString give it value semantics over those
 * copies and the locale.
 */
package app.auth.facebook;

import app.auth.common.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookUserInfo extends UserInfo {
    public int age;
    public String avatar;
    public String email;
    public int gender;
    public String locale;
    public String name;
    public String token;
    public String uid;

    public FacebookUserInfo(String uid, String token, String name, int gender, int age, String email, String avatar, String locale) {
        // super runs first, so its null checks on uid, token, name, avatar and email fire before
        // the ones below. The 2 passed here is what the inherited getLoginType returns.
        super(uid, token, 2, name, avatar, email, gender, age);
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        // locale is the only argument checked solely here.
        Intrinsics.checkNotNullParameter(locale, "local");
        // The superclass fields and these copies start with the same values. Being public, they
        // can later drift apart, and the getters follow these copies.
        this.uid = uid;
        this.token = token;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.email = email;
        this.avatar = avatar;
        this.locale = locale;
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
    public int getGender() {
        return this.gender;
    }

    @Override
    public int getAge() {
        return this.age;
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

    public final String getLocale() {
        return this.locale;
    }

    /**
     * Compares uid, token, name, gender, age, email, avatar and locale. loginType is left out, and
     * it is 2 for every instance anyway.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FacebookUserInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(getUid(), ((FacebookUserInfo) obj).getUid())) {
            return false;
        }
        if (!Intrinsics.areEqual(getToken(), ((FacebookUserInfo) obj).getToken())) {
            return false;
        }
        if (!Intrinsics.areEqual(getName(), ((FacebookUserInfo) obj).getName())) {
            return false;
        }
        if (getGender() != ((FacebookUserInfo) obj).getGender()) {
            return false;
        }
        if (getAge() != ((FacebookUserInfo) obj).getAge()) {
            return false;
        }
        if (!Intrinsics.areEqual(getEmail(), ((FacebookUserInfo) obj).getEmail())) {
            return false;
        }
        if (!Intrinsics.areEqual(getAvatar(), ((FacebookUserInfo) obj).getAvatar())) {
            return false;
        }
        return Intrinsics.areEqual(this.locale, ((FacebookUserInfo) obj).locale);
    }

    /**
     * Folds the same eight values in the same order with multiplier 31, so equal objects give
     * equal hashes. Gender and age add their int values directly.
     */
    public int hashCode() {
        return (((((((((((((getUid().hashCode() * 31) + getToken().hashCode()) * 31) + getName().hashCode()) * 31) + getGender()) * 31) + getAge()) * 31) + getEmail().hashCode()) * 31) + getAvatar().hashCode()) * 31) + this.locale.hashCode();
    }

    public String toString() {
        return "FBUserInfo(uid=" + getUid() + ", token=" + getToken() + ", name=" + getName() + ", gender=" + getGender() + ", age=" + getAge() + ", email=" + getEmail() + ", avatar=" + getAvatar() + ", local=" + this.locale + ')';
    }
}

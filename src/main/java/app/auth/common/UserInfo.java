/*
 * Holds a signed-in user's profile (uid, token, login type, name, avatar, email, gender and age)
 * in public fields read through overridable getters. The full constructor rejects null for each of
 * its five String arguments. The masked constructor swaps selected arguments for defaults and then
 * delegates to it.
 */
package app.auth.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class UserInfo {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public int age;
    public String avatar;
    public String email;
    public int gender;
    public int loginType;
    public String name;
    public String token;
    public String uid;

    public UserInfo(String uid, String token, int loginType, String name, String avatar, String email, int gender, int age) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(email, "email");
        this.uid = uid;
        this.token = token;
        this.loginType = loginType;
        this.name = name;
        this.avatar = avatar;
        this.email = email;
        this.gender = gender;
        this.age = age;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserInfo(String uid, String token, int loginType, String name, String avatar, String email, int gender, int age, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 8, 16 and 32 blank token, name, avatar and email, 64 sets gender to 1 and 128
        // sets age to 0. uid and loginType have no bit, so uid must still be non-null. Mask 192
        // keeps the strings and yields gender 1 and age 0.
        this(uid, (mask & 2) != 0 ? "" : token, loginType, (mask & 8) != 0 ? "" : name, (mask & 16) != 0 ? "" : avatar, (mask & 32) == 0 ? email : "", (mask & 64) != 0 ? 1 : gender, (mask & 128) != 0 ? 0 : age);
    }

    public int getAge() {
        return this.age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getEmail() {
        return this.email;
    }

    public int getGender() {
        return this.gender;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Has no members; the static Companion instance is created through the marker constructor,
     * which only calls the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

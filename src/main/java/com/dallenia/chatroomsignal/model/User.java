/*
 * Models a user profile that can be passed between Android components as a Parcelable. Only part
 * of the state travels: writeToParcel and the Parcel constructor move sixteen fields in one fixed
 * order, equals and hashCode look at thirteen, and copy keeps seven, so each path drops different
 * fields. Some getters replace a null string with an empty one, or a null certificate with the
 * protobuf default; others return the raw field.
 */
package com.dallenia.chatroomsignal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrivo.model.pb.Nobility;
import com.zalrivo.model.pb.User.MarkCertificate;
import com.zalrivo.model.pb.User.UserChatBubbleInfo;
import com.common.data.user.data.VipInfo;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class User implements Parcelable {

    private long id;

    private String nickname;

    private int gender;

    private String location;

    private Date birthday;

    private String signature;

    private String avatar;

    private boolean fresh;

    private boolean fresh2;

    private boolean isOnline;

    /**
     * The public fields medals, taillights and vipInfo can be written directly. None of them takes
     * part in equals, hashCode, copy or parcelling.
     */
    public List<String> medals;

    private int level;

    public List<String> taillights;

    public VipInfo vipInfo;

    private Nobility.UserNobilityInfo userNobilityInfo;

    private MarkCertificate markCertificate;

    private boolean enableGifAvatar;

    private UserChatBubbleInfo userChatBubbleInfo;

    /**
     * These are the values for status; a new User has status 0, which equals STATUS_NORMAL.
     */
    public static final int STATUS_CANCEL_ACCOUNT = 1;

    public static final int STATUS_NORMAL = 0;

    private int status;

    private long createTs;

    private long updateTs;

    private boolean isMarkHost;

    private String phone;

    private long liangNumber;

    private String inReviewAvatar;

    private int voiceId;

    private int voiceEmotionType = 0;

    private String userToken;

    /**
     * Builds a new User from id, nickname, gender, location, birthday, signature and avatar only,
     * leaving status, token, online flag, level and every other field at their defaults. A
     * canceled account (status 1) therefore copies to one whose isAccountCanceled() is false. The
     * same Date object is shared, not cloned.
     */
    public User copy() {
        User newUser = new User(id, nickname, gender, location, birthday, signature, avatar);
        return newUser;
    }

    /**
     * Compares thirteen fields, the same ones hashCode uses. Level, voiceId, the public fields and
     * the rest are ignored, so two users differing only there are equal. TextUtils.equals treats
     * two nulls as equal but null and "" as different, even though getNickname() shows both as
     * empty.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        if (user.id != id) {
            return false;
        }
        if (user.gender != gender) {
            return false;
        }

        if (user.isOnline != isOnline) {
            return false;
        }

        if (user.status != status) {
            return false;
        }

        if (!TextUtils.equals(user.nickname, nickname)) {
            return false;
        }

        if (!TextUtils.equals(user.location, location)) {
            return false;
        }

        if (!Objects.equals(user.birthday, birthday)) {
            return false;
        }

        if (!TextUtils.equals(user.signature, signature)) {
            return false;
        }

        if (user.createTs != createTs) {
            return false;
        }

        if (user.updateTs != updateTs) {
            return false;
        }

        if (!TextUtils.equals(user.phone, phone)) {
            return false;
        }

        // The other user's token is read through its getter, which returns the raw field, so this
        // matches a direct field comparison.
        if (!TextUtils.equals(user.getUserToken(), userToken)) {
            return false;
        }

        return TextUtils.equals(user.avatar, avatar);
    }

    /**
     * Hashes the same thirteen fields that equals compares. A field added to or removed from one
     * must change in the other, or equal users could hash differently.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, gender, isOnline, status, nickname, location, birthday, signature,
                createTs, updateTs, phone, userToken, avatar);
    }

    /**
     * Returns an empty string for null. getLocation, getSignature and getUserToken do not do this
     * and may return null.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public Date getBirthday() {
        return birthday;
    }

    public long getCreateTs() {
        return createTs;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getInReviewAvatar() {
        return inReviewAvatar;
    }

    public int getLevel() {
        return level;
    }

    public long getLiangNumber() {
        return liangNumber;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Stores the protobuf default instance whenever the field is null, so this never returns null.
     * The getter itself writes the field, including after setMarkCertificate(null).
     */
    public MarkCertificate getMarkCertificate() {
        if (markCertificate == null) {
            markCertificate = MarkCertificate.getDefaultInstance();
        }
        return markCertificate;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public UserChatBubbleInfo getUserChatBubbleInfo() {
        return userChatBubbleInfo;
    }

    public Nobility.UserNobilityInfo getUserNobilityInfo() {
        return userNobilityInfo;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getVoiceEmotionType() {
        return voiceEmotionType;
    }

    public int getVoiceId() {
        return voiceId;
    }

    /**
     * True only for status 1; any other value, including unknown ones, counts as not canceled.
     */
    public boolean isAccountCanceled() {
        return status == STATUS_CANCEL_ACCOUNT;
    }

    public boolean isEnableGifAvatar() {
        return enableGifAvatar;
    }

    public boolean isFresh() {
        return fresh;
    }

    public boolean isFresh2() {
        return fresh2;
    }

    public boolean isMarkHost() {
        return isMarkHost;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setEnableGifAvatar(boolean enableGifAvatar) {
        this.enableGifAvatar = enableGifAvatar;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public void setFresh2(boolean fresh2) {
        this.fresh2 = fresh2;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInReviewAvatar(String inReviewAvatar) {
        this.inReviewAvatar = inReviewAvatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiangNumber(long liangNumber) {
        this.liangNumber = liangNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarkCertificate(MarkCertificate markCertificate) {
        this.markCertificate = markCertificate;
    }

    public void setMarkHost(boolean markHost) {
        isMarkHost = markHost;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    public void setUserChatBubbleInfo(UserChatBubbleInfo userChatBubbleInfo) {
        this.userChatBubbleInfo = userChatBubbleInfo;
    }

    public void setUserNobilityInfo(Nobility.UserNobilityInfo userNobilityInfo) {
        this.userNobilityInfo = userNobilityInfo;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVoiceEmotionType(int voiceEmotionType) {
        this.voiceEmotionType = voiceEmotionType;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public String toString() {
        // Prints raw field values, so null strings appear as null rather than empty; status,
        // timestamps and the other fields are left out.
        return "User{"
                + "id="
                + id
                + ", nickname='"
                + nickname
                + '\''
                + ", gender="
                + gender
                + ", location='"
                + location
                + '\''
                + ", birthday="
                + birthday
                + ", signature='"
                + signature
                + '\''
                + ", avatar='"
                + avatar
                + '\''
                + ", userToken='"
                + userToken
                + '\''
                + '}';
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values, and User(Parcel) must read them back in exactly this order and with
     * the same types, or every later field is misread. Birthday, the fresh flags, markHost, the
     * gif flag, certificate, nobility, chat bubble, voiceEmotionType and the public fields are not
     * written. After a round trip they come back null, false or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.location);
        dest.writeString(this.signature);
        dest.writeString(this.avatar);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeLong(this.createTs);
        dest.writeLong(this.updateTs);
        dest.writeString(this.phone);
        dest.writeLong(this.liangNumber);
        dest.writeString(this.inReviewAvatar);
        dest.writeInt(this.voiceId);
        dest.writeString(this.userToken);
        dest.writeInt(this.level);
    }

    /**
     * Sets only the seven profile fields given; everything else keeps its default, for example
     * status 0 and a null userToken.
     */
    public User(long id, String nickname, int gender, String location, Date birthday,
            String signature, String avatar) {
        this.id = id;
        this.nickname = nickname;
        this.gender = gender;
        this.location = location;
        this.birthday = birthday;
        this.signature = signature;
        this.avatar = avatar;
    }

    /**
     * Mirrors writeToParcel step by step, so a change to either method's order or types must be
     * made in both.
     */
    public User(Parcel in) {
        this.id = in.readLong();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.location = in.readString();
        this.signature = in.readString();
        this.avatar = in.readString();
        this.isOnline = in.readByte() != 0;
        this.status = in.readInt();
        this.createTs = in.readLong();
        this.updateTs = in.readLong();
        this.phone = in.readString();
        this.liangNumber = in.readLong();
        this.inReviewAvatar = in.readString();
        this.voiceId = in.readInt();
        this.userToken = in.readString();
        this.level = in.readInt();
    }

    /**
     * Android rebuilds User objects from a parcel through this public static field named CREATOR.
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Leaves every field at its Java default: id 0, strings and lists null, booleans false and
     * status STATUS_NORMAL.
     */
    public User() {
    }
}

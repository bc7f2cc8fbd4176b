/*
 * Models a chat message together with its sender's profile, such as avatar, nickname, level, VIP
 * data, nobility, medals and taillights, plus display fields like a title, button text and follow
 * state. It behaves as a value: equals, hashCode and toString all cover the same 27 fields in
 * declaration order. It travels as a Parcelable, so writeToParcel and
 * CommonMessageCreator.createFromParcel must keep one field order, with nested objects placed
 * behind a presence flag. The shorter constructors all lead into the full one and fill in defaults
 * through a bit mask.
 */
package com.common.data.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：公共的消息类型
 */

public final class CommonMessage extends BaseParcelableModel implements Parcelable {
    /**
     * Assigned in the static initializer at the end; Android's Parcel code uses it to rebuild
     * messages from parcels.
     */
    public static final Parcelable.Creator<CommonMessage> CREATOR;
    private String avatar;
    private String userId;
    private String nickname;
    private String message;
    private String yunXinAccount;
    private int nimType;
    private boolean isAdmin;
    private int level;
    private boolean isBothFollowing;
    private String statFrom;

    /**
     * May be null: writeToParcel then writes a 0 flag and reading gives back null, while an empty
     * list comes back as an empty list.
     */
    private ArrayList<GameData> gameData;

    /**
     * 按钮名称
     */
    private String btnText;

    /**
     * 展示的标题
     */
    private String title;

    private String schema;

    private String label;

    private String refer;

    /**
     * 来源房间
     */
    private long roomId;

    /**
     * 显示关注按钮
     */
    private boolean shouldFollow;

    /**
     * 是否已经关注该用户
     */
    private boolean hasFollowed;

    private String gameUrl;

    /**
     * vip信息
     */
    private VipInfo vipInfo;

    /**
     * 用户爵位
     */
    private UserNobility userNobility;

    /**
     * Nullable, and parceled behind a 0/1 presence flag like vipInfo, userNobility and userMark.
     */
    private CustomInfo custom;
    /**
     * 尾灯
     */
    private List<String> taillights;
    /**
     * 勋章
     */
    private List<String> medals;

    /**
     * Nullable; it is the last nested object in the parcel and is read just before prettyUid.
     */
    private UserMark userMark;
    /**
     * Written last to the parcel and read back as the final constructor argument.
     */
    private String prettyUid;

    public final void setSchema(String schema) {
        this.schema = schema;
    }

    public final void setShouldFollow(boolean shouldFollow) {
        this.shouldFollow = shouldFollow;
    }

    public final void setStatFrom(String statFrom) {
        this.statFrom = statFrom;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getBtnText() {
        return this.btnText;
    }

    public final String getGameUrl() {
        return this.gameUrl;
    }

    public final boolean getHasFollowed() {
        return this.hasFollowed;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getNimType() {
        return this.nimType;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPrettyUid() {
        return this.prettyUid;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this message and in
     * its equals and hashCode results.
     */
    public final List<String> getTaillights() {
        return this.taillights;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final UserMark getUserMark() {
        return this.userMark;
    }

    public final VipInfo getVipInfo() {
        return this.vipInfo;
    }

    public final String getYunXinAccount() {
        return this.yunXinAccount;
    }

    public final String getRefer() {
        return this.refer;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final String getSchema() {
        return this.schema;
    }

    public final boolean getShouldFollow() {
        return this.shouldFollow;
    }

    public final String getStatFrom() {
        return this.statFrom;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UserNobility getUserNobility() {
        return this.userNobility;
    }

    public final boolean getIsAdmin() {
        return this.isAdmin;
    }

    public final boolean getIsBothFollowing() {
        return this.isBothFollowing;
    }

    public final void setIsBothFollowing(boolean isBothFollowing) {
        this.isBothFollowing = isBothFollowing;
    }

    public final void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public final void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNimType(int nimType) {
        this.nimType = nimType;
    }

    public final void setRefer(String refer) {
        this.refer = refer;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Stores every argument as given, with no null checks and no copies of the lists.
     * createFromParcel passes the values in this parameter order, and equals, hashCode and
     * toString walk the fields in the same order.
     */
    public CommonMessage(String avatar, String userId, String nickname, String message, String yunXinAccount, int nimType, boolean isAdmin, int level, boolean isBothFollowing, String statFrom, ArrayList<GameData> gameData, String btnText, String title, String schema, String label, String refer, long roomId, boolean shouldFollow, boolean hasFollowed, String gameUrl, VipInfo vipInfo, UserNobility userNobility, CustomInfo custom, List<String> taillights, List<String> medals, UserMark userMark, String prettyUid) {
        super();
        this.avatar = avatar;
        this.userId = userId;
        this.nickname = nickname;
        this.message = message;
        this.yunXinAccount = yunXinAccount;
        this.nimType = nimType;
        this.isAdmin = isAdmin;
        this.level = level;
        this.isBothFollowing = isBothFollowing;
        this.statFrom = statFrom;
        this.gameData = gameData;
        this.btnText = btnText;
        this.title = title;
        this.schema = schema;
        this.label = label;
        this.refer = refer;
        this.roomId = roomId;
        this.shouldFollow = shouldFollow;
        this.hasFollowed = hasFollowed;
        this.gameUrl = gameUrl;
        this.vipInfo = vipInfo;
        this.userNobility = userNobility;
        this.custom = custom;
        this.taillights = taillights;
        this.medals = medals;
        this.userMark = userMark;
        this.prettyUid = prettyUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal to itself at once; otherwise every one of the 27 fields must
        // match.
        if (this == obj) {
            return true;
        }
        // Any other type, including null, is unequal. Because the class is final, no subclass can
        // make the comparison one-sided.
        if (!(obj instanceof CommonMessage)) {
            return false;
        }
        CommonMessage commonMessage = (CommonMessage) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so Strings,
        // lists and nested objects compare by content, as their own equals defines.
        if (!Intrinsics.areEqual(this.avatar, commonMessage.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, commonMessage.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, commonMessage.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, commonMessage.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.yunXinAccount, commonMessage.yunXinAccount)) {
            return false;
        }
        // Primitive fields (ints, booleans and the long roomId) compare directly with !=.
        if (this.nimType != commonMessage.nimType) {
            return false;
        }
        if (this.isAdmin != commonMessage.isAdmin) {
            return false;
        }
        if (this.level != commonMessage.level) {
            return false;
        }
        if (this.isBothFollowing != commonMessage.isBothFollowing) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statFrom, commonMessage.statFrom)) {
            return false;
        }
        // gameData compares with ArrayList.equals, element by element in order, so two nulls are
        // equal but a null list and an empty list are not.
        if (!Intrinsics.areEqual(this.gameData, commonMessage.gameData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btnText, commonMessage.btnText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, commonMessage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.schema, commonMessage.schema)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, commonMessage.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refer, commonMessage.refer)) {
            return false;
        }
        if (this.roomId != commonMessage.roomId) {
            return false;
        }
        if (this.shouldFollow != commonMessage.shouldFollow) {
            return false;
        }
        if (this.hasFollowed != commonMessage.hasFollowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gameUrl, commonMessage.gameUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipInfo, commonMessage.vipInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userNobility, commonMessage.userNobility)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.custom, commonMessage.custom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taillights, commonMessage.taillights)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medals, commonMessage.medals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userMark, commonMessage.userMark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prettyUid, commonMessage.prettyUid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the usual multiply-by-31 hash over the fields in the same order as equals, so
        // equal messages give equal hashes. String fields are hashed without a null check, so they
        // must be non-null when this runs; booleans add 1 or 0.
        int hashCode = (((((this.avatar.hashCode() * 31 + this.userId.hashCode()) * 31 + this.nickname.hashCode()) * 31
                + this.message.hashCode()) * 31 + this.yunXinAccount.hashCode()) * 31 + this.nimType) * 31;
        // Each step is h * 31 + next. With a running value h that is already multiplied, isAdmin
        // true and level 5 give ((h + 1) * 31 + 5) * 31, which is ready for the next field.
        hashCode = ((hashCode + (this.isAdmin ? 1 : 0)) * 31 + this.level) * 31;
        hashCode = ((hashCode + (this.isBothFollowing ? 1 : 0)) * 31 + this.statFrom.hashCode()) * 31;
        ArrayList<GameData> arrayList = this.gameData;
        int userMarkHash = 0;
        // A null gameData adds 0. roomId goes through Long.hashCode, which XORs its upper and
        // lower 32 bits into one int.
        int hashCode2 = (((((((hashCode + (arrayList == null ? 0 : arrayList.hashCode())) * 31 + this.btnText.hashCode()) * 31
                + this.title.hashCode()) * 31 + this.schema.hashCode()) * 31 + this.label.hashCode()) * 31
                + this.refer.hashCode()) * 31 + Long.hashCode(this.roomId)) * 31;
        hashCode2 = (((hashCode2 + (this.shouldFollow ? 1 : 0)) * 31 + (this.hasFollowed ? 1 : 0)) * 31
                + this.gameUrl.hashCode()) * 31;
        // Each nullable nested object and list adds 0 when null, which fits equals treating two
        // nulls as equal.
        VipInfo vipInfo = this.vipInfo;
        int hashCode3 = (hashCode2 + (vipInfo == null ? 0 : vipInfo.hashCode())) * 31;
        UserNobility userNobility = this.userNobility;
        int hashCode4 = (hashCode3 + (userNobility == null ? 0 : userNobility.hashCode())) * 31;
        CustomInfo customInfo = this.custom;
        int hashCode5 = (hashCode4 + (customInfo == null ? 0 : customInfo.hashCode())) * 31;
        List<String> list = this.taillights;
        int hashCode6 = (hashCode5 + (list == null ? 0 : list.hashCode())) * 31;
        List<String> list2 = this.medals;
        int hashCode7 = (hashCode6 + (list2 == null ? 0 : list2.hashCode())) * 31;
        UserMark userMark = this.userMark;
        if (userMark != null) {
            userMarkHash = userMark.hashCode();
        }
        // prettyUid is added last, with no multiply after it, which ends the chain.
        return ((hashCode7 + userMarkHash) * 31) + this.prettyUid.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order. A null field prints as "null",
        // and lists and nested objects print through their own toString.
        return "CommonMessage(avatar=" + this.avatar + ", userId=" + this.userId + ", nickname=" + this.nickname + ", message=" + this.message + ", yunXinAccount=" + this.yunXinAccount + ", nimType=" + this.nimType + ", isAdmin=" + this.isAdmin + ", level=" + this.level + ", isBothFollowing=" + this.isBothFollowing + ", statFrom=" + this.statFrom + ", gameData=" + this.gameData + ", btnText=" + this.btnText + ", title=" + this.title + ", schema=" + this.schema + ", label=" + this.label + ", refer=" + this.refer + ", roomId=" + this.roomId + ", shouldFollow=" + this.shouldFollow + ", hasFollowed=" + this.hasFollowed + ", gameUrl=" + this.gameUrl + ", vipInfo=" + this.vipInfo + ", userNobility=" + this.userNobility + ", custom=" + this.custom + ", taillights=" + this.taillights + ", medals=" + this.medals + ", userMark=" + this.userMark + ", prettyUid=" + this.prettyUid + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here defines the parcel format. createFromParcel reads the same
        // sequence, so adding, removing or reordering a field must change both methods the same
        // way.
        parcel.writeString(this.avatar);
        parcel.writeString(this.userId);
        parcel.writeString(this.nickname);
        parcel.writeString(this.message);
        parcel.writeString(this.yunXinAccount);
        parcel.writeInt(this.nimType);
        // Booleans travel as int 1 or 0 and are read back as readInt() != 0.
        parcel.writeInt(this.isAdmin ? 1 : 0);
        parcel.writeInt(this.level);
        parcel.writeInt(this.isBothFollowing ? 1 : 0);
        parcel.writeString(this.statFrom);
        ArrayList<GameData> arrayList = this.gameData;
        // gameData is written as a 0 flag for null, or as 1 followed by the size and each
        // element's own parcel data. A list of two items writes 1, 2, then both items.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (GameData data : arrayList) {
                // Each element must be non-null, since its own writeToParcel is called here.
                data.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(this.btnText);
        parcel.writeString(this.title);
        parcel.writeString(this.schema);
        parcel.writeString(this.label);
        parcel.writeString(this.refer);
        // roomId is a long, so it uses writeLong to match readLong on the reading side.
        parcel.writeLong(this.roomId);
        parcel.writeInt(this.shouldFollow ? 1 : 0);
        parcel.writeInt(this.hasFollowed ? 1 : 0);
        parcel.writeString(this.gameUrl);
        VipInfo vipInfo = this.vipInfo;
        // Each nested object uses the same scheme: 0 for null, or 1 followed by the object's own
        // data.
        if (vipInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            vipInfo.writeToParcel(parcel, flags);
        }
        UserNobility userNobility = this.userNobility;
        if (userNobility == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            userNobility.writeToParcel(parcel, flags);
        }
        CustomInfo customInfo = this.custom;
        if (customInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            customInfo.writeToParcel(parcel, flags);
        }
        // writeStringList and createStringArrayList carry both lists, including a null list, with
        // no separate presence flag.
        parcel.writeStringList(this.taillights);
        parcel.writeStringList(this.medals);
        UserMark userMark = this.userMark;
        if (userMark == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            userMark.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.prettyUid);
    }

    public static final class CommonMessageCreator implements Parcelable.Creator<CommonMessage> {
        @Override
        public final CommonMessage createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            UserMark userMark;
            String avatar = parcel.readString();
            String userId = parcel.readString();
            String nickname = parcel.readString();
            String message = parcel.readString();
            String yunXinAccount = parcel.readString();
            int nimType = parcel.readInt();
            boolean isAdmin = parcel.readInt() != 0;
            int level = parcel.readInt();
            boolean isBothFollowing = parcel.readInt() != 0;
            String statFrom = parcel.readString();
            // A 0 flag means gameData was null. Otherwise the size comes next, and that many
            // GameData records are read in turn.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int size = parcel.readInt();
                arrayList = new ArrayList(size);
                int index = 0;
                // Reads exactly size elements; a size of 0 yields an empty list, not null.
                while (index != size) {
                    arrayList.add(GameData.CREATOR.createFromParcel(parcel));
                    index++;
                }
            }
            String btnText = parcel.readString();
            String title = parcel.readString();
            String schema = parcel.readString();
            String label = parcel.readString();
            String refer = parcel.readString();
            // Reading with readLong mirrors writeLong. A readInt here would shift every field that
            // follows.
            long roomId = parcel.readLong();
            boolean shouldFollow = parcel.readInt() != 0;
            boolean hasFollowed = parcel.readInt() != 0;
            String gameUrl = parcel.readString();
            // Each nested object is read only when its flag is non-zero, mirroring the 0/1 markers
            // in writeToParcel.
            VipInfo vipInfo = parcel.readInt() == 0 ? null : VipInfo.CREATOR.createFromParcel(parcel);
            UserNobility userNobility = parcel.readInt() == 0 ? null : UserNobility.CREATOR.createFromParcel(parcel);
            CustomInfo customInfo = parcel.readInt() == 0 ? null : CustomInfo.CREATOR.createFromParcel(parcel);
            // Comes back as an ArrayList, which the List fields accept.
            ArrayList<String> taillights = parcel.createStringArrayList();
            ArrayList<String> medals = parcel.createStringArrayList();
            if (parcel.readInt() == 0) {
                userMark = null;
            } else {
                userMark = UserMark.CREATOR.createFromParcel(parcel);
            }
            // Java evaluates the arguments left to right, so the final parcel.readString() for
            // prettyUid runs after userMark has been read, which keeps the write order.
            return new CommonMessage(
                    avatar,
                    userId,
                    nickname,
                    message,
                    yunXinAccount,
                    nimType,
                    isAdmin,
                    level,
                    isBothFollowing,
                    statFrom,
                    arrayList,
                    btnText,
                    title,
                    schema,
                    label,
                    refer,
                    roomId,
                    shouldFollow,
                    hasFollowed,
                    gameUrl,
                    vipInfo,
                    userNobility,
                    customInfo,
                    taillights,
                    medals,
                    userMark,
                    parcel.readString()
            );
        }

        @Override
        public final CommonMessage[] newArray(int size) {
            // Parcel calls this to build typed arrays; every entry starts as null.
            return new CommonMessage[size];
        }
    }

    // Default-arguments constructor: a set bit in mask replaces the matching argument with its default value
    public CommonMessage(String avatar, String userId, String nickname, String message, String yunXinAccount, int nimType, boolean isAdmin, int level, boolean isBothFollowing, String statFrom, ArrayList<GameData> gameData, String btnText, String title, String schema, String label, String refer, long roomId, boolean shouldFollow, boolean hasFollowed, String gameUrl, VipInfo vipInfo, UserNobility userNobility, CustomInfo custom, List<String> taillights, List<String> medals, UserMark userMark, String prettyUid, int mask, DefaultConstructorMarker marker) {
        // Bit i of mask, counting from 0, stands for the i-th parameter. When a bit is set,
        // Strings default to "", numbers to 0, booleans to false, and gameData, lists and nested
        // objects to null. For mask 0x400 (bit 10), only gameData is replaced, with null.
        this((mask & 1) != 0 ? "" : avatar, (mask & 2) != 0 ? "" : userId, (mask & 4) != 0 ? "" : nickname,
                (mask & 8) != 0 ? "" : message, (mask & 0x10) != 0 ? "" : yunXinAccount,
                (mask & 0x20) != 0 ? 0 : nimType, (mask & 0x40) != 0 ? false : isAdmin,
                (mask & 0x80) != 0 ? 0 : level, (mask & 0x100) != 0 ? false : isBothFollowing,
                (mask & 0x200) != 0 ? "" : statFrom, (mask & 0x400) != 0 ? null : gameData,
                (mask & 0x800) != 0 ? "" : btnText, (mask & 0x1000) != 0 ? "" : title,
                (mask & 0x2000) != 0 ? "" : schema, (mask & 0x4000) != 0 ? "" : label,
                (mask & 0x8000) != 0 ? "" : refer, (mask & 0x10000) != 0 ? 0L : roomId,
                (mask & 0x20000) != 0 ? false : shouldFollow, (mask & 0x40000) != 0 ? false : hasFollowed,
                (mask & 0x80000) != 0 ? "" : gameUrl, (mask & 0x100000) != 0 ? null : vipInfo,
                (mask & 0x200000) != 0 ? null : userNobility, (mask & 0x400000) != 0 ? null : custom,
                (mask & 0x800000) != 0 ? null : taillights, (mask & 0x1000000) != 0 ? null : medals,
                (mask & 0x2000000) != 0 ? null : userMark, (mask & 0x4000000) != 0 ? "" : prettyUid);
    }

    public CommonMessage() {
        // 134217727 is 0x7FFFFFF, which sets bits 0 to 26, so all 27 parameters take their
        // defaults and the nulls passed here are ignored. Strings become "", numbers 0, booleans
        // false and objects null.
        this(null, null, null, null, null, 0, false, 0, false, null, null, null, null, null, null, null, 0, false, false, null, null, null, null, null, null, null, null, 134217727, null);
    }

    public CommonMessage(String avatar, String userId, String nickname, String message, String yunXinAccount, int nimType, boolean isAdmin, int level, boolean isBothFollowing, String statFrom, ArrayList<GameData> gameData) {
        // 134215680 is 0x7FFF800. Bits 0 to 10 are clear, so the 11 given values are kept exactly
        // as passed; bits 11 to 26 are set, so btnText through prettyUid take their defaults.
        this(avatar, userId, nickname, message, yunXinAccount, nimType, isAdmin, level, isBothFollowing, statFrom, gameData, null, null, null, null, null, 0L, false, false, null, null, null, null, null, null, null, null, 134215680, null);
    }

    static {
        CREATOR = new CommonMessageCreator();
    }
}

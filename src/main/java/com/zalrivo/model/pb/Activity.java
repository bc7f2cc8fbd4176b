/*
 * Defines the protocol-buffer messages for an activity status query: a request carrying uid,
 * roomId, category and two room enums, a response carrying retCode, msg and a list of ActivityInfo
 * entries, two prize records, and two enums. Activity's static block builds one shared file
 * descriptor from serialized data plus Constant's descriptor, then looks up each message
 * descriptor by position and builds its reflection accessor table. Every nested type reads these
 * statics, so that block must finish before any descriptor is used. Each message parses through a
 * private stream constructor, tracks field presence in bit masks, and caches its size and
 * validity. Each message is assembled by a Builder whose buildPartial copies values and presence
 * bits into a new immutable instance.
 */
package com.zalrivo.model.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state, only the shared file descriptor, the per-message descriptors and
 * accessor tables, and the nested enum and message types that read them through the static getters
 * below.
 */
public final class Activity {
    /**
     * Returns the static set by the assigner callback in the static block; before that callback
     * runs it is null, so nested types must not ask for descriptors until this class has finished
     * initializing.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Same value as getFileDescriptor; the enums and messages below reach the file through one of
     * these two methods.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Invoked from the assigner during descriptor building; it returns its argument only so the
     * call can be used as an expression.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    /**
     * The built file descriptor that every enum and message getDescriptor path reads, directly or
     * through the per-message fields below.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Each message descriptor is final and assigned once in the static block by its position in
     * the file's message list: 0 GetStatusReq, 1 GetStatusRsp, 2 ActivityInfo, 3 MagicBoxPrize, 4
     * LotteryPrize.
     */
    public static final Descriptors.Descriptor getStatusReqDescriptor;
    /**
     * An accessor table maps each descriptor field to the has, get, set and clear methods named by
     * its suffix, for reflective access; it is bound to concrete classes lazily through
     * ensureFieldAccessorsInitialized.
     */
    public static GeneratedMessage.FieldAccessorTable getStatusReqFieldAccessorTable;
    public static final Descriptors.Descriptor getStatusRspDescriptor;
    public static GeneratedMessage.FieldAccessorTable getStatusRspFieldAccessorTable;
    public static final Descriptors.Descriptor activityInfoDescriptor;
    public static GeneratedMessage.FieldAccessorTable activityInfoFieldAccessorTable;
    public static final Descriptors.Descriptor magicBoxPrizeDescriptor;
    public static GeneratedMessage.FieldAccessorTable magicBoxPrizeFieldAccessorTable;
    public static final Descriptors.Descriptor lotteryPrizeDescriptor;
    public static GeneratedMessage.FieldAccessorTable lotteryPrizeFieldAccessorTable;

    /**
     * Read by GetStatusReq and its Builder for getDescriptor and getDescriptorForType, so all
     * three report the same descriptor object.
     */
    public static Descriptors.Descriptor getGetStatusReqDescriptor() {
        return getStatusReqDescriptor;
    }

    /**
     * The returned table may still be unbound; GetStatusReq.internalGetFieldAccessorTable binds it
     * to the message and builder classes before use.
     */
    public static GeneratedMessage.FieldAccessorTable getGetStatusReqFieldAccessorTable() {
        return getStatusReqFieldAccessorTable;
    }

    /**
     * Read by GetStatusRsp and its Builder; it is the descriptor at position 1 of the file.
     */
    public static Descriptors.Descriptor getGetStatusRspDescriptor() {
        return getStatusRspDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetStatusRspFieldAccessorTable() {
        return getStatusRspFieldAccessorTable;
    }

    /**
     * Position 2 of the file; ActivityInfo reaches its descriptor only through this getter.
     */
    public static Descriptors.Descriptor getActivityInfoDescriptor() {
        return activityInfoDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getActivityInfoFieldAccessorTable() {
        return activityInfoFieldAccessorTable;
    }

    /**
     * Position 3 of the file, used by MagicBoxPrize and its Builder.
     */
    public static Descriptors.Descriptor getMagicBoxPrizeDescriptor() {
        return magicBoxPrizeDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMagicBoxPrizeFieldAccessorTable() {
        return magicBoxPrizeFieldAccessorTable;
    }

    /**
     * Position 4 of the file, used by LotteryPrize and its Builder.
     */
    public static Descriptors.Descriptor getLotteryPrizeDescriptor() {
        return lotteryPrizeDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getLotteryPrizeFieldAccessorTable() {
        return lotteryPrizeFieldAccessorTable;
    }

    static {
        // The assigner is the callback through which internalBuildGeneratedFileFrom hands back the
        // finished descriptor; storing it here makes getFileDescriptor non-null for the lookups
        // later in this block. Returning null means no extension registry needs to be filled in.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        Activity.setFileDescriptor(root);
                        return null;
                    }
                };
        // Serialized description of the whole file. The pieces are joined in array order before
        // parsing, so splitting them differently or reordering them changes the bytes that are
        // read.
        String[] descriptorData = {
                "\n\016Activity.proto\022\024com.zalrivo.model.pb\032\016Constant.proto\"\341\001\n\014GetStatusReq\022\013\n\003" +
                        "uid\030\001 \002(\004\022\016\n\006roomId\030\002 \001(\004\0228\n\010category\030\003 \001(\0162&.com.zal" +
                        "rivo.model.pb.ActivityCategory\022H\n\014roo" +
                        "mPlayType\030\004 \001(\0162\".com.zalrivo.model.pb" +
                        ".RoomPlayType:\016ROOM_TYPE_8MIC\0220\n\010roomType" +
                        "\030\005 \001(\0162\036.com.zalrivo.model.pb.RoomType\"" +
                        "i\n\014GetStatusRsp\022\022\n\007retCode\030\001 \002(\r:\0010\022\013\n\003ms" +
                        "g\030\002 \001(\t\0228\n\factivityList\030\003 \003(\0132\".com.zalriv" +
                        "o.model.pb.ActivityInfo\"",
                "\361\001\n\014ActivityInfo\022@\n\020activityCategory\030\001 \001" +
                        "(\0162&.com.zalrivo.model.pb.ActivityCate" +
                        "gory\022\023\n\013isAvailable\030\002 \001(\b\022\017\n\007address\030\003 \001" +
                        "(\t\022\014\n\004icon\030\004 \001(\t\022@\n\020entrancePosition\030\005 \001(" +
                        "\0162&.com.zalrivo.model.pb.EntrancePosit" +
                        "ion\022\022\n\nappearTime\030\006 \001(\003\022\025\n\rdisappearTime" +
                        "\030\007 \001(\003\"g\n\rMagicBoxPrize\022\016\n\006giftId\030\001 \001(\004\022\020" +
                        "\n\010giftName\030\002 \001(\t\022\017\n\007snapUrl\030\003 \001(\t\022\020\n\010gift" +
                        "Type\030\004 \001(\r\022\021\n\tgiftCount\030\005 \001(\004\"u\n\014LotteryP" +
                        "rize\022\016\n\006giftId\030\001 \001(\004\022\020\n\010giftName\030\002 \001",
                "(\t\022\017\n\007snapUrl\030\003 \001(\t\022\020\n\010giftType\030\004 \001(\r\022\021\n\t" +
                        "giftCount\030\005 \001(\004\022\r\n\005price\030\006 \001(\004*\037\n\020Entranc" +
                        "ePosition\022\013\n\007IN_ROOM\020\000*\203\001\n\020ActivityCateg" +
                        "ory\022\026\n\022PLANET_EXPLORATION\020\000\022\032\n\026CONFIGURAT" +
                        "ION_ACTIVITY\020\001\022\r\n\tMAGIC_BOX\020\002\022\021\n\rTREASURE" +
                        "_HUNT\020\003\022\031\n\025PLANET_EXPLORATION_V2\020\004"
        };
        // Parses the joined data and links it against the one dependency, Constant's file
        // descriptor, whose enums GetStatusReq uses for roomPlayType and roomType; the finished
        // descriptor arrives through the assigner above, so the lookups that follow must come
        // after this call.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[] {
                        com.zalrivo.model.pb.Constant.getDescriptor(),
                }, assigner);
        // Index 0 must match the message order inside the serialized data; every lookup below
        // relies on that order, so inserting a message there would shift each later index.
        getStatusReqDescriptor = getFileDescriptor().getMessageTypes().get(0);
        // Suffixes are listed in field-number order, Uid for field 1 through RoomType for field 5;
        // each is resolved to methods such as hasUid, getUid and setUid when the table is first
        // bound.
        getStatusReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                getStatusReqDescriptor,
                new String[] {"Uid", "RoomId", "Category", "RoomPlayType", "RoomType", });
        getStatusRspDescriptor = getFileDescriptor().getMessageTypes().get(1);
        // Three suffixes for retCode, msg and the repeated activityList; the repeated entry
        // resolves to the list-style accessors rather than has-methods.
        getStatusRspFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                getStatusRspDescriptor,
                new String[] {"RetCode", "Msg", "ActivityList", });
        // ActivityInfo is at position 2 in the descriptor list even though its class is declared
        // after GetStatusReq here; the index, not source order, is what must match.
        activityInfoDescriptor = getFileDescriptor().getMessageTypes().get(2);
        activityInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                activityInfoDescriptor,
                new String[] {"ActivityCategory", "IsAvailable", "Address", "Icon", "EntrancePosition", "AppearTime", "DisappearTime", });
        // MagicBoxPrize uses five suffixes; LotteryPrize below repeats them and adds Price as
        // field 6.
        magicBoxPrizeDescriptor = getFileDescriptor().getMessageTypes().get(3);
        magicBoxPrizeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                magicBoxPrizeDescriptor,
                new String[] {"GiftId", "GiftName", "SnapUrl", "GiftType", "GiftCount", });
        // Position 4 is LotteryPrize, the last message, so this is the highest index the lookups
        // use.
        lotteryPrizeDescriptor = getFileDescriptor().getMessageTypes().get(4);
        lotteryPrizeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                lotteryPrizeDescriptor,
                new String[] {"GiftId", "GiftName", "SnapUrl", "GiftType", "GiftCount", "Price", });
        // Calling a static method of Constant forces that class's initialization to complete, so
        // its descriptors are ready whenever this file's descriptors are used.
        com.zalrivo.model.pb.Constant.getDescriptor();
    }

    /**
     * Single-constant enum. Each constant stores two numbers: index, its position in the
     * descriptor's value list, and value, the number sent on the wire; both are 0 for IN_ROOM.
     */
    public enum EntrancePosition
            implements ProtocolMessageEnum {
        IN_ROOM(0, 0),
        ;

        /**
         * Wire number exposed as a compile-time constant for switch statements and comparisons
         * that do not need the enum.
         */
        public static final int IN_ROOM_VALUE = 0;

        /**
         * Returns the wire number that writeEnum sends, not the Java ordinal; the two only
         * coincide here because both are 0.
         */
        public final int getNumber() { return value; }

        /**
         * Maps a wire number back to a constant. Any number other than 0 yields null, which
         * ActivityInfo's parser treats as an unrecognized value and keeps as an unknown varint
         * field instead of dropping.
         */
        public static EntrancePosition valueOf(int value) {
            switch (value) {
                case 0: return IN_ROOM;
                default: return null;
            }
        }

        /**
         * The runtime resolves numbers to constants through this map, which delegates to the same
         * valueOf, so both paths agree on unknown numbers.
         */
        public static Internal.EnumLiteMap<EntrancePosition>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static Internal.EnumLiteMap<EntrancePosition>
                internalValueMap =
                new Internal.EnumLiteMap<EntrancePosition>() {
                    public EntrancePosition findValueByNumber(int number) {
                        return EntrancePosition.valueOf(number);
                    }
                };

        /**
         * Looks up by index in the descriptor's value list, so index must equal this constant's
         * position in that list.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // EntrancePosition is enum type 0 in the file descriptor; this index must match the
            // enum order in the serialized data.
            return Activity.getFileDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values() so valueOf(descriptor) indexes a fixed array instead of cloning
         * a new one on each call.
         */
        private static final EntrancePosition[] VALUES = values();

        /**
         * Rejects a value descriptor of another enum type; without the check desc.getIndex() could
         * select an unrelated constant or run past this one-element array.
         */
        public static EntrancePosition valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * index selects the value descriptor and value is the wire number; the constructor takes
         * them in that order.
         */
        private final int index;
        private final int value;

        private EntrancePosition(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Five constants whose wire numbers equal their indices, 0 to 4. PLANET_EXPLORATION, number 0,
     * is the default that initFields and the builders' clear methods use for category and
     * activityCategory.
     */
    public enum ActivityCategory
            implements ProtocolMessageEnum {
        PLANET_EXPLORATION(0, 0),
        CONFIGURATION_ACTIVITY(1, 1),
        MAGIC_BOX(2, 2),
        TREASURE_HUNT(3, 3),
        PLANET_EXPLORATION_V2(4, 4),
        ;

        /**
         * Wire numbers as constants, matching the second constructor argument of each constant
         * above.
         */
        public static final int PLANET_EXPLORATION_VALUE = 0;
        public static final int CONFIGURATION_ACTIVITY_VALUE = 1;
        public static final int MAGIC_BOX_VALUE = 2;
        public static final int TREASURE_HUNT_VALUE = 3;
        public static final int PLANET_EXPLORATION_V2_VALUE = 4;

        public final int getNumber() { return value; }

        /**
         * Example: valueOf(3) returns TREASURE_HUNT, while valueOf(5) or any negative number
         * returns null; parsers then store the raw number as an unknown varint field and leave the
         * field at its default.
         */
        public static ActivityCategory valueOf(int value) {
            switch (value) {
                case 0: return PLANET_EXPLORATION;
                case 1: return CONFIGURATION_ACTIVITY;
                case 2: return MAGIC_BOX;
                case 3: return TREASURE_HUNT;
                case 4: return PLANET_EXPLORATION_V2;
                default: return null;
            }
        }

        /**
         * Same map pattern as EntrancePosition; resolution goes through valueOf(int), so unknown
         * numbers also give null here.
         */
        public static Internal.EnumLiteMap<ActivityCategory>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static Internal.EnumLiteMap<ActivityCategory>
                internalValueMap =
                new Internal.EnumLiteMap<ActivityCategory>() {
                    public ActivityCategory findValueByNumber(int number) {
                        return ActivityCategory.valueOf(number);
                    }
                };

        /**
         * Uses index, not value, to reach the descriptor's value list.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // ActivityCategory is enum type 1 in the file, after EntrancePosition.
            return Activity.getFileDescriptor().getEnumTypes().get(1);
        }

        /**
         * Cached array indexed by descriptor position in valueOf(descriptor).
         */
        private static final ActivityCategory[] VALUES = values();

        /**
         * Example: the value descriptor for MAGIC_BOX has index 2, so VALUES[2] is returned; a
         * descriptor from EntrancePosition fails the type check first.
         */
        public static ActivityCategory valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int index;
        private final int value;

        /**
         * Arguments are position in the descriptor list first, then wire number.
         */
        private ActivityCategory(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Read-only view shared by GetStatusReq and its Builder, so code can read either. Each
     * has-method reports presence separately from its getter, which returns the field's default
     * when the field is absent.
     */
    public interface GetStatusReqOrBuilder
            extends MessageOrBuilder {


        boolean hasUid();

        long getUid();


        boolean hasRoomId();

        long getRoomId();


        boolean hasCategory();

        ActivityCategory getCategory();


        boolean hasRoomPlayType();

        Constant.RoomPlayType getRoomPlayType();


        boolean hasRoomType();

        Constant.RoomType getRoomType();
    }

    /**
     * Immutable request message. uid is the one required field, so isInitialized and Builder.build
     * fail without it; the other four fields are optional and default to 0, 0, PLANET_EXPLORATION,
     * ROOM_TYPE_8MIC and CHAT.
     */
    public static final class GetStatusReq extends
            GeneratedMessage
            implements GetStatusReqOrBuilder {
        // Use GetStatusReq.newBuilder() to construct.
        private GetStatusReq(GeneratedMessage.Builder<?> builder) {
            // Only unknown fields are taken here; the field values and presence bits are copied in
            // afterwards by Builder.buildPartial.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance; its fields are filled by initFields in the static
         * block at the end of this class.
         */
        private GetStatusReq(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared empty instance returned by both default-instance getters; Builder.mergeFrom
         * compares against it by identity to skip merging.
         */
        private static final GetStatusReq defaultInstance;
        public static GetStatusReq getDefaultInstance() {
            return defaultInstance;
        }

        public GetStatusReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Holds tags this class does not recognize and enum numbers it cannot map, so writeTo and
         * getSerializedSize carry them through unchanged.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Stream constructor behind PARSER. It reads tags until tag 0, the end of input, or until
         * parseUnknownField reports an end-group tag; when a field number appears twice, the later
         * value overwrites the earlier one.
         */
        private GetStatusReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading so absent fields read as their declared defaults;
            // without this, category_ and the two room enums would be null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (fieldNumber << 3) | wireType, so 8, 16, 24, 32 and 40 are
                    // fields 1 to 5 as varints. A known field sent with another wire type, such as
                    // field 1 as tag 9, falls to default and is kept as an unknown field.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Records the field in unknownFields; a false return means an
                            // end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // A uint64 is read into a signed long, so wire values above
                            // Long.MAX_VALUE appear negative through getUid.
                            uid_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            roomId_ = input.readUInt64();
                            break;
                        }
                        case 24: {
                            // A number with no ActivityCategory constant, for example 9, is stored
                            // as unknown varint field 3, so category_ keeps its default and
                            // hasCategory stays false.
                            int rawValue = input.readEnum();
                            ActivityCategory value = ActivityCategory.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                category_ = value;
                            }
                            break;
                        }
                        case 32: {
                            int rawValue = input.readEnum();
                            // Same handling with Constant's enum; an unmapped number is kept under
                            // field 4.
                            Constant.RoomPlayType value = Constant.RoomPlayType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(4, rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                roomPlayType_ = value;
                            }
                            break;
                        }
                        case 40: {
                            int rawValue = input.readEnum();
                            // Unmapped RoomType numbers are kept under field 5 in the same way.
                            Constant.RoomType value = Constant.RoomType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                bitField0_ |= 0x00000010;
                                roomType_ = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partially filled message so Builder.mergeFrom can still merge the
                // fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped so callers see one exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so a partial message attached to an exception
                // still has its unknown fields built.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor object as Builder.getDescriptor, read from the outer class's static.
            return Activity.getGetStatusReqDescriptor();
        }

        /**
         * Binds the shared table to this class and its Builder on first use and returns the bound
         * table afterwards.
         */
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Activity.getGetStatusReqFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            GetStatusReq.class, GetStatusReq.Builder.class);
        }

        /**
         * All static parseFrom overloads delegate here. parsePartialFrom skips the uid check; the
         * AbstractParser parseFrom methods run isInitialized afterwards and throw when uid is
         * absent.
         */
        public static Parser<GetStatusReq> PARSER =
                new AbstractParser<GetStatusReq>() {
                    public GetStatusReq parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetStatusReq(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<GetStatusReq> getParserForType() {
            return PARSER;
        }

        /**
         * One presence bit per field in number order: 0x01 uid, 0x02 roomId, 0x04 category, 0x08
         * roomPlayType, 0x10 roomType.
         */
        private int bitField0_;

        public static final int UID_FIELD_NUMBER = 1;
        private long uid_;

        /**
         * Presence comes from the bit, not the value, so a uid explicitly set to 0 still reports
         * true and is still written.
         */
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getUid() {
            return uid_;
        }

        /**
         * Field number 2, matching tag 16 in the parser (2 << 3).
         */
        public static final int ROOMID_FIELD_NUMBER = 2;
        private long roomId_;

        public boolean hasRoomId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getRoomId() {
            return roomId_;
        }

        /**
         * Field number 3, so its varint tag is 24.
         */
        public static final int CATEGORY_FIELD_NUMBER = 3;
        private ActivityCategory category_;

        public boolean hasCategory() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public ActivityCategory getCategory() {
            return category_;
        }

        /**
         * Field number 4, tag 32, holding an enum defined in Constant.
         */
        public static final int ROOMPLAYTYPE_FIELD_NUMBER = 4;
        private Constant.RoomPlayType roomPlayType_;

        public boolean hasRoomPlayType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public Constant.RoomPlayType getRoomPlayType() {
            return roomPlayType_;
        }

        /**
         * Field number 5, tag 40.
         */
        public static final int ROOMTYPE_FIELD_NUMBER = 5;
        private Constant.RoomType roomType_;

        public boolean hasRoomType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public Constant.RoomType getRoomType() {
            return roomType_;
        }

        /**
         * Defaults returned by the getters when a field is absent; called by the parsing
         * constructor before reading and by the static block for the default instance.
         */
        private void initFields() {
            uid_ = 0L;
            roomId_ = 0L;
            category_ = ActivityCategory.PLANET_EXPLORATION;
            roomPlayType_ = Constant.RoomPlayType.ROOM_TYPE_8MIC;
            roomType_ = Constant.RoomType.CHAT;
        }

        /**
         * -1 means not checked yet, 0 known incomplete, 1 known complete; presence bits do not
         * change after construction, so the first answer is reused.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // uid is the only required field: a message read without tag 8 fails here and stays
            // failed through the memo.
            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo first, so a later getSerializedSize, such as one made by an
            // enclosing message writing this one as a length-prefixed field, is not recomputed.
            getSerializedSize();
            // Only fields with presence bits are written, in field-number order; a field set to
            // its default value still has its bit and is still sent.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt64(2, roomId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, category_.getNumber());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeEnum(4, roomPlayType_.getNumber());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeEnum(5, roomType_.getNumber());
            }
            // Unknown fields, including unmapped enum numbers, are appended after the known
            // fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed; a real size is never negative.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Example: uid 300 costs 1 tag byte plus 2 varint bytes (300 needs 9 bits, 7 per
            // byte), 3 in total; an explicitly set roomId of 0 still costs 2.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt64Size(2, roomId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Enums are sized by wire number; category 2 (MAGIC_BOX) costs 1 tag byte plus 1
                // value byte.
                size += CodedOutputStream
                        .computeEnumSize(3, category_.getNumber());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeEnumSize(4, roomPlayType_.getNumber());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeEnumSize(5, roomType_.getNumber());
            }
            // Unknown fields count toward the total, matching what writeTo emits last.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization is routed through the superclass's replacement object.
         */
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
         * when uid is missing.
         */
        public static GetStatusReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetStatusReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetStatusReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetStatusReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetStatusReq parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static GetStatusReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message, so several messages can share one
         * stream; returns null when the stream is already at its end.
         */
        public static GetStatusReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GetStatusReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GetStatusReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static GetStatusReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * newBuilder(prototype) and toBuilder start from a fresh builder and merge in only the
         * prototype's present fields and unknown fields.
         */
        public static Builder newBuilder() { return GetStatusReq.Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(GetStatusReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder attached to a parent builder, used when this message is edited as a nested
         * field, so changes are reported to the parent.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable mirror of GetStatusReq with its own presence bits; each setter sets a bit and
         * calls onChanged, and each clear method resets the bit and the default.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements GetStatusReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Activity.getGetStatusReqDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Activity.getGetStatusReqFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                GetStatusReq.class, GetStatusReq.Builder.class);
            }

            /**
             * Same bit layout as the message: 0x01 uid through 0x10 roomType.
             */
            private int bitField0_;
            private static Builder create() {
                return new Builder();
            }

            /**
             * super.clear() drops unknown fields; each field is reset to the default initFields
             * uses and its bit cleared, so every has-method reports false afterwards.
             */
            public Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                roomId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                category_ = ActivityCategory.PLANET_EXPLORATION;
                bitField0_ = (bitField0_ & ~0x00000004);
                roomPlayType_ = Constant.RoomPlayType.ROOM_TYPE_8MIC;
                bitField0_ = (bitField0_ & ~0x00000008);
                roomType_ = Constant.RoomType.CHAT;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copies through buildPartial, so a builder still missing uid can be cloned without an
             * exception.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Activity.getGetStatusReqDescriptor();
            }

            public GetStatusReq getDefaultInstanceForType() {
                return GetStatusReq.getDefaultInstance();
            }

            /**
             * Throws an uninitialized-message exception when uid was never set; buildPartial
             * returns the message regardless.
             */
            public GetStatusReq build() {
                GetStatusReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied unconditionally but bits only for set fields, so an unset field
             * carries its default and reports absent. Example: builder bits 0x05 (uid and
             * category) give result bits 0x05.
             */
            public GetStatusReq buildPartial() {
                GetStatusReq result = new GetStatusReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.roomId_ = roomId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.category_ = category_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.roomPlayType_ = roomPlayType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.roomType_ = roomType_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * A message of another type is merged through the superclass's reflective path, field
             * by field by descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof GetStatusReq) {
                    return mergeFrom((GetStatusReq)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance is a no-op. Only fields present in other overwrite this
             * builder; absent ones keep current values, so merging {roomId: 5} into {uid: 1} gives
             * {uid: 1, roomId: 5}.
             */
            public Builder mergeFrom(GetStatusReq other) {
                if (other == GetStatusReq.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasRoomId()) {
                    setRoomId(other.getRoomId());
                }
                if (other.hasCategory()) {
                    setCategory(other.getCategory());
                }
                if (other.hasRoomPlayType()) {
                    setRoomPlayType(other.getRoomPlayType());
                }
                if (other.hasRoomType()) {
                    setRoomType(other.getRoomType());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks uid on every call with no memo, because the builder's fields can still
             * change.
             */
            public final boolean isInitialized() {
                if (!hasUid()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a whole message and merges it. If parsing fails, the finally block still
             * merges the partial message taken from the exception before the exception propagates,
             * so fields read up to the failure are kept.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetStatusReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetStatusReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builders come only from create() or the parent constructor.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Starts at 0 with its bit clear; setUid sets both.
             */
            private long uid_ ;

            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getUid() {
                return uid_;
            }

            /**
             * Any long is accepted; a negative value goes out as a 10-byte uint64 varint plus its
             * tag.
             */
            public Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to 0 and clears the bit, so build() fails again until uid is set.
             */
            public Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            private long roomId_ ;

            public boolean hasRoomId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getRoomId() {
                return roomId_;
            }

            /**
             * Sets bit 0x02; 0 is an allowed value and still counts as present.
             */
            public Builder setRoomId(long value) {
                bitField0_ |= 0x00000002;
                roomId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                roomId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Initial value matches initFields, so getCategory on a fresh builder returns
             * PLANET_EXPLORATION while hasCategory is false.
             */
            private ActivityCategory category_ = ActivityCategory.PLANET_EXPLORATION;

            public boolean hasCategory() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public ActivityCategory getCategory() {
                return category_;
            }

            /**
             * Null is rejected because absence is expressed by clearCategory, never by a null
             * value.
             */
            public Builder setCategory(ActivityCategory value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                category_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to PLANET_EXPLORATION and clears the bit, so the field is not written.
             */
            public Builder clearCategory() {
                bitField0_ = (bitField0_ & ~0x00000004);
                category_ = ActivityCategory.PLANET_EXPLORATION;
                onChanged();
                return this;
            }

            /**
             * Starts at ROOM_TYPE_8MIC, the same default initFields gives the message.
             */
            private Constant.RoomPlayType roomPlayType_ = Constant.RoomPlayType.ROOM_TYPE_8MIC;

            public boolean hasRoomPlayType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public Constant.RoomPlayType getRoomPlayType() {
                return roomPlayType_;
            }

            /**
             * Null is rejected; clearRoomPlayType is the way to make the field absent.
             */
            public Builder setRoomPlayType(Constant.RoomPlayType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                roomPlayType_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomPlayType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                roomPlayType_ = Constant.RoomPlayType.ROOM_TYPE_8MIC;
                onChanged();
                return this;
            }

            /**
             * Starts at CHAT, matching initFields.
             */
            private Constant.RoomType roomType_ = Constant.RoomType.CHAT;

            public boolean hasRoomType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public Constant.RoomType getRoomType() {
                return roomType_;
            }

            /**
             * Sets bit 0x10 and stores the constant; null throws before any state changes.
             */
            public Builder setRoomType(Constant.RoomType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                roomType_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                roomType_ = Constant.RoomType.CHAT;
                onChanged();
                return this;
            }
        }

        static {
            // The default instance is built with the constructor that skips field setup, so
            // initFields runs here; its presence bits stay 0.
            defaultInstance = new GetStatusReq(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by ActivityInfo and its Builder; each string field has a String getter
     * and a ByteString getter over the same stored value.
     */
    public interface ActivityInfoOrBuilder
            extends MessageOrBuilder {


        boolean hasActivityCategory();

        ActivityCategory getActivityCategory();


        boolean hasIsAvailable();

        boolean getIsAvailable();


        boolean hasAddress();

        String getAddress();

        ByteString
        getAddressBytes();


        boolean hasIcon();

        String getIcon();

        ByteString
        getIconBytes();


        boolean hasEntrancePosition();

        EntrancePosition getEntrancePosition();


        boolean hasAppearTime();

        long getAppearTime();


        boolean hasDisappearTime();

        long getDisappearTime();
    }

    /**
     * Immutable activity entry. All seven fields are optional, so isInitialized never fails for it
     * and entries inside GetStatusRsp are never rejected as incomplete.
     */
    public static final class ActivityInfo extends
            GeneratedMessage
            implements ActivityInfoOrBuilder {
        // Use ActivityInfo.newBuilder() to construct.
        private ActivityInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Constructor reserved for the default instance; initFields is called on it in the static
         * block.
         */
        private ActivityInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared empty instance; Builder.mergeFrom skips it by identity.
         */
        private static final ActivityInfo defaultInstance;
        public static ActivityInfo getDefaultInstance() {
            return defaultInstance;
        }

        public ActivityInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses until tag 0 or an end-group tag; when a field repeats, the later value wins.
         */
        private ActivityInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first so address_ and icon_ start as empty strings instead of null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tags 8, 16, 40, 48 and 56 are varints for fields 1, 2, 5, 6 and 7; 26 and 34
                    // are wire type 2 (length-delimited) for fields 3 and 4, e.g. (3 << 3) | 2 =
                    // 26.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // An ActivityCategory number outside 0 to 4 is kept as unknown field 1
                            // and leaves activityCategory_ at its default.
                            int rawValue = input.readEnum();
                            ActivityCategory value = ActivityCategory.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                activityCategory_ = value;
                            }
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // Any non-zero varint decodes as true.
                            isAvailable_ = input.readBool();
                            break;
                        }
                        case 26: {
                            // Raw bytes are stored without UTF-8 validation; conversion to String
                            // happens lazily in getAddress.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            address_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            icon_ = bs;
                            break;
                        }
                        case 40: {
                            int rawValue = input.readEnum();
                            // EntrancePosition only knows 0, so an entrancePosition of 1 is kept
                            // as unknown field 5.
                            EntrancePosition value = EntrancePosition.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                bitField0_ |= 0x00000010;
                                entrancePosition_ = value;
                            }
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            // An int64 varint; negative times decode to negative longs.
                            appearTime_ = input.readInt64();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            disappearTime_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message goes with the exception so the builder can merge it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the partial message always has a built unknown
                // field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Activity.getActivityInfoDescriptor();
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the shared table for ActivityInfo to this class and its Builder on first use.
            return Activity.getActivityInfoFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            ActivityInfo.class, ActivityInfo.Builder.class);
        }

        /**
         * Parser used by the static parseFrom overloads and by GetStatusRsp for each tag-26 entry.
         */
        public static Parser<ActivityInfo> PARSER =
                new AbstractParser<ActivityInfo>() {
                    public ActivityInfo parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ActivityInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ActivityInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Bits in field order: 0x01 activityCategory, 0x02 isAvailable, 0x04 address, 0x08 icon,
         * 0x10 entrancePosition, 0x20 appearTime, 0x40 disappearTime.
         */
        private int bitField0_;

        public static final int ACTIVITYCATEGORY_FIELD_NUMBER = 1;
        private ActivityCategory activityCategory_;


        public boolean hasActivityCategory() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public ActivityCategory getActivityCategory() {
            return activityCategory_;
        }

        public static final int ISAVAILABLE_FIELD_NUMBER = 2;
        private boolean isAvailable_;

        public boolean hasIsAvailable() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public boolean getIsAvailable() {
            return isAvailable_;
        }

        public static final int ADDRESS_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString; the two getters switch the stored form on demand.
         */
        private Object address_;

        public boolean hasAddress() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes the bytes and caches the String only when they are valid UTF-8. Invalid bytes
         * stay as a ByteString, so writeTo sends the original bytes unchanged and each call
         * decodes again, with replacement characters.
         */
        public String getAddress() {
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    address_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes, so repeated getSerializedSize and
         * writeTo calls do not re-encode; the field then holds bytes until getAddress switches it
         * back.
         */
        public ByteString
        getAddressBytes() {
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ICON_FIELD_NUMBER = 4;
        /**
         * Same String-or-ByteString storage as address_.
         */
        private Object icon_;

        public boolean hasIcon() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Caches the decoded String only for valid UTF-8, as getAddress does.
         */
        public String getIcon() {
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    icon_ = s;
                }
                return s;
            }
        }

        /**
         * Keeps the encoded bytes after the first call so sizing and writing reuse them.
         */
        public ByteString
        getIconBytes() {
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ENTRANCEPOSITION_FIELD_NUMBER = 5;
        private EntrancePosition entrancePosition_;

        public boolean hasEntrancePosition() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public EntrancePosition getEntrancePosition() {
            return entrancePosition_;
        }

        public static final int APPEARTIME_FIELD_NUMBER = 6;
        /**
         * Plain long; no range or ordering against disappearTime is checked here.
         */
        private long appearTime_;

        public boolean hasAppearTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public long getAppearTime() {
            return appearTime_;
        }

        public static final int DISAPPEARTIME_FIELD_NUMBER = 7;
        private long disappearTime_;

        public boolean hasDisappearTime() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public long getDisappearTime() {
            return disappearTime_;
        }

        /**
         * Defaults for the getters: PLANET_EXPLORATION, false, empty strings, IN_ROOM and 0 for
         * both times.
         */
        private void initFields() {
            activityCategory_ = ActivityCategory.PLANET_EXPLORATION;
            isAvailable_ = false;
            address_ = "";
            icon_ = "";
            entrancePosition_ = EntrancePosition.IN_ROOM;
            appearTime_ = 0L;
            disappearTime_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * With no required fields, the memo only ever becomes 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo so an enclosing GetStatusRsp can read this entry's size without
            // recomputing it.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, activityCategory_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, isAvailable_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Written through getAddressBytes so the stored bytes are reused; "abc" costs 1
                // tag byte, 1 length byte and 3 data bytes, 5 in total.
                output.writeBytes(3, getAddressBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getIconBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeEnum(5, entrancePosition_.getNumber());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // int64 encoding: a negative appearTime costs 10 varint bytes plus the tag.
                output.writeInt64(6, appearTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(7, disappearTime_);
            }
            // Unknown fields, such as unmapped enum numbers, are appended last.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, activityCategory_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBoolSize(2, isAvailable_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Sizing calls getAddressBytes too, which can switch address_ from String to
                // ByteString.
                size += CodedOutputStream
                        .computeBytesSize(3, getAddressBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getIconBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeEnumSize(5, entrancePosition_.getNumber());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Example: appearTime 1 costs 2 bytes, while appearTime -1 costs 11.
                size += CodedOutputStream
                        .computeInt64Size(6, appearTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt64Size(7, disappearTime_);
            }
            // Includes unknown fields, matching what writeTo appends.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * parseFrom never fails the completeness check for ActivityInfo, only on malformed bytes.
         */
        public static ActivityInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ActivityInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ActivityInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ActivityInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ActivityInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static ActivityInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; returns null at a clean end of stream.
         */
        public static ActivityInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ActivityInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ActivityInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static ActivityInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Builders start at the defaults of initFields with no presence bits set.
         */
        public static Builder newBuilder() { return ActivityInfo.Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ActivityInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable mirror of ActivityInfo with its own presence bits; setters set a bit and call
         * onChanged, clear methods reset the bit and default.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements ActivityInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Activity.getActivityInfoDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Activity.getActivityInfoFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                ActivityInfo.class, ActivityInfo.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Same bit layout as ActivityInfo: 0x01 through 0x40 in field order.
             */
            private int bitField0_;
            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops unknown fields and resets all seven fields and bits, so the builder again
             * equals a new one.
             */
            public Builder clear() {
                super.clear();
                activityCategory_ = ActivityCategory.PLANET_EXPLORATION;
                bitField0_ = (bitField0_ & ~0x00000001);
                isAvailable_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                address_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                entrancePosition_ = EntrancePosition.IN_ROOM;
                bitField0_ = (bitField0_ & ~0x00000010);
                appearTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                disappearTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            /**
             * Copies via buildPartial, then merges into a fresh builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Activity.getActivityInfoDescriptor();
            }

            public ActivityInfo getDefaultInstanceForType() {
                return ActivityInfo.getDefaultInstance();
            }

            /**
             * Cannot fail the completeness check because isInitialized always returns true here.
             */
            public ActivityInfo build() {
                ActivityInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The address_ and icon_ objects are passed on in whatever form they hold; String and
             * ByteString are both immutable, so result and builder may share them.
             */
            public ActivityInfo buildPartial() {
                ActivityInfo result = new ActivityInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.activityCategory_ = activityCategory_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.isAvailable_ = isAvailable_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.address_ = address_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.entrancePosition_ = entrancePosition_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.appearTime_ = appearTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.disappearTime_ = disappearTime_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Another message type goes through the reflective superclass merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof ActivityInfo) {
                    return mergeFrom((ActivityInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present fields of other overwrite this builder's; absent ones leave current values.
             */
            public Builder mergeFrom(ActivityInfo other) {
                if (other == ActivityInfo.getDefaultInstance()) return this;
                if (other.hasActivityCategory()) {
                    setActivityCategory(other.getActivityCategory());
                }
                if (other.hasIsAvailable()) {
                    setIsAvailable(other.getIsAvailable());
                }
                if (other.hasAddress()) {
                    // Copies other's stored object directly, skipping setAddress's null check and
                    // any String or bytes conversion.
                    bitField0_ |= 0x00000004;
                    address_ = other.address_;
                    onChanged();
                }
                if (other.hasIcon()) {
                    // Same direct copy for icon_, so invalid UTF-8 bytes pass through unchanged.
                    bitField0_ |= 0x00000008;
                    icon_ = other.icon_;
                    onChanged();
                }
                if (other.hasEntrancePosition()) {
                    setEntrancePosition(other.getEntrancePosition());
                }
                if (other.hasAppearTime()) {
                    setAppearTime(other.getAppearTime());
                }
                if (other.hasDisappearTime()) {
                    setDisappearTime(other.getDisappearTime());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * No required fields, so every builder state counts as complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses then merges; on failure the partial message is still merged before the
             * exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ActivityInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ActivityInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts at PLANET_EXPLORATION, matching initFields.
             */
            private ActivityCategory activityCategory_ = ActivityCategory.PLANET_EXPLORATION;


            public boolean hasActivityCategory() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public ActivityCategory getActivityCategory() {
                return activityCategory_;
            }


            /**
             * Null is rejected; clearActivityCategory makes the field absent instead.
             */
            public Builder setActivityCategory(ActivityCategory value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                activityCategory_ = value;
                onChanged();
                return this;
            }


            public Builder clearActivityCategory() {
                bitField0_ = (bitField0_ & ~0x00000001);
                activityCategory_ = ActivityCategory.PLANET_EXPLORATION;
                onChanged();
                return this;
            }

            /**
             * Starts false with its bit clear; setIsAvailable(false) still marks it present.
             */
            private boolean isAvailable_ ;

            public boolean hasIsAvailable() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public boolean getIsAvailable() {
                return isAvailable_;
            }

            public Builder setIsAvailable(boolean value) {
                bitField0_ |= 0x00000002;
                isAvailable_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsAvailable() {
                bitField0_ = (bitField0_ & ~0x00000002);
                isAvailable_ = false;
                onChanged();
                return this;
            }

            /**
             * Starts as an empty String; setAddressBytes may later replace it with bytes.
             */
            private Object address_ = "";

            public boolean hasAddress() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Same lazy decoding as the message getter: the String is cached only when the bytes
             * are valid UTF-8.
             */
            public String getAddress() {
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        address_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes and keeps bytes when a String is stored.
             */
            public ByteString
            getAddressBytes() {
                Object ref = address_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stores the String as given; encoding happens when bytes are first needed.
             */
            public Builder setAddress(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                address_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddress() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Resets to the default instance's value, the empty string set by initFields.
                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8, so invalid bytes are sent as they are and
             * getAddress decodes them with replacement characters.
             */
            public Builder setAddressBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                address_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as an empty String, like address_.
             */
            private Object icon_ = "";

            public boolean hasIcon() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getIcon() {
                Object ref = icon_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        icon_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getIconBytes() {
                Object ref = icon_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    icon_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; clearIcon makes the field absent.
             */
            public Builder setIcon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                icon_ = value;
                onChanged();
                return this;
            }

            public Builder clearIcon() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Resets to the default instance's empty string.
                icon_ = getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, with no UTF-8 check.
             */
            public Builder setIconBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                icon_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts at IN_ROOM, the only constant.
             */
            private EntrancePosition entrancePosition_ = EntrancePosition.IN_ROOM;

            public boolean hasEntrancePosition() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public EntrancePosition getEntrancePosition() {
                return entrancePosition_;
            }

            /**
             * Null is rejected before the bit is set.
             */
            public Builder setEntrancePosition(EntrancePosition value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                entrancePosition_ = value;
                onChanged();
                return this;
            }

            public Builder clearEntrancePosition() {
                bitField0_ = (bitField0_ & ~0x00000010);
                entrancePosition_ = EntrancePosition.IN_ROOM;
                onChanged();
                return this;
            }

            /**
             * Starts at 0 with its bit clear.
             */
            private long appearTime_ ;

            public boolean hasAppearTime() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public long getAppearTime() {
                return appearTime_;
            }

            /**
             * Any long is stored as given, including negative values.
             */
            public Builder setAppearTime(long value) {
                bitField0_ |= 0x00000020;
                appearTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearAppearTime() {
                bitField0_ = (bitField0_ & ~0x00000020);
                appearTime_ = 0L;
                onChanged();
                return this;
            }

            private long disappearTime_ ;

            public boolean hasDisappearTime() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public long getDisappearTime() {
                return disappearTime_;
            }

            /**
             * Sets bit 0x40; no relation to appearTime is enforced.
             */
            public Builder setDisappearTime(long value) {
                bitField0_ |= 0x00000040;
                disappearTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearDisappearTime() {
                bitField0_ = (bitField0_ & ~0x00000040);
                disappearTime_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Default instance built without field setup, then filled by initFields; all presence
            // bits remain 0.
            defaultInstance = new ActivityInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view for GetStatusRsp and its Builder; the list getters have no has-method because
     * presence of a repeated field is just a non-empty list.
     */
    public interface GetStatusRspOrBuilder
            extends MessageOrBuilder {


        boolean hasRetCode();

        int getRetCode();


        boolean hasMsg();

        String getMsg();

        ByteString
        getMsgBytes();


        List<ActivityInfo>
        getActivityListList();

        ActivityInfo getActivityList(int index);

        int getActivityListCount();

        List<? extends ActivityInfoOrBuilder>
        getActivityListOrBuilderList();

        ActivityInfoOrBuilder getActivityListOrBuilder(
                int index);
    }

    /**
     * Immutable response. retCode is required, msg is optional, and activityList is repeated; its
     * entries keep wire order.
     */
    public static final class GetStatusRsp extends
            GeneratedMessage
            implements GetStatusRspOrBuilder {
        // Use GetStatusRsp.newBuilder() to construct.
        private GetStatusRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Constructor reserved for the default instance; initFields gives it an empty list.
         */
        private GetStatusRsp(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final GetStatusRsp defaultInstance;
        public static GetStatusRsp getDefaultInstance() {
            return defaultInstance;
        }

        public GetStatusRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses until tag 0 or an end-group tag; scalar fields keep the last value seen, while
         * each tag 26 adds one list entry.
         */
        private GetStatusRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag: bit 0x04 records whether activityList_ has been replaced with a fresh
            // ArrayList during this parse; the first tag 26 allocates it and later ones append.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips and records unknown tags; false means an end-group tag, which
                            // ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // A uint32 read into an int, so wire values of 2^31 or more appear
                            // negative through getRetCode.
                            retCode_ = input.readUInt32();
                            break;
                        }
                        case 18: {
                            // The msg bytes are stored without a UTF-8 check and decoded lazily by
                            // getMsg.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            msg_ = bs;
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                activityList_ = new ArrayList<ActivityInfo>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Each tag 26 holds one length-prefixed ActivityInfo parsed with the
                            // same registry; three tag-26 records produce a list of size 3 in wire
                            // order.
                            activityList_.add(input.readMessage(ActivityInfo.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch ( InvalidProtocolBufferException e ) {
                // Attaches the partial response, including entries read so far, to the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list as unmodifiable even when parsing failed partway, so the partial
                // message attached to the exception cannot be changed through its getters; with no
                // entries read, the empty list from initFields stays.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    activityList_ = Collections.unmodifiableList(activityList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Activity.getGetStatusRspDescriptor();
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the shared GetStatusRsp table to this class and its Builder on first use.
            return Activity.getGetStatusRspFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            GetStatusRsp.class, GetStatusRsp.Builder.class);
        }

        /**
         * Parser behind the static parseFrom overloads; those overloads reject a response without
         * retCode.
         */
        public static Parser<GetStatusRsp> PARSER =
                new AbstractParser<GetStatusRsp>() {
                    public GetStatusRsp parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetStatusRsp(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<GetStatusRsp> getParserForType() {
            return PARSER;
        }

        /**
         * Only 0x01 (retCode) and 0x02 (msg) are used; the list has no presence bit in the
         * message.
         */
        private int bitField0_;

        public static final int RETCODE_FIELD_NUMBER = 1;
        private int retCode_;


        /**
         * A retCode explicitly set to 0 still reports true, since presence comes from the bit.
         */
        public boolean hasRetCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public int getRetCode() {
            return retCode_;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private Object msg_;


        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        /**
         * Decodes stored bytes and caches the String only for valid UTF-8; invalid bytes stay as
         * bytes so writeTo sends them unchanged.
         */
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes for later size and write calls.
         */
        public ByteString
        getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ACTIVITYLIST_FIELD_NUMBER = 3;
        /**
         * Holds an empty list, an unmodifiable list from parsing or buildPartial, or a list shared
         * from a merged message; it is never changed after construction.
         */
        private List<ActivityInfo> activityList_;


        /**
         * Returns the stored list itself; mutating calls on it throw.
         */
        public List<ActivityInfo> getActivityListList() {
            return activityList_;
        }

        /**
         * The same list typed as read-only views, since each ActivityInfo is its own OrBuilder.
         */
        public List<? extends ActivityInfoOrBuilder>
        getActivityListOrBuilderList() {
            return activityList_;
        }


        public int getActivityListCount() {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return activityList_.size();
        }

        public ActivityInfo getActivityList(int index) {
            return activityList_.get(index);
        }

        public ActivityInfoOrBuilder getActivityListOrBuilder(
                int index) {
            return activityList_.get(index);
        }

        /**
         * Defaults: retCode 0, msg empty, and the shared empty list.
         */
        private void initFields() {
            retCode_ = 0;
            msg_ = "";
            activityList_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * -1 unchecked, 0 incomplete, 1 complete; the result is cached after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // retCode is the only required field; entries are not checked here, and ActivityInfo
            // has no required fields anyway.
            if (!hasRetCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills this message's size memo; each entry's size memo is filled during the same
            // computation.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // msg is written through getMsgBytes so its stored bytes are reused.
                output.writeBytes(2, getMsgBytes());
            }
            // Each entry is written as its own field-3 record with a length prefix, in list order;
            // an empty list writes nothing.
            for (int i = 0; i < activityList_.size(); i++) {
                output.writeMessage(3, activityList_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: retCode 0 costs 2 bytes, retCode 200 costs 3 (200 needs two 7-bit
                // groups).
                size += CodedOutputStream
                        .computeUInt32Size(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getMsgBytes());
            }
            // Example: an entry whose own size is 10 adds 1 tag byte, 1 length byte and 10 data
            // bytes, 12 in total.
            for (int i = 0; i < activityList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, activityList_.get(i));
            }
            // Unknown fields are counted last, matching writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parse overloads delegate to PARSER and throw when retCode is missing.
         */
        public static GetStatusRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetStatusRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetStatusRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GetStatusRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GetStatusRsp parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static GetStatusRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a length prefix first; returns null at a clean end of stream.
         */
        public static GetStatusRsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GetStatusRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GetStatusRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static GetStatusRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts with the shared empty list and no presence bits.
         */
        public static Builder newBuilder() { return GetStatusRsp.Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(GetStatusRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable mirror of GetStatusRsp. Its list lives either in activityList_ (list mode) or,
         * after a nested builder has been requested, in activityListBuilder_ (builder mode); every
         * list method branches on which one is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements GetStatusRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Activity.getGetStatusRspDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Activity.getGetStatusRspFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                GetStatusRsp.class, GetStatusRsp.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When the runtime forces field builders, the list moves into a repeated field builder
             * right away, so such builders run only in builder mode.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getActivityListFieldBuilder();
                }
            }

            /**
             * 0x01 retCode, 0x02 msg, and 0x04 meaning that activityList_ is a private mutable
             * ArrayList owned by this builder; with 0x04 clear the list may be shared or immutable
             * and must be copied before any change.
             */
            private int bitField0_;
            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops unknown fields and resets retCode and msg with their bits.
             */
            public Builder clear() {
                super.clear();
                retCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                // In list mode the list is replaced by the shared empty list and the ownership bit
                // cleared; in builder mode the field builder is emptied instead.
                if (activityListBuilder_ == null) {
                    activityList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    activityListBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies via buildPartial, so a builder without retCode can still be cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Activity.getGetStatusRspDescriptor();
            }

            public GetStatusRsp getDefaultInstanceForType() {
                return GetStatusRsp.getDefaultInstance();
            }

            /**
             * Throws when retCode was never set.
             */
            public GetStatusRsp build() {
                GetStatusRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies retCode and msg with their presence bits, then hands over the list.
             */
            public GetStatusRsp buildPartial() {
                GetStatusRsp result = new GetStatusRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.retCode_ = retCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.msg_ = msg_;
                // In list mode an owned list is frozen and handed to the result, and the ownership
                // bit cleared, so the next builder edit copies instead of changing the built
                // message's list.
                if (activityListBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        activityList_ = Collections.unmodifiableList(activityList_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.activityList_ = activityList_;
                } else {
                    // In builder mode the field builder produces the list of built entries.
                    result.activityList_ = activityListBuilder_.build();
                }
                // Only the retCode and msg bits reach the result; the list needs none.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Another message type goes through the reflective superclass merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof GetStatusRsp) {
                    return mergeFrom((GetStatusRsp)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present scalar fields of other overwrite this builder's; list entries are appended
             * rather than replaced.
             */
            public Builder mergeFrom(GetStatusRsp other) {
                if (other == GetStatusRsp.getDefaultInstance()) return this;
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasMsg()) {
                    // Copies other's stored msg object directly, without conversion or null check.
                    bitField0_ |= 0x00000002;
                    msg_ = other.msg_;
                    onChanged();
                }
                // List mode: an empty builder list adopts other's immutable list and clears the
                // ownership bit, so a later add copies it; otherwise entries are appended to an
                // owned copy. Merging 2 entries into a builder holding 1 gives 3, other's after
                // this one's.
                if (activityListBuilder_ == null) {
                    if (!other.activityList_.isEmpty()) {
                        if (activityList_.isEmpty()) {
                            activityList_ = other.activityList_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureActivityListIsMutable();
                            activityList_.addAll(other.activityList_);
                        }
                        onChanged();
                    }
                } else {
                    // Builder mode with an empty field builder: the field builder is discarded and
                    // other's list adopted as in list mode, with a new field builder created only
                    // when the runtime forces field builders.
                    if (!other.activityList_.isEmpty()) {
                        if (activityListBuilder_.isEmpty()) {
                            activityListBuilder_.dispose();
                            activityListBuilder_ = null;
                            activityList_ = other.activityList_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            activityListBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getActivityListFieldBuilder() : null;
                        } else {
                            // Non-empty field builder: other's entries are appended after the
                            // existing ones.
                            activityListBuilder_.addAllMessages(other.activityList_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks retCode on every call; the builder can still change, so nothing is cached.
             */
            public final boolean isInitialized() {
                if (!hasRetCode()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses then merges; on failure the partial response, including entries read so far,
             * is merged before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetStatusRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetStatusRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts at 0 with its bit clear.
             */
            private int retCode_ ;


            public boolean hasRetCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public int getRetCode() {
                return retCode_;
            }


            /**
             * Any int is accepted; a negative value is written as a uint32 varint, e.g. -1 as 10
             * bytes plus tag.
             */
            public Builder setRetCode(int value) {
                bitField0_ |= 0x00000001;
                retCode_ = value;
                onChanged();
                return this;
            }


            /**
             * Clearing makes build() fail again until retCode is set.
             */
            public Builder clearRetCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                retCode_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as an empty String; may later hold bytes.
             */
            private Object msg_ = "";


            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            /**
             * Same lazy decoding as the message getter, caching the String only for valid UTF-8.
             */
            public String getMsg() {
                Object ref = msg_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        msg_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }


            /**
             * Encodes and keeps bytes when a String is stored.
             */
            public ByteString
            getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Null is rejected; clearMsg makes the field absent.
             */
            public Builder setMsg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }


            public Builder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's empty string.
                msg_ = getDefaultInstance().getMsg();
                onChanged();
                return this;
            }


            /**
             * Stores the bytes without a UTF-8 check.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list, with the ownership bit clear.
             */
            private List<ActivityInfo> activityList_ = Collections.emptyList();
            /**
             * Copy-on-write: the first change after sharing or freezing copies into a new
             * ArrayList and sets bit 0x04; later changes reuse that copy.
             */
            private void ensureActivityListIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    activityList_ = new ArrayList<ActivityInfo>(activityList_);
                    bitField0_ |= 0x00000004;
                }
            }

            private RepeatedFieldBuilder<
                    ActivityInfo, ActivityInfo.Builder, ActivityInfoOrBuilder> activityListBuilder_;


            /**
             * List mode returns an unmodifiable view, so callers cannot change the list without
             * going through ensureActivityListIsMutable.
             */
            public List<ActivityInfo> getActivityListList() {
                if (activityListBuilder_ == null) {
                    return Collections.unmodifiableList(activityList_);
                } else {
                    return activityListBuilder_.getMessageList();
                }
            }


            /**
             * Counts whichever storage is active.
             */
            public int getActivityListCount() {
                if (activityListBuilder_ == null) {
                    return activityList_.size();
                } else {
                    return activityListBuilder_.getCount();
                }
            }


            /**
             * Throws IndexOutOfBoundsException for an index outside the list.
             */
            public ActivityInfo getActivityList(int index) {
                if (activityListBuilder_ == null) {
                    return activityList_.get(index);
                } else {
                    return activityListBuilder_.getMessage(index);
                }
            }


            /**
             * Replaces the entry at index, which must already exist. In list mode null is rejected
             * here; in builder mode the value goes to setMessage as given.
             */
            public Builder setActivityList(
                    int index, ActivityInfo value) {
                if (activityListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActivityListIsMutable();
                    activityList_.set(index, value);
                    onChanged();
                } else {
                    activityListBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * The argument builder is built with build(), which never fails for ActivityInfo since
             * it has no required fields.
             */
            public Builder setActivityList(
                    int index, ActivityInfo.Builder builderForValue) {
                if (activityListBuilder_ == null) {
                    ensureActivityListIsMutable();
                    activityList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    activityListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends at the end; in list mode null is rejected before the copy-on-write step.
             */
            public Builder addActivityList(ActivityInfo value) {
                if (activityListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActivityListIsMutable();
                    activityList_.add(value);
                    onChanged();
                } else {
                    activityListBuilder_.addMessage(value);
                }
                return this;
            }


            /**
             * Inserts at index, shifting later entries; index may equal the count to append.
             */
            public Builder addActivityList(
                    int index, ActivityInfo value) {
                if (activityListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActivityListIsMutable();
                    activityList_.add(index, value);
                    onChanged();
                } else {
                    activityListBuilder_.addMessage(index, value);
                }
                return this;
            }


            /**
             * Builds the argument first, so later changes to that builder do not affect the stored
             * entry.
             */
            public Builder addActivityList(
                    ActivityInfo.Builder builderForValue) {
                if (activityListBuilder_ == null) {
                    ensureActivityListIsMutable();
                    activityList_.add(builderForValue.build());
                    onChanged();
                } else {
                    activityListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addActivityList(
                    int index, ActivityInfo.Builder builderForValue) {
                if (activityListBuilder_ == null) {
                    ensureActivityListIsMutable();
                    activityList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    activityListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends the values in iteration order after the copy-on-write step.
             */
            public Builder addAllActivityList(
                    Iterable<? extends ActivityInfo> values) {
                if (activityListBuilder_ == null) {
                    ensureActivityListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, activityList_);
                    onChanged();
                } else {
                    activityListBuilder_.addAllMessages(values);
                }
                return this;
            }


            /**
             * In list mode the list is replaced by the shared empty list rather than emptied in
             * place, so a message built earlier keeps its entries.
             */
            public Builder clearActivityList() {
                if (activityListBuilder_ == null) {
                    activityList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    activityListBuilder_.clear();
                }
                return this;
            }


            /**
             * Removes the entry at index; later entries shift down by one.
             */
            public Builder removeActivityList(int index) {
                if (activityListBuilder_ == null) {
                    ensureActivityListIsMutable();
                    activityList_.remove(index);
                    onChanged();
                } else {
                    activityListBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Requesting a nested builder switches this builder to builder mode; edits made
             * through the returned builder appear in the list at build time.
             */
            public ActivityInfo.Builder getActivityListBuilder(
                    int index) {
                return getActivityListFieldBuilder().getBuilder(index);
            }

            /**
             * In builder mode the result may be a live nested builder rather than a built message.
             */
            public ActivityInfoOrBuilder getActivityListOrBuilder(
                    int index) {
                if (activityListBuilder_ == null) {
                    return activityList_.get(index);  } else {
                    return activityListBuilder_.getMessageOrBuilder(index);
                }
            }


            /**
             * Returns the field builder's view in builder mode, otherwise an unmodifiable view of
             * the plain list.
             */
            public List<? extends ActivityInfoOrBuilder>
            getActivityListOrBuilderList() {
                if (activityListBuilder_ != null) {
                    return activityListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(activityList_);
                }
            }


            /**
             * Appends a new entry starting from ActivityInfo's default instance and returns its
             * builder.
             */
            public ActivityInfo.Builder addActivityListBuilder() {
                return getActivityListFieldBuilder().addBuilder(
                        ActivityInfo.getDefaultInstance());
            }


            /**
             * Inserts a default entry at index and returns its builder; later entries shift.
             */
            public ActivityInfo.Builder addActivityListBuilder(
                    int index) {
                return getActivityListFieldBuilder().addBuilder(
                        index, ActivityInfo.getDefaultInstance());
            }


            /**
             * Returns builders for every entry, creating the field builder if needed.
             */
            public List<ActivityInfo.Builder>
            getActivityListBuilderList() {
                return getActivityListFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder on first use, handing over the current list, whether this
             * builder owns it, the parent for change notices and the clean flag; activityList_ is
             * then nulled so only the field builder holds the entries.
             */
            private RepeatedFieldBuilder<
                    ActivityInfo, ActivityInfo.Builder, ActivityInfoOrBuilder>
            getActivityListFieldBuilder() {
                if (activityListBuilder_ == null) {
                    activityListBuilder_ = new RepeatedFieldBuilder<
                            ActivityInfo, ActivityInfo.Builder, ActivityInfoOrBuilder>(
                            activityList_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    activityList_ = null;
                }
                return activityListBuilder_;
            }
        }

        static {
            // Default response: no retCode, empty msg, empty list; it fails isInitialized because
            // retCode is absent.
            defaultInstance = new GetStatusRsp(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by MagicBoxPrize and its Builder.
     */
    public interface MagicBoxPrizeOrBuilder
            extends MessageOrBuilder {


        boolean hasGiftId();

        long getGiftId();


        boolean hasGiftName();

        String getGiftName();

        ByteString
        getGiftNameBytes();


        boolean hasSnapUrl();

        String getSnapUrl();

        ByteString
        getSnapUrlBytes();


        boolean hasGiftType();

        int getGiftType();


        boolean hasGiftCount();

        long getGiftCount();
    }

    /**
     * Immutable prize record with five optional fields; none is required, so it is always
     * complete.
     */
    public static final class MagicBoxPrize extends
            GeneratedMessage
            implements MagicBoxPrizeOrBuilder {
        // Use MagicBoxPrize.newBuilder() to construct.
        private MagicBoxPrize(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Constructor reserved for the default instance.
         */
        private MagicBoxPrize(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final MagicBoxPrize defaultInstance;
        public static MagicBoxPrize getDefaultInstance() {
            return defaultInstance;
        }

        public MagicBoxPrize getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses until tag 0 or an end-group tag; when a field repeats, the later value wins.
         */
        private MagicBoxPrize(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so giftName_ and snapUrl_ start as empty strings.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tags: 8 giftId, 18 giftName, 26 snapUrl (both length-delimited), 32
                        // giftType, 40 giftCount.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // A uint64 read into a signed long; values above Long.MAX_VALUE appear
                            // negative.
                            giftId_ = input.readUInt64();
                            break;
                        }
                        case 18: {
                            // Stored as raw bytes; getGiftName decodes them lazily.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            giftName_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            snapUrl_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // A uint32 read into an int; values of 2^31 or more appear negative.
                            giftType_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            giftCount_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial prize goes with the exception so a builder can merge it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Activity.getMagicBoxPrizeDescriptor();
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Activity.getMagicBoxPrizeFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            MagicBoxPrize.class, MagicBoxPrize.Builder.class);
        }

        public static Parser<MagicBoxPrize> PARSER =
                new AbstractParser<MagicBoxPrize>() {
                    public MagicBoxPrize parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MagicBoxPrize(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<MagicBoxPrize> getParserForType() {
            return PARSER;
        }

        /**
         * Bits in field order: 0x01 giftId, 0x02 giftName, 0x04 snapUrl, 0x08 giftType, 0x10
         * giftCount.
         */
        private int bitField0_;

        public static final int GIFTID_FIELD_NUMBER = 1;
        private long giftId_;

        public boolean hasGiftId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getGiftId() {
            return giftId_;
        }

        public static final int GIFTNAME_FIELD_NUMBER = 2;
        /**
         * Holds a String or a ByteString; the getters switch the stored form on demand.
         */
        private Object giftName_;

        public boolean hasGiftName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Caches the decoded String only for valid UTF-8; invalid bytes stay as bytes and are sent
         * unchanged.
         */
        public String getGiftName() {
            Object ref = giftName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    giftName_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes for later size and write calls.
         */
        public ByteString
        getGiftNameBytes() {
            Object ref = giftName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                giftName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SNAPURL_FIELD_NUMBER = 3;
        /**
         * Same dual storage as giftName_.
         */
        private Object snapUrl_;

        public boolean hasSnapUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Caches the String only when the bytes are valid UTF-8.
         */
        public String getSnapUrl() {
            Object ref = snapUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    snapUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Keeps the encoded bytes after first use.
         */
        public ByteString
        getSnapUrlBytes() {
            Object ref = snapUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                snapUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int GIFTTYPE_FIELD_NUMBER = 4;
        private int giftType_;

        public boolean hasGiftType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getGiftType() {
            return giftType_;
        }

        public static final int GIFTCOUNT_FIELD_NUMBER = 5;
        private long giftCount_;

        public boolean hasGiftCount() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getGiftCount() {
            return giftCount_;
        }

        /**
         * Defaults: 0, empty strings, 0, 0.
         */
        private void initFields() {
            giftId_ = 0L;
            giftName_ = "";
            snapUrl_ = "";
            giftType_ = 0;
            giftCount_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * No required fields, so the memo only ever becomes 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, giftId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getGiftNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getSnapUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Example: giftType 5 costs 2 bytes, tag 32 plus one varint byte.
                output.writeUInt32(4, giftType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt64(5, giftCount_);
            }
            // Unknown fields are appended last.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, giftId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Example: giftName "box" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
                // total.
                size += CodedOutputStream
                        .computeBytesSize(2, getGiftNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getSnapUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, giftType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt64Size(5, giftCount_);
            }
            // Unknown fields count toward the total.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MagicBoxPrize parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MagicBoxPrize parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MagicBoxPrize parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MagicBoxPrize parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MagicBoxPrize parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static MagicBoxPrize parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static MagicBoxPrize parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MagicBoxPrize parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static MagicBoxPrize parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static MagicBoxPrize parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts at the initFields defaults with no bits set.
         */
        public static Builder newBuilder() { return MagicBoxPrize.Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(MagicBoxPrize prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable mirror of MagicBoxPrize; setters set a bit and call onChanged, clear methods
         * reset the bit and default.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements MagicBoxPrizeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Activity.getMagicBoxPrizeDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Activity.getMagicBoxPrizeFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                MagicBoxPrize.class, MagicBoxPrize.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private int bitField0_;
            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops unknown fields and resets all five fields and bits.
             */
            public Builder clear() {
                super.clear();
                giftId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                giftName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                snapUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                giftType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                giftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copies via buildPartial, then merges into a fresh builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Activity.getMagicBoxPrizeDescriptor();
            }

            public MagicBoxPrize getDefaultInstanceForType() {
                return MagicBoxPrize.getDefaultInstance();
            }

            public MagicBoxPrize build() {
                MagicBoxPrize result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values unconditionally and bits only for set fields, so unset fields carry
             * defaults and report absent.
             */
            public MagicBoxPrize buildPartial() {
                MagicBoxPrize result = new MagicBoxPrize(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.giftId_ = giftId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.giftName_ = giftName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.snapUrl_ = snapUrl_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.giftType_ = giftType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.giftCount_ = giftCount_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof MagicBoxPrize) {
                    return mergeFrom((MagicBoxPrize)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present fields of other overwrite this builder's; absent ones keep current values.
             */
            public Builder mergeFrom(MagicBoxPrize other) {
                if (other == MagicBoxPrize.getDefaultInstance()) return this;
                if (other.hasGiftId()) {
                    setGiftId(other.getGiftId());
                }
                if (other.hasGiftName()) {
                    // Copies the stored object directly, so bytes stay bytes and no UTF-8 check
                    // happens.
                    bitField0_ |= 0x00000002;
                    giftName_ = other.giftName_;
                    onChanged();
                }
                if (other.hasSnapUrl()) {
                    bitField0_ |= 0x00000004;
                    snapUrl_ = other.snapUrl_;
                    onChanged();
                }
                if (other.hasGiftType()) {
                    setGiftType(other.getGiftType());
                }
                if (other.hasGiftCount()) {
                    setGiftCount(other.getGiftCount());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Always complete: no required fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses then merges; the partial prize is merged before a failure propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MagicBoxPrize parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MagicBoxPrize) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long giftId_ ;

            public boolean hasGiftId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getGiftId() {
                return giftId_;
            }

            /**
             * Any long is stored; negatives go out as 10-byte uint64 varints.
             */
            public Builder setGiftId(long value) {
                bitField0_ |= 0x00000001;
                giftId_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                giftId_ = 0L;
                onChanged();
                return this;
            }

            private Object giftName_ = "";

            public boolean hasGiftName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getGiftName() {
                Object ref = giftName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        giftName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getGiftNameBytes() {
                Object ref = giftName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    giftName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; clearGiftName makes the field absent.
             */
            public Builder setGiftName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                giftName_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's empty string.
                giftName_ = getDefaultInstance().getGiftName();
                onChanged();
                return this;
            }

            /**
             * Stores bytes without a UTF-8 check.
             */
            public Builder setGiftNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                giftName_ = value;
                onChanged();
                return this;
            }

            private Object snapUrl_ = "";

            public boolean hasSnapUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getSnapUrl() {
                Object ref = snapUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        snapUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSnapUrlBytes() {
                Object ref = snapUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    snapUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected before the bit is set.
             */
            public Builder setSnapUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                snapUrl_ = value;
                onChanged();
                return this;
            }

            public Builder clearSnapUrl() {
                bitField0_ = (bitField0_ & ~0x00000004);
                snapUrl_ = getDefaultInstance().getSnapUrl();
                onChanged();
                return this;
            }

            /**
             * Stores bytes as given, with no UTF-8 check.
             */
            public Builder setSnapUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                snapUrl_ = value;
                onChanged();
                return this;
            }

            private int giftType_ ;

            public boolean hasGiftType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getGiftType() {
                return giftType_;
            }

            /**
             * Any int is stored; negatives are written as 10-byte uint32 varints.
             */
            public Builder setGiftType(int value) {
                bitField0_ |= 0x00000008;
                giftType_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                giftType_ = 0;
                onChanged();
                return this;
            }

            private long giftCount_ ;

            public boolean hasGiftCount() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getGiftCount() {
                return giftCount_;
            }

            /**
             * Sets bit 0x10; 0 still counts as present.
             */
            public Builder setGiftCount(long value) {
                bitField0_ |= 0x00000010;
                giftCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000010);
                giftCount_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Default prize with all fields at their defaults and no bits set.
            defaultInstance = new MagicBoxPrize(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by LotteryPrize and its Builder; it has MagicBoxPrize's five fields
     * plus price.
     */
    public interface LotteryPrizeOrBuilder
            extends MessageOrBuilder {


        boolean hasGiftId();

        long getGiftId();


        boolean hasGiftName();

        String getGiftName();

        ByteString
        getGiftNameBytes();


        boolean hasSnapUrl();

        String getSnapUrl();

        ByteString
        getSnapUrlBytes();


        boolean hasGiftType();

        int getGiftType();


        boolean hasGiftCount();

        long getGiftCount();


        boolean hasPrice();

        long getPrice();
    }

    /**
     * Immutable prize record: giftId, giftName, snapUrl, giftType, giftCount and price as field 6;
     * all optional, so always complete.
     */
    public static final class LotteryPrize extends
            GeneratedMessage
            implements LotteryPrizeOrBuilder {
        // Use LotteryPrize.newBuilder() to construct.
        private LotteryPrize(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private LotteryPrize(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final LotteryPrize defaultInstance;
        public static LotteryPrize getDefaultInstance() {
            return defaultInstance;
        }

        public LotteryPrize getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses until tag 0 or an end-group tag; the later value of a repeated field wins.
         */
        private LotteryPrize(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tags 8, 18, 26, 32 and 40 follow MagicBoxPrize; 48 is field 6, price, as
                        // a varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            giftId_ = input.readUInt64();
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            giftName_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            snapUrl_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // A uint32 read into an int; large wire values appear negative.
                            giftType_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            giftCount_ = input.readUInt64();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            // A uint64 read into a signed long; values above Long.MAX_VALUE appear
                            // negative through getPrice.
                            price_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial prize travels with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Activity.getLotteryPrizeDescriptor();
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Activity.getLotteryPrizeFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            LotteryPrize.class, LotteryPrize.Builder.class);
        }

        public static Parser<LotteryPrize> PARSER =
                new AbstractParser<LotteryPrize>() {
                    public LotteryPrize parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LotteryPrize(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LotteryPrize> getParserForType() {
            return PARSER;
        }

        /**
         * Bits 0x01 to 0x20 in field order, price last.
         */
        private int bitField0_;

        public static final int GIFTID_FIELD_NUMBER = 1;
        private long giftId_;

        public boolean hasGiftId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getGiftId() {
            return giftId_;
        }

        public static final int GIFTNAME_FIELD_NUMBER = 2;
        private Object giftName_;

        public boolean hasGiftName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes lazily; the String is cached only for valid UTF-8.
         */
        public String getGiftName() {
            Object ref = giftName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    giftName_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once and keeps the bytes.
         */
        public ByteString
        getGiftNameBytes() {
            Object ref = giftName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                giftName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SNAPURL_FIELD_NUMBER = 3;
        private Object snapUrl_;

        public boolean hasSnapUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Same lazy decode and cache rule as getGiftName.
         */
        public String getSnapUrl() {
            Object ref = snapUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    snapUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Keeps the encoded bytes for later size and write calls.
         */
        public ByteString
        getSnapUrlBytes() {
            Object ref = snapUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                snapUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int GIFTTYPE_FIELD_NUMBER = 4;
        private int giftType_;

        public boolean hasGiftType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getGiftType() {
            return giftType_;
        }

        public static final int GIFTCOUNT_FIELD_NUMBER = 5;
        private long giftCount_;

        public boolean hasGiftCount() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getGiftCount() {
            return giftCount_;
        }

        public static final int PRICE_FIELD_NUMBER = 6;
        private long price_;

        public boolean hasPrice() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public long getPrice() {
            return price_;
        }

        /**
         * Defaults: 0, empty strings, 0, 0, 0.
         */
        private void initFields() {
            giftId_ = 0L;
            giftName_ = "";
            snapUrl_ = "";
            giftType_ = 0;
            giftCount_ = 0L;
            price_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * No required fields, so the memo only ever becomes 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, giftId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getGiftNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getSnapUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, giftType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt64(5, giftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // price is written last, after giftCount, following field-number order.
                output.writeUInt64(6, price_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, giftId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getGiftNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getSnapUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, giftType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt64Size(5, giftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Example: price 1000 costs 3 bytes, tag 48 plus two varint bytes (1000 needs 10
                // bits).
                size += CodedOutputStream
                        .computeUInt64Size(6, price_);
            }
            // Unknown fields count toward the total.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LotteryPrize parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LotteryPrize parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LotteryPrize parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LotteryPrize parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LotteryPrize parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static LotteryPrize parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LotteryPrize parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LotteryPrize parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LotteryPrize parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static LotteryPrize parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts at the defaults with no bits set.
         */
        public static Builder newBuilder() { return LotteryPrize.Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LotteryPrize prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable mirror of LotteryPrize; setters set a bit and call onChanged, clear methods
         * reset it.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements LotteryPrizeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Activity.getLotteryPrizeDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Activity.getLotteryPrizeFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                LotteryPrize.class, LotteryPrize.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private int bitField0_;
            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops unknown fields and resets all six fields and bits.
             */
            public Builder clear() {
                super.clear();
                giftId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                giftName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                snapUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                giftType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                giftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                price_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies via buildPartial, then merges into a fresh builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Activity.getLotteryPrizeDescriptor();
            }

            public LotteryPrize getDefaultInstanceForType() {
                return LotteryPrize.getDefaultInstance();
            }

            public LotteryPrize build() {
                LotteryPrize result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values unconditionally and bits only for set fields; e.g. builder bits 0x21
             * (giftId and price) give result bits 0x21.
             */
            public LotteryPrize buildPartial() {
                LotteryPrize result = new LotteryPrize(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.giftId_ = giftId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.giftName_ = giftName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.snapUrl_ = snapUrl_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.giftType_ = giftType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.giftCount_ = giftCount_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.price_ = price_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LotteryPrize) {
                    return mergeFrom((LotteryPrize)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present fields of other overwrite this builder's; absent ones keep current values.
             */
            public Builder mergeFrom(LotteryPrize other) {
                if (other == LotteryPrize.getDefaultInstance()) return this;
                if (other.hasGiftId()) {
                    setGiftId(other.getGiftId());
                }
                if (other.hasGiftName()) {
                    // Copies the stored object directly, bypassing conversion and null checks.
                    bitField0_ |= 0x00000002;
                    giftName_ = other.giftName_;
                    onChanged();
                }
                if (other.hasSnapUrl()) {
                    bitField0_ |= 0x00000004;
                    snapUrl_ = other.snapUrl_;
                    onChanged();
                }
                if (other.hasGiftType()) {
                    setGiftType(other.getGiftType());
                }
                if (other.hasGiftCount()) {
                    setGiftCount(other.getGiftCount());
                }
                if (other.hasPrice()) {
                    setPrice(other.getPrice());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Always complete: no required fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses then merges; the partial prize is merged before a failure propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LotteryPrize parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LotteryPrize) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long giftId_ ;

            public boolean hasGiftId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getGiftId() {
                return giftId_;
            }

            /**
             * Any long is stored, including negatives.
             */
            public Builder setGiftId(long value) {
                bitField0_ |= 0x00000001;
                giftId_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                giftId_ = 0L;
                onChanged();
                return this;
            }

            private Object giftName_ = "";

            public boolean hasGiftName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getGiftName() {
                Object ref = giftName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        giftName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getGiftNameBytes() {
                Object ref = giftName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    giftName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; clearGiftName makes the field absent.
             */
            public Builder setGiftName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                giftName_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's empty string.
                giftName_ = getDefaultInstance().getGiftName();
                onChanged();
                return this;
            }

            /**
             * Stores bytes without a UTF-8 check.
             */
            public Builder setGiftNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                giftName_ = value;
                onChanged();
                return this;
            }

            private Object snapUrl_ = "";

            public boolean hasSnapUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getSnapUrl() {
                Object ref = snapUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        snapUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSnapUrlBytes() {
                Object ref = snapUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    snapUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected before the bit is set.
             */
            public Builder setSnapUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                snapUrl_ = value;
                onChanged();
                return this;
            }

            public Builder clearSnapUrl() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Resets to the default instance's empty string.
                snapUrl_ = getDefaultInstance().getSnapUrl();
                onChanged();
                return this;
            }

            /**
             * Stores bytes as given, with no UTF-8 check.
             */
            public Builder setSnapUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                snapUrl_ = value;
                onChanged();
                return this;
            }

            private int giftType_ ;

            public boolean hasGiftType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getGiftType() {
                return giftType_;
            }

            /**
             * Any int is stored; negatives become 10-byte uint32 varints.
             */
            public Builder setGiftType(int value) {
                bitField0_ |= 0x00000008;
                giftType_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                giftType_ = 0;
                onChanged();
                return this;
            }

            private long giftCount_ ;

            public boolean hasGiftCount() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getGiftCount() {
                return giftCount_;
            }

            /**
             * Sets bit 0x10; a count of 0 still counts as present.
             */
            public Builder setGiftCount(long value) {
                bitField0_ |= 0x00000010;
                giftCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000010);
                giftCount_ = 0L;
                onChanged();
                return this;
            }

            private long price_ ;

            public boolean hasPrice() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public long getPrice() {
                return price_;
            }

            /**
             * Sets bit 0x20; any long is accepted, and negative prices go out as 10-byte uint64
             * varints.
             */
            public Builder setPrice(long value) {
                bitField0_ |= 0x00000020;
                price_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets price to 0 and clears its bit, so it is no longer written.
             */
            public Builder clearPrice() {
                bitField0_ = (bitField0_ & ~0x00000020);
                price_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Default prize with all six fields at their defaults and no bits set.
            defaultInstance = new LotteryPrize(true);
            defaultInstance.initFields();
        }
    }

}

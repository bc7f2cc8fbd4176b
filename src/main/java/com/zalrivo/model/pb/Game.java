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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Game {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_GameConfigInfo_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_GameConfigInfo_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_GetGameConfigListReq_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_GetGameConfigListReq_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_com_zalrivo_model_pb_UserSscGameInfo_descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrivo_model_pb_UserSscGameInfo_fieldAccessorTable;

    public static Descriptors.Descriptor getGameConfigInfoDescriptor() {
        return internal_static_com_zalrivo_model_pb_GameConfigInfo_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGameConfigInfoFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_GameConfigInfo_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetGameConfigListReqDescriptor() {
        return internal_static_com_zalrivo_model_pb_GetGameConfigListReq_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetGameConfigListReqFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_GetGameConfigListReq_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetGameConfigListRspDescriptor() {
        return internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetGameConfigListRspFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSetRoomGameConfigReqDescriptor() {
        return internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getSetRoomGameConfigReqFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSetRoomGameConfigRspDescriptor() {
        return internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getSetRoomGameConfigRspFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getUserSscGameInfoDescriptor() {
        return internal_static_com_zalrivo_model_pb_UserSscGameInfo_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getUserSscGameInfoFieldAccessorTable() {
        return internal_static_com_zalrivo_model_pb_UserSscGameInfo_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        Game.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public interface GetGameConfigListRspOrBuilder extends MessageOrBuilder {
        GameConfigInfo getConfigList(int i);

        int getConfigListCount();

        List<GameConfigInfo> getConfigListList();

        GameConfigInfoOrBuilder getConfigListOrBuilder(int i);

        List<? extends GameConfigInfoOrBuilder> getConfigListOrBuilderList();

        long getGameId();

        String getMsg();

        ByteString getMsgBytes();

        int getRetCode();

        boolean hasGameId();

        boolean hasMsg();

        boolean hasRetCode();
    }

    public interface GetGameConfigListReqOrBuilder extends MessageOrBuilder {
        long getRoomId();

        int getType();

        boolean hasRoomId();

        boolean hasType();
    }

    public interface GameConfigInfoOrBuilder extends MessageOrBuilder {
        String getCover();

        String getCoverAr();

        ByteString getCoverArBytes();

        ByteString getCoverBytes();

        String getGameName();

        ByteString getGameNameBytes();

        long getId();

        String getName();

        String getNameAr();

        ByteString getNameArBytes();

        ByteString getNameBytes();

        boolean hasCover();

        boolean hasCoverAr();

        boolean hasGameName();

        boolean hasId();

        boolean hasName();

        boolean hasNameAr();
    }

    public interface SetRoomGameConfigReqOrBuilder extends MessageOrBuilder {
        long getGameId();

        long getRoomId();

        boolean hasGameId();

        boolean hasRoomId();
    }

    public interface SetRoomGameConfigRspOrBuilder extends MessageOrBuilder {
        String getMsg();

        ByteString getMsgBytes();

        int getRetCode();

        boolean hasMsg();

        boolean hasRetCode();
    }

    public interface UserSscGameInfoOrBuilder extends MessageOrBuilder {
        String getIcon();

        ByteString getIconBytes();

        String getName();

        ByteString getNameBytes();

        int getPlay();

        int getWin();

        boolean hasIcon();

        boolean hasName();

        boolean hasPlay();

        boolean hasWin();
    }

    public static final class GameConfigInfo extends GeneratedMessage implements GameConfigInfoOrBuilder {
        public static final int COVERAR_FIELD_NUMBER = 4;
        public static final int COVER_FIELD_NUMBER = 3;
        public static final int GAMENAME_FIELD_NUMBER = 2;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAMEAR_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 5;
        private static final GameConfigInfo defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object cover_;
        private Object coverAr_;
        private Object gameName_;
        private long id_;
        private Object name_;
        private Object nameAr_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements GameConfigInfoOrBuilder {
            private int bitField0_;
            private Object cover_;
            private Object coverAr_;
            private Object gameName_;
            private long id_;
            private Object name_;
            private Object nameAr_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getGameConfigInfoDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getGameConfigInfoFieldAccessorTable().ensureFieldAccessorsInitialized(GameConfigInfo.class, Builder.class);
            }

            private Builder() {
                this.gameName_ = "";
                this.cover_ = "";
                this.coverAr_ = "";
                this.name_ = "";
                this.nameAr_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.gameName_ = "";
                this.cover_ = "";
                this.coverAr_ = "";
                this.name_ = "";
                this.nameAr_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GameConfigInfo.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.id_ = 0L;
                this.bitField0_ &= -2;
                this.gameName_ = "";
                this.bitField0_ &= -3;
                this.cover_ = "";
                this.bitField0_ &= -5;
                this.coverAr_ = "";
                this.bitField0_ &= -9;
                this.name_ = "";
                this.bitField0_ &= -17;
                this.nameAr_ = "";
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getGameConfigInfoDescriptor();
            }

            public GameConfigInfo getDefaultInstanceForType() {
                return GameConfigInfo.getDefaultInstance();
            }

            public GameConfigInfo build() {
                GameConfigInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public GameConfigInfo buildPartial() {
                GameConfigInfo result = new GameConfigInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.gameName_ = this.gameName_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.cover_ = this.cover_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.coverAr_ = this.coverAr_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.nameAr_ = this.nameAr_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof GameConfigInfo) {
                    return mergeFrom((GameConfigInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GameConfigInfo other) {
                if (other == GameConfigInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasGameName()) {
                    this.bitField0_ |= 2;
                    this.gameName_ = other.gameName_;
                    onChanged();
                }
                if (other.hasCover()) {
                    this.bitField0_ |= 4;
                    this.cover_ = other.cover_;
                    onChanged();
                }
                if (other.hasCoverAr()) {
                    this.bitField0_ |= 8;
                    this.coverAr_ = other.coverAr_;
                    onChanged();
                }
                if (other.hasName()) {
                    this.bitField0_ |= 16;
                    this.name_ = other.name_;
                    onChanged();
                }
                if (other.hasNameAr()) {
                    this.bitField0_ |= 32;
                    this.nameAr_ = other.nameAr_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GameConfigInfo parsedMessage = null;
                GameConfigInfo result;
                try {
                    try {
                        result = GameConfigInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GameConfigInfo) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getId() {
                return this.id_;
            }

            public Builder setId(long value) {
                this.bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasGameName() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getGameName() {
                Object ref = this.gameName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.gameName_ = s;
                }
                return s;
            }

            public ByteString getGameNameBytes() {
                Object ref = this.gameName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.gameName_ = b;
                return b;
            }

            public Builder setGameName(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.gameName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearGameName() {
                this.bitField0_ &= -3;
                this.gameName_ = GameConfigInfo.getDefaultInstance().getGameName();
                onChanged();
                return this;
            }

            public Builder setGameNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.gameName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasCover() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getCover() {
                Object ref = this.cover_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.cover_ = s;
                }
                return s;
            }

            public ByteString getCoverBytes() {
                Object ref = this.cover_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cover_ = b;
                return b;
            }

            public Builder setCover(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.cover_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearCover() {
                this.bitField0_ &= -5;
                this.cover_ = GameConfigInfo.getDefaultInstance().getCover();
                onChanged();
                return this;
            }

            public Builder setCoverBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.cover_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasCoverAr() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getCoverAr() {
                Object ref = this.coverAr_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.coverAr_ = s;
                }
                return s;
            }

            public ByteString getCoverArBytes() {
                Object ref = this.coverAr_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.coverAr_ = b;
                return b;
            }

            public Builder setCoverAr(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.coverAr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearCoverAr() {
                this.bitField0_ &= -9;
                this.coverAr_ = GameConfigInfo.getDefaultInstance().getCoverAr();
                onChanged();
                return this;
            }

            public Builder setCoverArBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.coverAr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasName() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.name_ = s;
                }
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.bitField0_ &= -17;
                this.name_ = GameConfigInfo.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasNameAr() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getNameAr() {
                Object ref = this.nameAr_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.nameAr_ = s;
                }
                return s;
            }

            public ByteString getNameArBytes() {
                Object ref = this.nameAr_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nameAr_ = b;
                return b;
            }

            public Builder setNameAr(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.nameAr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearNameAr() {
                this.bitField0_ &= -33;
                this.nameAr_ = GameConfigInfo.getDefaultInstance().getNameAr();
                onChanged();
                return this;
            }

            public Builder setNameArBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.nameAr_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }

        static {
            GameConfigInfo gameConfigInfo = new GameConfigInfo(true);
            defaultInstance = gameConfigInfo;
            gameConfigInfo.initFields();
        }

        private GameConfigInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GameConfigInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GameConfigInfo getDefaultInstance() {
            return defaultInstance;
        }

        public GameConfigInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GameConfigInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.id_ = input.readUInt64();
                        } else if (tag == 18) {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.gameName_ = bs;
                        } else if (tag == 26) {
                            ByteString bs2 = input.readBytes();
                            this.bitField0_ |= 4;
                            this.cover_ = bs2;
                        } else if (tag == 34) {
                            ByteString bs3 = input.readBytes();
                            this.bitField0_ |= 8;
                            this.coverAr_ = bs3;
                        } else if (tag == 42) {
                            ByteString bs4 = input.readBytes();
                            this.bitField0_ |= 16;
                            this.name_ = bs4;
                        } else if (tag == 50) {
                            ByteString bs5 = input.readBytes();
                            this.bitField0_ |= 32;
                            this.nameAr_ = bs5;
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getGameConfigInfoDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getGameConfigInfoFieldAccessorTable().ensureFieldAccessorsInitialized(GameConfigInfo.class, Builder.class);
        }

        public static Parser<GameConfigInfo> PARSER = new AbstractParser<GameConfigInfo>() {
            public GameConfigInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GameConfigInfo(input, extensionRegistry);
            }
        };

        public Parser<GameConfigInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getId() {
            return this.id_;
        }

        public boolean hasGameName() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getGameName() {
            Object ref = this.gameName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.gameName_ = s;
            }
            return s;
        }

        public ByteString getGameNameBytes() {
            Object ref = this.gameName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.gameName_ = b;
            return b;
        }

        public boolean hasCover() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getCover() {
            Object ref = this.cover_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cover_ = s;
            }
            return s;
        }

        public ByteString getCoverBytes() {
            Object ref = this.cover_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.cover_ = b;
            return b;
        }

        public boolean hasCoverAr() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getCoverAr() {
            Object ref = this.coverAr_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.coverAr_ = s;
            }
            return s;
        }

        public ByteString getCoverArBytes() {
            Object ref = this.coverAr_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.coverAr_ = b;
            return b;
        }

        public boolean hasName() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        public boolean hasNameAr() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getNameAr() {
            Object ref = this.nameAr_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.nameAr_ = s;
            }
            return s;
        }

        public ByteString getNameArBytes() {
            Object ref = this.nameAr_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.nameAr_ = b;
            return b;
        }

        private void initFields() {
            this.id_ = 0L;
            this.gameName_ = "";
            this.cover_ = "";
            this.coverAr_ = "";
            this.name_ = "";
            this.nameAr_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getGameNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getCoverBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getCoverArBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getNameBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getNameArBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getGameNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getCoverBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getCoverArBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getNameBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getNameArBytes());
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GameConfigInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GameConfigInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GameConfigInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GameConfigInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GameConfigInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GameConfigInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GameConfigInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GameConfigInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GameConfigInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GameConfigInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GameConfigInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    public static final class GetGameConfigListReq extends GeneratedMessage implements GetGameConfigListReqOrBuilder {
        public static final int ROOMID_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final GetGameConfigListReq defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long roomId_;
        private int type_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements GetGameConfigListReqOrBuilder {
            private int bitField0_;
            private long roomId_;
            private int type_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getGetGameConfigListReqDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getGetGameConfigListReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetGameConfigListReq.class, Builder.class);
            }

            private Builder() {
                this.type_ = 0;
                this.roomId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                this.roomId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GetGameConfigListReq.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                this.roomId_ = 0L;
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getGetGameConfigListReqDescriptor();
            }

            public GetGameConfigListReq getDefaultInstanceForType() {
                return GetGameConfigListReq.getDefaultInstance();
            }

            public GetGameConfigListReq build() {
                GetGameConfigListReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public GetGameConfigListReq buildPartial() {
                GetGameConfigListReq result = new GetGameConfigListReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.roomId_ = this.roomId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof GetGameConfigListReq) {
                    return mergeFrom((GetGameConfigListReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetGameConfigListReq other) {
                if (other == GetGameConfigListReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasRoomId()) {
                    setRoomId(other.getRoomId());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetGameConfigListReq parsedMessage = null;
                GetGameConfigListReq result;
                try {
                    try {
                        result = GetGameConfigListReq.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetGameConfigListReq) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            public boolean hasRoomId() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getRoomId() {
                return this.roomId_;
            }

            public Builder setRoomId(long value) {
                this.bitField0_ |= 2;
                this.roomId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {
                this.bitField0_ &= -3;
                this.roomId_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            GetGameConfigListReq getGameConfigListReq = new GetGameConfigListReq(true);
            defaultInstance = getGameConfigListReq;
            getGameConfigListReq.initFields();
        }

        private GetGameConfigListReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GetGameConfigListReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GetGameConfigListReq getDefaultInstance() {
            return defaultInstance;
        }

        public GetGameConfigListReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GetGameConfigListReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.type_ = input.readUInt32();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.roomId_ = input.readUInt64();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getGetGameConfigListReqDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getGetGameConfigListReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetGameConfigListReq.class, Builder.class);
        }

        public static Parser<GetGameConfigListReq> PARSER = new AbstractParser<GetGameConfigListReq>() {
            public GetGameConfigListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetGameConfigListReq(input, extensionRegistry);
            }
        };

        public Parser<GetGameConfigListReq> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasRoomId() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getRoomId() {
            return this.roomId_;
        }

        private void initFields() {
            this.type_ = 0;
            this.roomId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.roomId_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.roomId_);
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GetGameConfigListReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetGameConfigListReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetGameConfigListReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetGameConfigListReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetGameConfigListReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetGameConfigListReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetGameConfigListReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetGameConfigListReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetGameConfigListReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetGameConfigListReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GetGameConfigListReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    public static final class GetGameConfigListRsp extends GeneratedMessage implements GetGameConfigListRspOrBuilder {
        public static final int CONFIGLIST_FIELD_NUMBER = 3;
        public static final int GAMEID_FIELD_NUMBER = 4;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int RETCODE_FIELD_NUMBER = 1;
        private static final GetGameConfigListRsp defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private List<GameConfigInfo> configList_;
        private long gameId_;
        private Object msg_;
        private int retCode_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements GetGameConfigListRspOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<GameConfigInfo, com.zalrivo.model.pb.Game.GameConfigInfo.Builder, GameConfigInfoOrBuilder> configListBuilder_;
            private List<GameConfigInfo> configList_;
            private long gameId_;
            private Object msg_;
            private int retCode_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getGetGameConfigListRspDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getGetGameConfigListRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetGameConfigListRsp.class, Builder.class);
            }

            private Builder() {
                this.msg_ = "";
                this.configList_ = Collections.emptyList();
                this.gameId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.msg_ = "";
                this.configList_ = Collections.emptyList();
                this.gameId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GetGameConfigListRsp.alwaysUseFieldBuilders) {
                    getConfigListFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.retCode_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                if (this.configListBuilder_ == null) {
                    this.configList_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.configListBuilder_.clear();
                }
                this.gameId_ = 0L;
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getGetGameConfigListRspDescriptor();
            }

            public GetGameConfigListRsp getDefaultInstanceForType() {
                return GetGameConfigListRsp.getDefaultInstance();
            }

            public GetGameConfigListRsp build() {
                GetGameConfigListRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public GetGameConfigListRsp buildPartial() {
                GetGameConfigListRsp result = new GetGameConfigListRsp(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.retCode_ = this.retCode_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                if (this.configListBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.configList_ = Collections.unmodifiableList(this.configList_);
                        this.bitField0_ &= -5;
                    }
                    result.configList_ = this.configList_;
                } else {
                    result.configList_ = this.configListBuilder_.build();
                }
                // builder bit 8 (gameId) maps to message bit 4
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }
                result.gameId_ = this.gameId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof GetGameConfigListRsp) {
                    return mergeFrom((GetGameConfigListRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetGameConfigListRsp other) {
                if (other == GetGameConfigListRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasMsg()) {
                    this.bitField0_ |= 2;
                    this.msg_ = other.msg_;
                    onChanged();
                }
                if (this.configListBuilder_ == null) {
                    if (!other.configList_.isEmpty()) {
                        if (this.configList_.isEmpty()) {
                            this.configList_ = other.configList_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureConfigListIsMutable();
                            this.configList_.addAll(other.configList_);
                        }
                        onChanged();
                    }
                } else if (!other.configList_.isEmpty()) {
                    if (this.configListBuilder_.isEmpty()) {
                        this.configListBuilder_.dispose();
                        this.configListBuilder_ = null;
                        this.configList_ = other.configList_;
                        this.bitField0_ &= -5;
                        this.configListBuilder_ = GetGameConfigListRsp.alwaysUseFieldBuilders ? getConfigListFieldBuilder() : null;
                    } else {
                        this.configListBuilder_.addAllMessages(other.configList_);
                    }
                }
                if (other.hasGameId()) {
                    setGameId(other.getGameId());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasRetCode()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetGameConfigListRsp parsedMessage = null;
                GetGameConfigListRsp result;
                try {
                    try {
                        result = GetGameConfigListRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetGameConfigListRsp) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasRetCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getRetCode() {
                return this.retCode_;
            }

            public Builder setRetCode(int value) {
                this.bitField0_ |= 1;
                this.retCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearRetCode() {
                this.bitField0_ &= -2;
                this.retCode_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getMsg() {
                Object ref = this.msg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.msg_ = s;
                }
                return s;
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msg_ = b;
                return b;
            }

            public Builder setMsg(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = GetGameConfigListRsp.getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private void ensureConfigListIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.configList_ = new ArrayList<>(this.configList_);
                    this.bitField0_ |= 4;
                }
            }

            public List<GameConfigInfo> getConfigListList() {
                if (this.configListBuilder_ == null) {
                    return Collections.unmodifiableList(this.configList_);
                }
                return this.configListBuilder_.getMessageList();
            }

            public int getConfigListCount() {
                if (this.configListBuilder_ == null) {
                    return this.configList_.size();
                }
                return this.configListBuilder_.getCount();
            }

            public GameConfigInfo getConfigList(int index) {
                if (this.configListBuilder_ == null) {
                    return this.configList_.get(index);
                }
                return this.configListBuilder_.getMessage(index);
            }

            public Builder setConfigList(int index, GameConfigInfo value) {
                if (this.configListBuilder_ != null) {
                    this.configListBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureConfigListIsMutable();
                    this.configList_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder setConfigList(int index, com.zalrivo.model.pb.Game.GameConfigInfo.Builder builderForValue) {
                if (this.configListBuilder_ == null) {
                    ensureConfigListIsMutable();
                    this.configList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.configListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addConfigList(GameConfigInfo value) {
                if (this.configListBuilder_ != null) {
                    this.configListBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureConfigListIsMutable();
                    this.configList_.add(value);
                    onChanged();
                }
                return this;
            }

            public Builder addConfigList(int index, GameConfigInfo value) {
                if (this.configListBuilder_ != null) {
                    this.configListBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureConfigListIsMutable();
                    this.configList_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder addConfigList(com.zalrivo.model.pb.Game.GameConfigInfo.Builder builderForValue) {
                if (this.configListBuilder_ == null) {
                    ensureConfigListIsMutable();
                    this.configList_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.configListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addConfigList(int index, com.zalrivo.model.pb.Game.GameConfigInfo.Builder builderForValue) {
                if (this.configListBuilder_ == null) {
                    ensureConfigListIsMutable();
                    this.configList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.configListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllConfigList(Iterable<? extends GameConfigInfo> values) {
                if (this.configListBuilder_ == null) {
                    ensureConfigListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.configList_);
                    onChanged();
                } else {
                    this.configListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearConfigList() {
                if (this.configListBuilder_ == null) {
                    this.configList_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    this.configListBuilder_.clear();
                }
                return this;
            }

            public Builder removeConfigList(int index) {
                if (this.configListBuilder_ == null) {
                    ensureConfigListIsMutable();
                    this.configList_.remove(index);
                    onChanged();
                } else {
                    this.configListBuilder_.remove(index);
                }
                return this;
            }

            public com.zalrivo.model.pb.Game.GameConfigInfo.Builder getConfigListBuilder(int index) {
                return getConfigListFieldBuilder().getBuilder(index);
            }

            public GameConfigInfoOrBuilder getConfigListOrBuilder(int index) {
                if (this.configListBuilder_ == null) {
                    return this.configList_.get(index);
                }
                return this.configListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends GameConfigInfoOrBuilder> getConfigListOrBuilderList() {
                if (this.configListBuilder_ != null) {
                    return this.configListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.configList_);
            }

            public com.zalrivo.model.pb.Game.GameConfigInfo.Builder addConfigListBuilder() {
                return getConfigListFieldBuilder().addBuilder(GameConfigInfo.getDefaultInstance());
            }

            public com.zalrivo.model.pb.Game.GameConfigInfo.Builder addConfigListBuilder(int index) {
                return getConfigListFieldBuilder().addBuilder(index, GameConfigInfo.getDefaultInstance());
            }

            public List<com.zalrivo.model.pb.Game.GameConfigInfo.Builder> getConfigListBuilderList() {
                return getConfigListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<GameConfigInfo, com.zalrivo.model.pb.Game.GameConfigInfo.Builder, GameConfigInfoOrBuilder> getConfigListFieldBuilder() {
                if (this.configListBuilder_ == null) {
                    this.configListBuilder_ = new RepeatedFieldBuilder<>(this.configList_, (this.bitField0_ & 4) == 4, getParentForChildren(), isClean());
                    this.configList_ = null;
                }
                return this.configListBuilder_;
            }

            public boolean hasGameId() {
                return (this.bitField0_ & 8) == 8;
            }

            public long getGameId() {
                return this.gameId_;
            }

            public Builder setGameId(long value) {
                this.bitField0_ |= 8;
                this.gameId_ = value;
                onChanged();
                return this;
            }

            public Builder clearGameId() {
                this.bitField0_ &= -9;
                this.gameId_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            GetGameConfigListRsp getGameConfigListRsp = new GetGameConfigListRsp(true);
            defaultInstance = getGameConfigListRsp;
            getGameConfigListRsp.initFields();
        }

        private GetGameConfigListRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GetGameConfigListRsp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GetGameConfigListRsp getDefaultInstance() {
            return defaultInstance;
        }

        public GetGameConfigListRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GetGameConfigListRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.retCode_ = input.readUInt32();
                        } else if (tag == 18) {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.msg_ = bs;
                        } else if (tag == 26) {
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.configList_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }
                            this.configList_.add(input.readMessage(GameConfigInfo.PARSER, extensionRegistry));
                        } else if (tag == 32) {
                            this.bitField0_ |= 4;
                            this.gameId_ = input.readUInt64();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 4) == 4) {
                        this.configList_ = Collections.unmodifiableList(this.configList_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.configList_ = Collections.unmodifiableList(this.configList_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getGetGameConfigListRspDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getGetGameConfigListRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetGameConfigListRsp.class, Builder.class);
        }

        public static Parser<GetGameConfigListRsp> PARSER = new AbstractParser<GetGameConfigListRsp>() {
            public GetGameConfigListRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetGameConfigListRsp(input, extensionRegistry);
            }
        };

        public Parser<GetGameConfigListRsp> getParserForType() {
            return PARSER;
        }

        public boolean hasRetCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getRetCode() {
            return this.retCode_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMsg() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msg_ = s;
            }
            return s;
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.msg_ = b;
            return b;
        }

        public List<GameConfigInfo> getConfigListList() {
            return this.configList_;
        }

        public List<? extends GameConfigInfoOrBuilder> getConfigListOrBuilderList() {
            return this.configList_;
        }

        public int getConfigListCount() {
            return this.configList_.size();
        }

        public GameConfigInfo getConfigList(int index) {
            return this.configList_.get(index);
        }

        public GameConfigInfoOrBuilder getConfigListOrBuilder(int index) {
            return this.configList_.get(index);
        }

        public boolean hasGameId() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getGameId() {
            return this.gameId_;
        }

        private void initFields() {
            this.retCode_ = 0;
            this.msg_ = "";
            this.configList_ = Collections.emptyList();
            this.gameId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasRetCode()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMsgBytes());
            }
            int i = 0;
            while (i < this.configList_.size()) {
                output.writeMessage(3, this.configList_.get(i));
                i++;
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(4, this.gameId_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            for (int i = 0; i < this.configList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.configList_.get(i));
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(4, this.gameId_);
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GetGameConfigListRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetGameConfigListRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetGameConfigListRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetGameConfigListRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetGameConfigListRsp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetGameConfigListRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetGameConfigListRsp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetGameConfigListRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetGameConfigListRsp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetGameConfigListRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GetGameConfigListRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    public static final class SetRoomGameConfigReq extends GeneratedMessage implements SetRoomGameConfigReqOrBuilder {
        public static final int GAMEID_FIELD_NUMBER = 2;
        public static final int ROOMID_FIELD_NUMBER = 1;
        private static final SetRoomGameConfigReq defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long gameId_;
        private long roomId_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements SetRoomGameConfigReqOrBuilder {
            private int bitField0_;
            private long gameId_;
            private long roomId_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getSetRoomGameConfigReqDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getSetRoomGameConfigReqFieldAccessorTable().ensureFieldAccessorsInitialized(SetRoomGameConfigReq.class, Builder.class);
            }

            private Builder() {
                this.roomId_ = 0L;
                this.gameId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.roomId_ = 0L;
                this.gameId_ = 0L;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SetRoomGameConfigReq.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.roomId_ = 0L;
                this.bitField0_ &= -2;
                this.gameId_ = 0L;
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getSetRoomGameConfigReqDescriptor();
            }

            public SetRoomGameConfigReq getDefaultInstanceForType() {
                return SetRoomGameConfigReq.getDefaultInstance();
            }

            public SetRoomGameConfigReq build() {
                SetRoomGameConfigReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public SetRoomGameConfigReq buildPartial() {
                SetRoomGameConfigReq result = new SetRoomGameConfigReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.roomId_ = this.roomId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.gameId_ = this.gameId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SetRoomGameConfigReq) {
                    return mergeFrom((SetRoomGameConfigReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SetRoomGameConfigReq other) {
                if (other == SetRoomGameConfigReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRoomId()) {
                    setRoomId(other.getRoomId());
                }
                if (other.hasGameId()) {
                    setGameId(other.getGameId());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasRoomId()) {
                    return false;
                }
                if (hasGameId()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetRoomGameConfigReq parsedMessage = null;
                SetRoomGameConfigReq result;
                try {
                    try {
                        result = SetRoomGameConfigReq.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SetRoomGameConfigReq) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasRoomId() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getRoomId() {
                return this.roomId_;
            }

            public Builder setRoomId(long value) {
                this.bitField0_ |= 1;
                this.roomId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {
                this.bitField0_ &= -2;
                this.roomId_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasGameId() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getGameId() {
                return this.gameId_;
            }

            public Builder setGameId(long value) {
                this.bitField0_ |= 2;
                this.gameId_ = value;
                onChanged();
                return this;
            }

            public Builder clearGameId() {
                this.bitField0_ &= -3;
                this.gameId_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            SetRoomGameConfigReq setRoomGameConfigReq = new SetRoomGameConfigReq(true);
            defaultInstance = setRoomGameConfigReq;
            setRoomGameConfigReq.initFields();
        }

        private SetRoomGameConfigReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SetRoomGameConfigReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static SetRoomGameConfigReq getDefaultInstance() {
            return defaultInstance;
        }

        public SetRoomGameConfigReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SetRoomGameConfigReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.roomId_ = input.readUInt64();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.gameId_ = input.readUInt64();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getSetRoomGameConfigReqDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getSetRoomGameConfigReqFieldAccessorTable().ensureFieldAccessorsInitialized(SetRoomGameConfigReq.class, Builder.class);
        }

        public static Parser<SetRoomGameConfigReq> PARSER = new AbstractParser<SetRoomGameConfigReq>() {
            public SetRoomGameConfigReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SetRoomGameConfigReq(input, extensionRegistry);
            }
        };

        public Parser<SetRoomGameConfigReq> getParserForType() {
            return PARSER;
        }

        public boolean hasRoomId() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getRoomId() {
            return this.roomId_;
        }

        public boolean hasGameId() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getGameId() {
            return this.gameId_;
        }

        private void initFields() {
            this.roomId_ = 0L;
            this.gameId_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasRoomId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasGameId()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.roomId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.gameId_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.roomId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.gameId_);
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SetRoomGameConfigReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetRoomGameConfigReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetRoomGameConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetRoomGameConfigReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetRoomGameConfigReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SetRoomGameConfigReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SetRoomGameConfigReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SetRoomGameConfigReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SetRoomGameConfigReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SetRoomGameConfigReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SetRoomGameConfigReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    public static final class SetRoomGameConfigRsp extends GeneratedMessage implements SetRoomGameConfigRspOrBuilder {
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int RETCODE_FIELD_NUMBER = 1;
        private static final SetRoomGameConfigRsp defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object msg_;
        private int retCode_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements SetRoomGameConfigRspOrBuilder {
            private int bitField0_;
            private Object msg_;
            private int retCode_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getSetRoomGameConfigRspDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getSetRoomGameConfigRspFieldAccessorTable().ensureFieldAccessorsInitialized(SetRoomGameConfigRsp.class, Builder.class);
            }

            private Builder() {
                this.msg_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.msg_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SetRoomGameConfigRsp.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.retCode_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getSetRoomGameConfigRspDescriptor();
            }

            public SetRoomGameConfigRsp getDefaultInstanceForType() {
                return SetRoomGameConfigRsp.getDefaultInstance();
            }

            public SetRoomGameConfigRsp build() {
                SetRoomGameConfigRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public SetRoomGameConfigRsp buildPartial() {
                SetRoomGameConfigRsp result = new SetRoomGameConfigRsp(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.retCode_ = this.retCode_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SetRoomGameConfigRsp) {
                    return mergeFrom((SetRoomGameConfigRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SetRoomGameConfigRsp other) {
                if (other == SetRoomGameConfigRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasMsg()) {
                    this.bitField0_ |= 2;
                    this.msg_ = other.msg_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (hasRetCode()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SetRoomGameConfigRsp parsedMessage = null;
                SetRoomGameConfigRsp result;
                try {
                    try {
                        result = SetRoomGameConfigRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SetRoomGameConfigRsp) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasRetCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getRetCode() {
                return this.retCode_;
            }

            public Builder setRetCode(int value) {
                this.bitField0_ |= 1;
                this.retCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearRetCode() {
                this.bitField0_ &= -2;
                this.retCode_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getMsg() {
                Object ref = this.msg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.msg_ = s;
                }
                return s;
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msg_ = b;
                return b;
            }

            public Builder setMsg(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = SetRoomGameConfigRsp.getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }

        static {
            SetRoomGameConfigRsp setRoomGameConfigRsp = new SetRoomGameConfigRsp(true);
            defaultInstance = setRoomGameConfigRsp;
            setRoomGameConfigRsp.initFields();
        }

        private SetRoomGameConfigRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SetRoomGameConfigRsp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static SetRoomGameConfigRsp getDefaultInstance() {
            return defaultInstance;
        }

        public SetRoomGameConfigRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SetRoomGameConfigRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.retCode_ = input.readUInt32();
                        } else if (tag == 18) {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.msg_ = bs;
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getSetRoomGameConfigRspDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getSetRoomGameConfigRspFieldAccessorTable().ensureFieldAccessorsInitialized(SetRoomGameConfigRsp.class, Builder.class);
        }

        public static Parser<SetRoomGameConfigRsp> PARSER = new AbstractParser<SetRoomGameConfigRsp>() {
            public SetRoomGameConfigRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SetRoomGameConfigRsp(input, extensionRegistry);
            }
        };

        public Parser<SetRoomGameConfigRsp> getParserForType() {
            return PARSER;
        }

        public boolean hasRetCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getRetCode() {
            return this.retCode_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMsg() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msg_ = s;
            }
            return s;
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.msg_ = b;
            return b;
        }

        private void initFields() {
            this.retCode_ = 0;
            this.msg_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasRetCode()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMsgBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SetRoomGameConfigRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetRoomGameConfigRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetRoomGameConfigRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SetRoomGameConfigRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SetRoomGameConfigRsp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SetRoomGameConfigRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SetRoomGameConfigRsp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SetRoomGameConfigRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SetRoomGameConfigRsp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SetRoomGameConfigRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SetRoomGameConfigRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    public static final class UserSscGameInfo extends GeneratedMessage implements UserSscGameInfoOrBuilder {
        public static final int ICON_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 4;
        public static final int PLAY_FIELD_NUMBER = 2;
        public static final int WIN_FIELD_NUMBER = 3;
        private static final UserSscGameInfo defaultInstance;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object icon_;
        private Object name_;
        private int play_;
        private int win_;
        private final UnknownFieldSet unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements UserSscGameInfoOrBuilder {
            private int bitField0_;
            private Object icon_;
            private Object name_;
            private int play_;
            private int win_;

            public Descriptors.Descriptor getDescriptorForType() {
                return Game.getUserSscGameInfoDescriptor();
            }

            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Game.getUserSscGameInfoFieldAccessorTable().ensureFieldAccessorsInitialized(UserSscGameInfo.class, Builder.class);
            }

            private Builder() {
                this.icon_ = "";
                this.name_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.icon_ = "";
                this.name_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserSscGameInfo.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.icon_ = "";
                this.bitField0_ &= -2;
                this.play_ = 0;
                this.bitField0_ &= -3;
                this.win_ = 0;
                this.bitField0_ &= -5;
                this.name_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Game.getUserSscGameInfoDescriptor();
            }

            public UserSscGameInfo getDefaultInstanceForType() {
                return UserSscGameInfo.getDefaultInstance();
            }

            public UserSscGameInfo build() {
                UserSscGameInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public UserSscGameInfo buildPartial() {
                UserSscGameInfo result = new UserSscGameInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.icon_ = this.icon_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.play_ = this.play_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.win_ = this.win_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.name_ = this.name_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserSscGameInfo) {
                    return mergeFrom((UserSscGameInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserSscGameInfo other) {
                if (other == UserSscGameInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIcon()) {
                    this.bitField0_ |= 1;
                    this.icon_ = other.icon_;
                    onChanged();
                }
                if (other.hasPlay()) {
                    setPlay(other.getPlay());
                }
                if (other.hasWin()) {
                    setWin(other.getWin());
                }
                if (other.hasName()) {
                    this.bitField0_ |= 8;
                    this.name_ = other.name_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserSscGameInfo parsedMessage = null;
                UserSscGameInfo result;
                try {
                    try {
                        result = UserSscGameInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (UserSscGameInfo) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            public boolean hasIcon() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getIcon() {
                Object ref = this.icon_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.icon_ = s;
                }
                return s;
            }

            public ByteString getIconBytes() {
                Object ref = this.icon_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.icon_ = b;
                return b;
            }

            public Builder setIcon(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.icon_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearIcon() {
                this.bitField0_ &= -2;
                this.icon_ = UserSscGameInfo.getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            public Builder setIconBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.icon_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPlay() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getPlay() {
                return this.play_;
            }

            public Builder setPlay(int value) {
                this.bitField0_ |= 2;
                this.play_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlay() {
                this.bitField0_ &= -3;
                this.play_ = 0;
                onChanged();
                return this;
            }

            public boolean hasWin() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getWin() {
                return this.win_;
            }

            public Builder setWin(int value) {
                this.bitField0_ |= 4;
                this.win_ = value;
                onChanged();
                return this;
            }

            public Builder clearWin() {
                this.bitField0_ &= -5;
                this.win_ = 0;
                onChanged();
                return this;
            }

            public boolean hasName() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.name_ = s;
                }
                return s;
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.bitField0_ &= -9;
                this.name_ = UserSscGameInfo.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.name_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }

        static {
            UserSscGameInfo userSscGameInfo = new UserSscGameInfo(true);
            defaultInstance = userSscGameInfo;
            userSscGameInfo.initFields();
        }

        private UserSscGameInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UserSscGameInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static UserSscGameInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserSscGameInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UserSscGameInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 1;
                            this.icon_ = bs;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.play_ = input.readUInt32();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.win_ = input.readUInt32();
                        } else if (tag == 34) {
                            ByteString bs2 = input.readBytes();
                            this.bitField0_ |= 8;
                            this.name_ = bs2;
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Game.getUserSscGameInfoDescriptor();
        }

        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Game.getUserSscGameInfoFieldAccessorTable().ensureFieldAccessorsInitialized(UserSscGameInfo.class, Builder.class);
        }

        public static Parser<UserSscGameInfo> PARSER = new AbstractParser<UserSscGameInfo>() {
            public UserSscGameInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserSscGameInfo(input, extensionRegistry);
            }
        };

        public Parser<UserSscGameInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasIcon() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getIcon() {
            Object ref = this.icon_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.icon_ = s;
            }
            return s;
        }

        public ByteString getIconBytes() {
            Object ref = this.icon_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.icon_ = b;
            return b;
        }

        public boolean hasPlay() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getPlay() {
            return this.play_;
        }

        public boolean hasWin() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getWin() {
            return this.win_;
        }

        public boolean hasName() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }

        private void initFields() {
            this.icon_ = "";
            this.play_ = 0;
            this.win_ = 0;
            this.name_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIconBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.play_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.win_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getNameBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIconBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.play_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.win_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getNameBytes());
            }
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UserSscGameInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSscGameInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSscGameInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserSscGameInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSscGameInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserSscGameInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserSscGameInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserSscGameInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserSscGameInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserSscGameInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserSscGameInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }
    }

    static {
        String[] descriptorData = new String[]{"\n\nGame.proto\u0012\u0014com.zalrivo.model.pb\"l\n\u000eGameConfigInfo\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0010\n\bgameName\u0018\u0002 \u0001(\t\u0012\r\n\u0005cover\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007coverAr\u0018\u0004 \u0001(\t\u0012\f\n\u0004name\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006nameAr\u0018\u0006 \u0001(\t\"4\n\u0014GetGameConfigListReq\u0012\f\n\u0004type\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006roomId\u0018\u0002 \u0001(\u0004\"\u0081\u0001\n\u0014GetGameConfigListRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u00128\n\nconfigList\u0018\u0003 \u0003(\u000b2$.com.zalrivo.model.pb.GameConfigInfo\u0012\u000e\n\u0006gameId\u0018\u0004 \u0001(\u0004\"6\n\u0014SetRoomGameConfigReq\u0012\u000e\n\u0006roomId\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006gameId\u0018\u0002 \u0002(\u0004\"7\n\u0014SetRoo", "mGameConfigRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\"H\n\u000fUserSscGameInfo\u0012\f\n\u0004icon\u0018\u0001 \u0001(\t\u0012\f\n\u0004play\u0018\u0002 \u0001(\r\u0012\u000b\n\u0003win\u0018\u0003 \u0001(\r\u0012\f\n\u0004name\u0018\u0004 \u0001(\t"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Game.setFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_com_zalrivo_model_pb_GameConfigInfo_descriptor = getFileDescriptor().getMessageTypes().get(0);
        internal_static_com_zalrivo_model_pb_GameConfigInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_GameConfigInfo_descriptor, new String[]{"Id", "GameName", "Cover", "CoverAr", "Name", "NameAr"});
        internal_static_com_zalrivo_model_pb_GetGameConfigListReq_descriptor = getFileDescriptor().getMessageTypes().get(1);
        internal_static_com_zalrivo_model_pb_GetGameConfigListReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_GetGameConfigListReq_descriptor, new String[]{"Type", "RoomId"});
        internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_descriptor = getFileDescriptor().getMessageTypes().get(2);
        internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_GetGameConfigListRsp_descriptor, new String[]{"RetCode", "Msg", "ConfigList", "GameId"});
        internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_descriptor = getFileDescriptor().getMessageTypes().get(3);
        internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_SetRoomGameConfigReq_descriptor, new String[]{"RoomId", "GameId"});
        internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_descriptor = getFileDescriptor().getMessageTypes().get(4);
        internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_SetRoomGameConfigRsp_descriptor, new String[]{"RetCode", "Msg"});
        internal_static_com_zalrivo_model_pb_UserSscGameInfo_descriptor = getFileDescriptor().getMessageTypes().get(5);
        internal_static_com_zalrivo_model_pb_UserSscGameInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zalrivo_model_pb_UserSscGameInfo_descriptor, new String[]{"Icon", "Play", "Win", "Name"});
    }
}

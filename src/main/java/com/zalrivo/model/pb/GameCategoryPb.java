package com.zalrivo.model.pb;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class GameCategoryPb {
    public static final Descriptors.Descriptor gameCategoryInfoDescriptor;
    public static GeneratedMessage.FieldAccessorTable gameCategoryInfoFieldAccessorTable;
    public static final Descriptors.Descriptor getAllGameCategoryReqDescriptor;
    public static GeneratedMessage.FieldAccessorTable getAllGameCategoryReqFieldAccessorTable;
    public static final Descriptors.Descriptor getAllGameCategoryRspDescriptor;
    public static GeneratedMessage.FieldAccessorTable getAllGameCategoryRspFieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.Descriptor getGameCategoryInfoDescriptor() {
        return gameCategoryInfoDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGameCategoryInfoFieldAccessorTable() {
        return gameCategoryInfoFieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetAllGameCategoryReqDescriptor() {
        return getAllGameCategoryReqDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetAllGameCategoryReqFieldAccessorTable() {
        return getAllGameCategoryReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetAllGameCategoryRspDescriptor() {
        return getAllGameCategoryRspDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetAllGameCategoryRspFieldAccessorTable() {
        return getAllGameCategoryRspFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = {"\n\u0014GameCategoryPb.proto\u0012\u0016com.aphrodite.model.pb\"\u00b8\u0001\n\u0010GameCategoryInfo\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003pic\u0018\u0003 \u0001(\t\u0012\u0010\n\bparentId\u0018\u0004 \u0001(\u0004\u0012\u0012\n\nupdateTime\u0018\u0005 \u0001(\u0004\u0012\u0012\n\ncreateTime\u0018\u0006 \u0001(\u0004\u0012C\n\u0011gameCategoryInfos\u0018\u0007 \u0003(\u000b2(.com.aphrodite.model.pb.GameCategoryInfo\"$\n\u0015GetAllGameCategoryReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0001(\u0004\"}\n\u0015GetAllGameCategoryRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u0012C\n\u0011gameCategoryInfos\u0018\u0003 \u0003(\u000b2(.com.aphrodite.model.pb.GameCategoryInfo"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                GameCategoryPb.setFileDescriptor(fileDescriptor);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        gameCategoryInfoDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] infoFieldNames = {"Id", "Name", "Pic", "ParentId", "UpdateTime", "CreateTime", "GameCategoryInfos"};
        gameCategoryInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(gameCategoryInfoDescriptor, infoFieldNames);
        getAllGameCategoryReqDescriptor = getFileDescriptor().getMessageTypes().get(1);
        String[] reqFieldNames = {"Uid"};
        getAllGameCategoryReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getAllGameCategoryReqDescriptor, reqFieldNames);
        getAllGameCategoryRspDescriptor = getFileDescriptor().getMessageTypes().get(2);
        String[] rspFieldNames = {"RetCode", "Msg", "GameCategoryInfos"};
        getAllGameCategoryRspFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getAllGameCategoryRspDescriptor, rspFieldNames);
    }

    public interface GetAllGameCategoryReqOrBuilder extends MessageOrBuilder {
        long getUid();

        boolean hasUid();
    }

    public interface GetAllGameCategoryRspOrBuilder extends MessageOrBuilder {
        GameCategoryInfo getGameCategoryInfos(int i);

        int getGameCategoryInfosCount();

        List<GameCategoryInfo> getGameCategoryInfosList();

        GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int i);

        List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList();

        String getMsg();

        ByteString getMsgBytes();

        int getRetCode();

        boolean hasMsg();

        boolean hasRetCode();
    }

    public interface GameCategoryInfoOrBuilder extends MessageOrBuilder {
        long getCreateTime();

        GameCategoryInfo getGameCategoryInfos(int i);

        int getGameCategoryInfosCount();

        List<GameCategoryInfo> getGameCategoryInfosList();

        GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int i);

        List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList();

        long getId();

        String getName();

        ByteString getNameBytes();

        long getParentId();

        String getPic();

        ByteString getPicBytes();

        long getUpdateTime();

        boolean hasCreateTime();

        boolean hasId();

        boolean hasName();

        boolean hasParentId();

        boolean hasPic();

        boolean hasUpdateTime();
    }

    public static final class GameCategoryInfo extends GeneratedMessage implements GameCategoryInfoOrBuilder {
        public static final int CREATETIME_FIELD_NUMBER = 6;
        public static final int GAMECATEGORYINFOS_FIELD_NUMBER = 7;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int PARENTID_FIELD_NUMBER = 4;
        public static final int PIC_FIELD_NUMBER = 3;
        public static final int UPDATETIME_FIELD_NUMBER = 5;
        public static Parser<GameCategoryInfo> PARSER = new AbstractParser<GameCategoryInfo>() {
            @Override
            public GameCategoryInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GameCategoryInfo(input, extensionRegistry);
            }
        };
        private static final GameCategoryInfo defaultInstance;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private long createTime_;
        private List<GameCategoryInfo> gameCategoryInfos_;
        private long id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object name_;
        private long parentId_;
        private Object pic_;
        private long updateTime_;
        private final UnknownFieldSet unknownFields;

        static {
            GameCategoryInfo gameCategoryInfo = new GameCategoryInfo(true);
            defaultInstance = gameCategoryInfo;
            gameCategoryInfo.initFields();
        }

        private GameCategoryInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private GameCategoryInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GameCategoryInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GameCategoryInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GameCategoryInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;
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
                            this.name_ = bs;
                        } else if (tag == 26) {
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.pic_ = bs;
                        } else if (tag == 32) {
                            this.bitField0_ |= 8;
                            this.parentId_ = input.readUInt64();
                        } else if (tag == 40) {
                            this.bitField0_ |= 16;
                            this.updateTime_ = input.readUInt64();
                        } else if (tag == 48) {
                            this.bitField0_ |= 32;
                            this.createTime_ = input.readUInt64();
                        } else if (tag == 58) {
                            if ((mutable_bitField0_ & 64) != 64) {
                                this.gameCategoryInfos_ = new ArrayList();
                                mutable_bitField0_ |= 64;
                            }
                            this.gameCategoryInfos_.add(input.readMessage(PARSER, extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 64) == 64) {
                        this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 64) == 64) {
                this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GameCategoryPb.getGameCategoryInfoDescriptor();
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameCategoryPb.getGameCategoryInfoFieldAccessorTable().ensureFieldAccessorsInitialized(GameCategoryInfo.class, Builder.class);
        }

        @Override
        public Parser<GameCategoryInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getId() {
            return this.id_;
        }

        public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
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

        public boolean hasPic() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getPic() {
            Object ref = this.pic_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.pic_ = s;
            }
            return s;
        }

        public ByteString getPicBytes() {
            Object ref = this.pic_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pic_ = b;
            return b;
        }

        public boolean hasParentId() {
            return (this.bitField0_ & 8) == 8;
        }

        public long getParentId() {
            return this.parentId_;
        }

        public boolean hasUpdateTime() {
            return (this.bitField0_ & 16) == 16;
        }

        public long getUpdateTime() {
            return this.updateTime_;
        }

        public boolean hasCreateTime() {
            return (this.bitField0_ & 32) == 32;
        }

        public long getCreateTime() {
            return this.createTime_;
        }

        public List<GameCategoryInfo> getGameCategoryInfosList() {
            return this.gameCategoryInfos_;
        }

        public List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList() {
            return this.gameCategoryInfos_;
        }

        public int getGameCategoryInfosCount() {
            return this.gameCategoryInfos_.size();
        }

        public GameCategoryInfo getGameCategoryInfos(int index) {
            return this.gameCategoryInfos_.get(index);
        }

        public GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int index) {
            return this.gameCategoryInfos_.get(index);
        }

        private void initFields() {
            this.id_ = 0;
            this.name_ = "";
            this.pic_ = "";
            this.parentId_ = 0;
            this.updateTime_ = 0;
            this.createTime_ = 0;
            this.gameCategoryInfos_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getPicBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt64(4, this.parentId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeUInt64(5, this.updateTime_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt64(6, this.createTime_);
            }
            for (int i = 0; i < this.gameCategoryInfos_.size(); i++) {
                output.writeMessage(7, this.gameCategoryInfos_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getPicBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeUInt64Size(4, this.parentId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeUInt64Size(5, this.updateTime_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeUInt64Size(6, this.createTime_);
            }
            for (int i = 0; i < this.gameCategoryInfos_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, this.gameCategoryInfos_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GameCategoryInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GameCategoryInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GameCategoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GameCategoryInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GameCategoryInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GameCategoryInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GameCategoryInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GameCategoryInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GameCategoryInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GameCategoryInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GameCategoryInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GameCategoryInfoOrBuilder {
            private int bitField0_;
            private long createTime_;
            private RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> gameCategoryInfosBuilder_;
            private long id_;
            private long parentId_;
            private long updateTime_;
            private Object name_ = "";
            private Object pic_ = "";
            private List<GameCategoryInfo> gameCategoryInfos_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return GameCategoryPb.getGameCategoryInfoDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return GameCategoryPb.getGameCategoryInfoFieldAccessorTable().ensureFieldAccessorsInitialized(GameCategoryInfo.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GameCategoryPb.getGameCategoryInfoDescriptor();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getGameCategoryInfosFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.id_ = 0;
                this.bitField0_ &= -2;
                this.name_ = "";
                this.bitField0_ &= -3;
                this.pic_ = "";
                this.bitField0_ &= -5;
                this.parentId_ = 0;
                this.bitField0_ &= -9;
                this.updateTime_ = 0;
                this.bitField0_ &= -17;
                this.createTime_ = 0;
                this.bitField0_ &= -33;
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.gameCategoryInfos_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GameCategoryInfo getDefaultInstanceForType() {
                return GameCategoryInfo.getDefaultInstance();
            }

            @Override
            public GameCategoryInfo build() {
                GameCategoryInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public GameCategoryInfo buildPartial() {
                GameCategoryInfo result = new GameCategoryInfo(this);
                int from_bitField0_ = this.bitField0_;
                int toBitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    toBitField0_ |= 2;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 4) == 4) {
                    toBitField0_ |= 4;
                }
                result.pic_ = this.pic_;
                if ((from_bitField0_ & 8) == 8) {
                    toBitField0_ |= 8;
                }
                result.parentId_ = this.parentId_;
                if ((from_bitField0_ & 16) == 16) {
                    toBitField0_ |= 16;
                }
                result.updateTime_ = this.updateTime_;
                if ((from_bitField0_ & 32) == 32) {
                    toBitField0_ |= 32;
                }
                result.createTime_ = this.createTime_;
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 64) == 64) {
                        this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
                        this.bitField0_ &= -65;
                    }
                    result.gameCategoryInfos_ = this.gameCategoryInfos_;
                } else {
                    result.gameCategoryInfos_ = repeatedFieldBuilder.build();
                }
                result.bitField0_ = toBitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GameCategoryInfo) {
                    return mergeFrom((GameCategoryInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GameCategoryInfo other) {
                if (other == GameCategoryInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = other.name_;
                    onChanged();
                }
                if (other.hasPic()) {
                    this.bitField0_ |= 4;
                    this.pic_ = other.pic_;
                    onChanged();
                }
                if (other.hasParentId()) {
                    setParentId(other.getParentId());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (this.gameCategoryInfosBuilder_ == null) {
                    if (!other.gameCategoryInfos_.isEmpty()) {
                        if (this.gameCategoryInfos_.isEmpty()) {
                            this.gameCategoryInfos_ = other.gameCategoryInfos_;
                            this.bitField0_ &= -65;
                        } else {
                            ensureGameCategoryInfosIsMutable();
                            this.gameCategoryInfos_.addAll(other.gameCategoryInfos_);
                        }
                        onChanged();
                    }
                } else if (!other.gameCategoryInfos_.isEmpty()) {
                    if (this.gameCategoryInfosBuilder_.isEmpty()) {
                        this.gameCategoryInfosBuilder_.dispose();
                        this.gameCategoryInfosBuilder_ = null;
                        this.gameCategoryInfos_ = other.gameCategoryInfos_;
                        this.bitField0_ &= -65;
                        this.gameCategoryInfosBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getGameCategoryInfosFieldBuilder() : null;
                    } else {
                        this.gameCategoryInfosBuilder_.addAllMessages(other.gameCategoryInfos_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GameCategoryInfo parsedMessage = null;
                GameCategoryInfo parsed;
                try {
                    try {
                        parsed = GameCategoryInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GameCategoryInfo) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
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
                this.id_ = 0;
                onChanged();
                return this;
            }

            public boolean hasName() {
                return (this.bitField0_ & 2) == 2;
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
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                this.bitField0_ &= -3;
                this.name_ = GameCategoryInfo.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.name_ = value;
                onChanged();
                return this;
            }

            public boolean hasPic() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getPic() {
                Object ref = this.pic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.pic_ = s;
                }
                return s;
            }

            public ByteString getPicBytes() {
                Object ref = this.pic_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pic_ = b;
                return b;
            }

            public Builder setPic(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.pic_ = value;
                onChanged();
                return this;
            }

            public Builder clearPic() {
                this.bitField0_ &= -5;
                this.pic_ = GameCategoryInfo.getDefaultInstance().getPic();
                onChanged();
                return this;
            }

            public Builder setPicBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.pic_ = value;
                onChanged();
                return this;
            }

            public boolean hasParentId() {
                return (this.bitField0_ & 8) == 8;
            }

            public long getParentId() {
                return this.parentId_;
            }

            public Builder setParentId(long value) {
                this.bitField0_ |= 8;
                this.parentId_ = value;
                onChanged();
                return this;
            }

            public Builder clearParentId() {
                this.bitField0_ &= -9;
                this.parentId_ = 0;
                onChanged();
                return this;
            }

            public boolean hasUpdateTime() {
                return (this.bitField0_ & 16) == 16;
            }

            public long getUpdateTime() {
                return this.updateTime_;
            }

            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 16;
                this.updateTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearUpdateTime() {
                this.bitField0_ &= -17;
                this.updateTime_ = 0;
                onChanged();
                return this;
            }

            public boolean hasCreateTime() {
                return (this.bitField0_ & 32) == 32;
            }

            public long getCreateTime() {
                return this.createTime_;
            }

            public Builder setCreateTime(long value) {
                this.bitField0_ |= 32;
                this.createTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearCreateTime() {
                this.bitField0_ &= -33;
                this.createTime_ = 0;
                onChanged();
                return this;
            }

            private void ensureGameCategoryInfosIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.gameCategoryInfos_ = new ArrayList(this.gameCategoryInfos_);
                    this.bitField0_ |= 64;
                }
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GameCategoryInfoOrBuilder
            public List<GameCategoryInfo> getGameCategoryInfosList() {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.gameCategoryInfos_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GameCategoryInfoOrBuilder
            public int getGameCategoryInfosCount() {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GameCategoryInfoOrBuilder
            public GameCategoryInfo getGameCategoryInfos(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.get(index);
                }
                return repeatedFieldBuilder.getMessage(index);
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GameCategoryInfoOrBuilder
            public GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.get(index);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(index);
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GameCategoryInfoOrBuilder
            public List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList() {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.gameCategoryInfos_);
            }

            public Builder setGameCategoryInfos(int index, GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setGameCategoryInfos(int index, Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGameCategoryInfos(GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addGameCategoryInfos(int index, GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addGameCategoryInfos(Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGameCategoryInfos(int index, Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGameCategoryInfos(Iterable<? extends GameCategoryInfo> values) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.gameCategoryInfos_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearGameCategoryInfos() {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.gameCategoryInfos_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeGameCategoryInfos(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(index);
                }
                return this;
            }

            public Builder getGameCategoryInfosBuilder(int index) {
                return (Builder) getGameCategoryInfosFieldBuilder().getBuilder(index);
            }

            public Builder addGameCategoryInfosBuilder() {
                return (Builder) getGameCategoryInfosFieldBuilder().addBuilder(GameCategoryInfo.getDefaultInstance());
            }

            public Builder addGameCategoryInfosBuilder(int index) {
                return (Builder) getGameCategoryInfosFieldBuilder().addBuilder(index, GameCategoryInfo.getDefaultInstance());
            }

            public List<Builder> getGameCategoryInfosBuilderList() {
                return getGameCategoryInfosFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<GameCategoryInfo, Builder, GameCategoryInfoOrBuilder> getGameCategoryInfosFieldBuilder() {
                if (this.gameCategoryInfosBuilder_ == null) {
                    this.gameCategoryInfosBuilder_ = new RepeatedFieldBuilder<>(this.gameCategoryInfos_, (this.bitField0_ & 64) == 64, getParentForChildren(), isClean());
                    this.gameCategoryInfos_ = null;
                }
                return this.gameCategoryInfosBuilder_;
            }
        }
    }

    public static final class GetAllGameCategoryReq extends GeneratedMessage implements GetAllGameCategoryReqOrBuilder {
        public static final int UID_FIELD_NUMBER = 1;
        public static Parser<GetAllGameCategoryReq> PARSER = new AbstractParser<GetAllGameCategoryReq>() {
            @Override
            public GetAllGameCategoryReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetAllGameCategoryReq(input, extensionRegistry);
            }
        };
        private static final GetAllGameCategoryReq defaultInstance;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private long uid_;
        private final UnknownFieldSet unknownFields;

        static {
            GetAllGameCategoryReq getAllGameCategoryReq = new GetAllGameCategoryReq(true);
            defaultInstance = getAllGameCategoryReq;
            getAllGameCategoryReq.initFields();
        }

        private GetAllGameCategoryReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private GetAllGameCategoryReq(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GetAllGameCategoryReq getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GetAllGameCategoryReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GetAllGameCategoryReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.uid_ = input.readUInt64();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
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
            return GameCategoryPb.getGetAllGameCategoryReqDescriptor();
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameCategoryPb.getGetAllGameCategoryReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetAllGameCategoryReq.class, Builder.class);
        }

        @Override
        public Parser<GetAllGameCategoryReq> getParserForType() {
            return PARSER;
        }

        public boolean hasUid() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getUid() {
            return this.uid_;
        }

        private void initFields() {
            this.uid_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.uid_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.uid_);
            }
            int totalSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GetAllGameCategoryReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAllGameCategoryReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAllGameCategoryReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAllGameCategoryReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAllGameCategoryReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetAllGameCategoryReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetAllGameCategoryReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetAllGameCategoryReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetAllGameCategoryReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetAllGameCategoryReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GetAllGameCategoryReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GetAllGameCategoryReqOrBuilder {
            private int bitField0_;
            private long uid_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GameCategoryPb.getGetAllGameCategoryReqDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return GameCategoryPb.getGetAllGameCategoryReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetAllGameCategoryReq.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GameCategoryPb.getGetAllGameCategoryReqDescriptor();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    // no message fields to force-initialize
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.uid_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GetAllGameCategoryReq getDefaultInstanceForType() {
                return GetAllGameCategoryReq.getDefaultInstance();
            }

            @Override
            public GetAllGameCategoryReq build() {
                GetAllGameCategoryReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public GetAllGameCategoryReq buildPartial() {
                GetAllGameCategoryReq result = new GetAllGameCategoryReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                result.uid_ = this.uid_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetAllGameCategoryReq) {
                    return mergeFrom((GetAllGameCategoryReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetAllGameCategoryReq other) {
                if (other == GetAllGameCategoryReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetAllGameCategoryReq parsedMessage = null;
                GetAllGameCategoryReq parsed;
                try {
                    try {
                        parsed = GetAllGameCategoryReq.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetAllGameCategoryReq) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public boolean hasUid() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getUid() {
                return this.uid_;
            }

            public Builder setUid(long value) {
                this.bitField0_ |= 1;
                this.uid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUid() {
                this.bitField0_ &= -2;
                this.uid_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class GetAllGameCategoryRsp extends GeneratedMessage implements GetAllGameCategoryRspOrBuilder {
        public static final int GAMECATEGORYINFOS_FIELD_NUMBER = 3;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int RETCODE_FIELD_NUMBER = 1;
        public static Parser<GetAllGameCategoryRsp> PARSER = new AbstractParser<GetAllGameCategoryRsp>() {
            @Override
            public GetAllGameCategoryRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetAllGameCategoryRsp(input, extensionRegistry);
            }
        };
        private static final GetAllGameCategoryRsp defaultInstance;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private List<GameCategoryInfo> gameCategoryInfos_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object msg_;
        private int retCode_;
        private final UnknownFieldSet unknownFields;

        static {
            GetAllGameCategoryRsp getAllGameCategoryRsp = new GetAllGameCategoryRsp(true);
            defaultInstance = getAllGameCategoryRsp;
            getAllGameCategoryRsp.initFields();
        }

        private GetAllGameCategoryRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private GetAllGameCategoryRsp(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static GetAllGameCategoryRsp getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GetAllGameCategoryRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GetAllGameCategoryRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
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
                                this.gameCategoryInfos_ = new ArrayList();
                                mutable_bitField0_ |= 4;
                            }
                            this.gameCategoryInfos_.add(input.readMessage(GameCategoryInfo.PARSER, extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 4) == 4) {
                        this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GameCategoryPb.getGetAllGameCategoryRspDescriptor();
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameCategoryPb.getGetAllGameCategoryRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetAllGameCategoryRsp.class, Builder.class);
        }

        @Override
        public Parser<GetAllGameCategoryRsp> getParserForType() {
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

        public List<GameCategoryInfo> getGameCategoryInfosList() {
            return this.gameCategoryInfos_;
        }

        public List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList() {
            return this.gameCategoryInfos_;
        }

        public int getGameCategoryInfosCount() {
            return this.gameCategoryInfos_.size();
        }

        public GameCategoryInfo getGameCategoryInfos(int index) {
            return this.gameCategoryInfos_.get(index);
        }

        public GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int index) {
            return this.gameCategoryInfos_.get(index);
        }

        private void initFields() {
            this.retCode_ = 0;
            this.msg_ = "";
            this.gameCategoryInfos_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasRetCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMsgBytes());
            }
            for (int i = 0; i < this.gameCategoryInfos_.size(); i++) {
                output.writeMessage(3, this.gameCategoryInfos_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.retCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            for (int i = 0; i < this.gameCategoryInfos_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.gameCategoryInfos_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GetAllGameCategoryRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAllGameCategoryRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAllGameCategoryRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAllGameCategoryRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetAllGameCategoryRsp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetAllGameCategoryRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetAllGameCategoryRsp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetAllGameCategoryRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetAllGameCategoryRsp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetAllGameCategoryRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GetAllGameCategoryRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GetAllGameCategoryRspOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> gameCategoryInfosBuilder_;
            private int retCode_;
            private Object msg_ = "";
            private List<GameCategoryInfo> gameCategoryInfos_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return GameCategoryPb.getGetAllGameCategoryRspDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return GameCategoryPb.getGetAllGameCategoryRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetAllGameCategoryRsp.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GameCategoryPb.getGetAllGameCategoryRspDescriptor();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getGameCategoryInfosFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.retCode_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.gameCategoryInfos_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GetAllGameCategoryRsp getDefaultInstanceForType() {
                return GetAllGameCategoryRsp.getDefaultInstance();
            }

            @Override
            public GetAllGameCategoryRsp build() {
                GetAllGameCategoryRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public GetAllGameCategoryRsp buildPartial() {
                GetAllGameCategoryRsp result = new GetAllGameCategoryRsp(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                result.retCode_ = this.retCode_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.gameCategoryInfos_ = Collections.unmodifiableList(this.gameCategoryInfos_);
                        this.bitField0_ &= -5;
                    }
                    result.gameCategoryInfos_ = this.gameCategoryInfos_;
                } else {
                    result.gameCategoryInfos_ = repeatedFieldBuilder.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetAllGameCategoryRsp) {
                    return mergeFrom((GetAllGameCategoryRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetAllGameCategoryRsp other) {
                if (other == GetAllGameCategoryRsp.getDefaultInstance()) {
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
                if (this.gameCategoryInfosBuilder_ == null) {
                    if (!other.gameCategoryInfos_.isEmpty()) {
                        if (this.gameCategoryInfos_.isEmpty()) {
                            this.gameCategoryInfos_ = other.gameCategoryInfos_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureGameCategoryInfosIsMutable();
                            this.gameCategoryInfos_.addAll(other.gameCategoryInfos_);
                        }
                        onChanged();
                    }
                } else if (!other.gameCategoryInfos_.isEmpty()) {
                    if (this.gameCategoryInfosBuilder_.isEmpty()) {
                        this.gameCategoryInfosBuilder_.dispose();
                        this.gameCategoryInfosBuilder_ = null;
                        this.gameCategoryInfos_ = other.gameCategoryInfos_;
                        this.bitField0_ &= -5;
                        this.gameCategoryInfosBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getGameCategoryInfosFieldBuilder() : null;
                    } else {
                        this.gameCategoryInfosBuilder_.addAllMessages(other.gameCategoryInfos_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasRetCode()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetAllGameCategoryRsp parsedMessage = null;
                GetAllGameCategoryRsp parsed;
                try {
                    try {
                        parsed = GetAllGameCategoryRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetAllGameCategoryRsp) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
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
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.msg_ = value;
                onChanged();
                return this;
            }

            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = GetAllGameCategoryRsp.getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.msg_ = value;
                onChanged();
                return this;
            }

            private void ensureGameCategoryInfosIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.gameCategoryInfos_ = new ArrayList(this.gameCategoryInfos_);
                    this.bitField0_ |= 4;
                }
            }

            public List<GameCategoryInfo> getGameCategoryInfosList() {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.gameCategoryInfos_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            public int getGameCategoryInfosCount() {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            public GameCategoryInfo getGameCategoryInfos(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.get(index);
                }
                return repeatedFieldBuilder.getMessage(index);
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GetAllGameCategoryRspOrBuilder
            public GameCategoryInfoOrBuilder getGameCategoryInfosOrBuilder(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.gameCategoryInfos_.get(index);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(index);
            }

            @Override // com.zalrivo.model.pb.GameCategoryPb.GetAllGameCategoryRspOrBuilder
            public List<? extends GameCategoryInfoOrBuilder> getGameCategoryInfosOrBuilderList() {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.gameCategoryInfos_);
            }

            public Builder setGameCategoryInfos(int index, GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setGameCategoryInfos(int index, GameCategoryInfo.Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGameCategoryInfos(GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addGameCategoryInfos(int index, GameCategoryInfo value) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addGameCategoryInfos(GameCategoryInfo.Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGameCategoryInfos(int index, GameCategoryInfo.Builder builderForValue) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGameCategoryInfos(Iterable<? extends GameCategoryInfo> values) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.gameCategoryInfos_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearGameCategoryInfos() {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.gameCategoryInfos_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeGameCategoryInfos(int index) {
                RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> repeatedFieldBuilder = this.gameCategoryInfosBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureGameCategoryInfosIsMutable();
                    this.gameCategoryInfos_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(index);
                }
                return this;
            }

            public GameCategoryInfo.Builder getGameCategoryInfosBuilder(int index) {
                return getGameCategoryInfosFieldBuilder().getBuilder(index);
            }

            public GameCategoryInfo.Builder addGameCategoryInfosBuilder() {
                return getGameCategoryInfosFieldBuilder().addBuilder(GameCategoryInfo.getDefaultInstance());
            }

            public GameCategoryInfo.Builder addGameCategoryInfosBuilder(int index) {
                return getGameCategoryInfosFieldBuilder().addBuilder(index, GameCategoryInfo.getDefaultInstance());
            }

            public List<GameCategoryInfo.Builder> getGameCategoryInfosBuilderList() {
                return getGameCategoryInfosFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<GameCategoryInfo, GameCategoryInfo.Builder, GameCategoryInfoOrBuilder> getGameCategoryInfosFieldBuilder() {
                if (this.gameCategoryInfosBuilder_ == null) {
                    this.gameCategoryInfosBuilder_ = new RepeatedFieldBuilder<>(this.gameCategoryInfos_, (this.bitField0_ & 4) == 4, getParentForChildren(), isClean());
                    this.gameCategoryInfos_ = null;
                }
                return this.gameCategoryInfosBuilder_;
            }
        }
    }
}

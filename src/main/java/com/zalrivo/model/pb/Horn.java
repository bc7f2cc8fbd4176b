package com.zalrivo.model.pb;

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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Horn {

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor getUserHornInfoReqDescriptor;
    public static GeneratedMessage.FieldAccessorTable getUserHornInfoReqFieldAccessorTable;
    public static final Descriptors.Descriptor getUserHornInfoRspDescriptor;
    public static GeneratedMessage.FieldAccessorTable getUserHornInfoRspFieldAccessorTable;
    public static final Descriptors.Descriptor userHornInfoDescriptor;
    public static GeneratedMessage.FieldAccessorTable userHornInfoFieldAccessorTable;
    public static final Descriptors.Descriptor sendUserHornReqDescriptor;
    public static GeneratedMessage.FieldAccessorTable sendUserHornReqFieldAccessorTable;
    public static final Descriptors.Descriptor sendUserHornRspDescriptor;
    public static GeneratedMessage.FieldAccessorTable sendUserHornRspFieldAccessorTable;

    public static final class GetUserHornInfoReq extends GeneratedMessage
            implements GetUserHornInfoReqOrBuilder {

        public static final int UID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        public static Parser<GetUserHornInfoReq> PARSER = new AbstractParser<GetUserHornInfoReq>() {
            @Override
            public GetUserHornInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetUserHornInfoReq(input, extensionRegistry);
            }
        };
        private static final GetUserHornInfoReq defaultInstance = new GetUserHornInfoReq(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long uid_;


        private GetUserHornInfoReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GetUserHornInfoReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private GetUserHornInfoReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            uid_ = input.readUInt64();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static GetUserHornInfoReq getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Horn.getGetUserHornInfoReqDescriptor();
        }

        public static GetUserHornInfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserHornInfoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserHornInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserHornInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserHornInfoReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetUserHornInfoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetUserHornInfoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetUserHornInfoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoReq.Builder newBuilder() {
            return GetUserHornInfoReq.Builder.create();
        }

        public static GetUserHornInfoReq.Builder newBuilder(GetUserHornInfoReq prototype) {
            return GetUserHornInfoReq.newBuilder().mergeFrom(prototype);
        }

        @Override
        public GetUserHornInfoReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GetUserHornInfoReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt64Size(1, uid_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GetUserHornInfoReq.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public GetUserHornInfoReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            GetUserHornInfoReq.Builder builder = new GetUserHornInfoReq.Builder(parent);
            return builder;
        }

        @Override
        public GetUserHornInfoReq.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uid_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public long getUid() {
            return uid_;
        }

        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private void initFields() {
            uid_ = 0L;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Horn.getGetUserHornInfoReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetUserHornInfoReq.class, GetUserHornInfoReq.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<GetUserHornInfoReq.Builder>
                implements GetUserHornInfoReqOrBuilder {
            private int bitField0_;
            private long uid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static GetUserHornInfoReq.Builder create() {
                return new GetUserHornInfoReq.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Horn.getGetUserHornInfoReqDescriptor();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public GetUserHornInfoReq.Builder mergeFrom(Message other) {
                if (other instanceof GetUserHornInfoReq) {
                    return mergeFrom((GetUserHornInfoReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public GetUserHornInfoReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetUserHornInfoReq parsedMessage = null;
                try {
                    parsedMessage = GetUserHornInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetUserHornInfoReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public GetUserHornInfoReq.Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Horn.getGetUserHornInfoReqDescriptor();
            }

            @Override
            public long getUid() {
                return uid_;
            }

            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Horn.getGetUserHornInfoReqFieldAccessorTable().ensureFieldAccessorsInitialized(GetUserHornInfoReq.class, GetUserHornInfoReq.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                return true;
            }

            public GetUserHornInfoReq.Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            @Override
            public GetUserHornInfoReq build() {
                GetUserHornInfoReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetUserHornInfoReq buildPartial() {
                GetUserHornInfoReq result = new GetUserHornInfoReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public GetUserHornInfoReq getDefaultInstanceForType() {
                return GetUserHornInfoReq.getDefaultInstance();
            }

            @Override
            public GetUserHornInfoReq.Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public GetUserHornInfoReq.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public GetUserHornInfoReq.Builder mergeFrom(GetUserHornInfoReq other) {
                if (other == GetUserHornInfoReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

        }
    }

    public interface GetUserHornInfoReqOrBuilder
            extends MessageOrBuilder {

        long getUid();

        boolean hasUid();
    }

    public static final class GetUserHornInfoRsp extends GeneratedMessage
            implements GetUserHornInfoRspOrBuilder {

        public static final int RETCODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int USERHORNINFO_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;

        public static Parser<GetUserHornInfoRsp> PARSER = new AbstractParser<GetUserHornInfoRsp>() {
            @Override
            public GetUserHornInfoRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetUserHornInfoRsp(input, extensionRegistry);
            }
        };
        private static final GetUserHornInfoRsp defaultInstance = new GetUserHornInfoRsp(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private int retCode_;
        private Object msg_;
        private UserHornInfo userHornInfo_;


        private GetUserHornInfoRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GetUserHornInfoRsp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private GetUserHornInfoRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            retCode_ = input.readUInt32();
                            break;
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            msg_ = bs;
                            break;
                        }
                        case 26: {
                            // an already present sub-message is merged with the newly read one
                            UserHornInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = userHornInfo_.toBuilder();
                            }
                            userHornInfo_ = input.readMessage(UserHornInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userHornInfo_);
                                userHornInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static GetUserHornInfoRsp getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Horn.getGetUserHornInfoRspDescriptor();
        }

        public static GetUserHornInfoRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserHornInfoRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserHornInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetUserHornInfoRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetUserHornInfoRsp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetUserHornInfoRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoRsp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GetUserHornInfoRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoRsp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GetUserHornInfoRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetUserHornInfoRsp.Builder newBuilder() {
            return GetUserHornInfoRsp.Builder.create();
        }

        public static GetUserHornInfoRsp.Builder newBuilder(GetUserHornInfoRsp prototype) {
            return GetUserHornInfoRsp.newBuilder().mergeFrom(prototype);
        }

        @Override
        public GetUserHornInfoRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GetUserHornInfoRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(3, userHornInfo_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GetUserHornInfoRsp.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public GetUserHornInfoRsp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            GetUserHornInfoRsp.Builder builder = new GetUserHornInfoRsp.Builder(parent);
            return builder;
        }

        @Override
        public GetUserHornInfoRsp.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, userHornInfo_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getRetCode() {
            return retCode_;
        }

        @Override
        public boolean hasRetCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public UserHornInfo getUserHornInfo() {
            return userHornInfo_;
        }

        @Override
        public UserHornInfoOrBuilder getUserHornInfoOrBuilder() {
            return userHornInfo_;
        }

        @Override
        public boolean hasUserHornInfo() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasRetCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasUserHornInfo()) {
                if (!getUserHornInfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private void initFields() {
            retCode_ = 0;
            msg_ = "";
            userHornInfo_ = UserHornInfo.getDefaultInstance();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Horn.getGetUserHornInfoRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetUserHornInfoRsp.class, GetUserHornInfoRsp.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<GetUserHornInfoRsp.Builder>
                implements GetUserHornInfoRspOrBuilder {
            private int bitField0_;
            private int retCode_;
            private Object msg_ = "";
            private UserHornInfo userHornInfo_ = UserHornInfo.getDefaultInstance();
            private SingleFieldBuilder<UserHornInfo, UserHornInfo.Builder, UserHornInfoOrBuilder> userHornInfoBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static GetUserHornInfoRsp.Builder create() {
                return new GetUserHornInfoRsp.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Horn.getGetUserHornInfoRspDescriptor();
            }

            private SingleFieldBuilder<UserHornInfo, UserHornInfo.Builder, UserHornInfoOrBuilder> getUserHornInfoFieldBuilder() {
                if (userHornInfoBuilder_ == null) {
                    userHornInfoBuilder_ = new SingleFieldBuilder<UserHornInfo, UserHornInfo.Builder, UserHornInfoOrBuilder>(
                            getUserHornInfo(), getParentForChildren(), isClean());
                    userHornInfo_ = null;
                }
                return userHornInfoBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getUserHornInfoFieldBuilder();
                }
            }

            @Override
            public GetUserHornInfoRsp.Builder mergeFrom(Message other) {
                if (other instanceof GetUserHornInfoRsp) {
                    return mergeFrom((GetUserHornInfoRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public GetUserHornInfoRsp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetUserHornInfoRsp parsedMessage = null;
                try {
                    parsedMessage = GetUserHornInfoRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetUserHornInfoRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public GetUserHornInfoRsp.Builder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                msg_ = getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public GetUserHornInfoRsp.Builder clearRetCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                retCode_ = 0;
                onChanged();
                return this;
            }

            public GetUserHornInfoRsp.Builder clearUserHornInfo() {
                if (userHornInfoBuilder_ == null) {
                    userHornInfo_ = UserHornInfo.getDefaultInstance();
                    onChanged();
                } else {
                    userHornInfoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Horn.getGetUserHornInfoRspDescriptor();
            }

            @Override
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

            @Override
            public ByteString getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public int getRetCode() {
                return retCode_;
            }

            @Override
            public UserHornInfo getUserHornInfo() {
                if (userHornInfoBuilder_ == null) {
                    return userHornInfo_;
                } else {
                    return userHornInfoBuilder_.getMessage();
                }
            }

            public UserHornInfo.Builder getUserHornInfoBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getUserHornInfoFieldBuilder().getBuilder();
            }

            @Override
            public UserHornInfoOrBuilder getUserHornInfoOrBuilder() {
                if (userHornInfoBuilder_ != null) {
                    return userHornInfoBuilder_.getMessageOrBuilder();
                } else {
                    return userHornInfo_;
                }
            }

            @Override
            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public boolean hasRetCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public boolean hasUserHornInfo() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Horn.getGetUserHornInfoRspFieldAccessorTable().ensureFieldAccessorsInitialized(GetUserHornInfoRsp.class, GetUserHornInfoRsp.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasRetCode()) {

                    return false;
                }
                if (hasUserHornInfo()) {
                    if (!getUserHornInfo().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public GetUserHornInfoRsp.Builder mergeUserHornInfo(UserHornInfo value) {
                if (userHornInfoBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            userHornInfo_ != UserHornInfo.getDefaultInstance()) {
                        userHornInfo_ = UserHornInfo.newBuilder(userHornInfo_).mergeFrom(value).buildPartial();
                    } else {
                        userHornInfo_ = value;
                    }
                    onChanged();
                } else {
                    userHornInfoBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public GetUserHornInfoRsp.Builder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }

            public GetUserHornInfoRsp.Builder setMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }

            public GetUserHornInfoRsp.Builder setRetCode(int value) {
                bitField0_ |= 0x00000001;
                retCode_ = value;
                onChanged();
                return this;
            }

            public GetUserHornInfoRsp.Builder setUserHornInfo(UserHornInfo.Builder builderForValue) {
                if (userHornInfoBuilder_ == null) {
                    userHornInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    userHornInfoBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public GetUserHornInfoRsp.Builder setUserHornInfo(UserHornInfo value) {
                if (userHornInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    userHornInfo_ = value;
                    onChanged();
                } else {
                    userHornInfoBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            @Override
            public GetUserHornInfoRsp build() {
                GetUserHornInfoRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetUserHornInfoRsp buildPartial() {
                GetUserHornInfoRsp result = new GetUserHornInfoRsp(this);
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
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (userHornInfoBuilder_ == null) {
                    result.userHornInfo_ = userHornInfo_;
                } else {
                    result.userHornInfo_ = userHornInfoBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public GetUserHornInfoRsp getDefaultInstanceForType() {
                return GetUserHornInfoRsp.getDefaultInstance();
            }

            @Override
            public GetUserHornInfoRsp.Builder clear() {
                super.clear();
                retCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                if (userHornInfoBuilder_ == null) {
                    userHornInfo_ = UserHornInfo.getDefaultInstance();
                } else {
                    userHornInfoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public GetUserHornInfoRsp.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public GetUserHornInfoRsp.Builder mergeFrom(GetUserHornInfoRsp other) {
                if (other == GetUserHornInfoRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    msg_ = other.msg_;
                    onChanged();
                }
                if (other.hasUserHornInfo()) {
                    mergeUserHornInfo(other.getUserHornInfo());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

        }
    }

    public interface GetUserHornInfoRspOrBuilder
            extends MessageOrBuilder {

        int getRetCode();

        boolean hasRetCode();

        String getMsg();

        ByteString getMsgBytes();

        boolean hasMsg();

        UserHornInfo getUserHornInfo();

        UserHornInfoOrBuilder getUserHornInfoOrBuilder();

        boolean hasUserHornInfo();
    }

    public static final class UserHornInfo extends GeneratedMessage
            implements UserHornInfoOrBuilder {

        public static final int UID_FIELD_NUMBER = 1;
        public static final int SUPERHORN_FIELD_NUMBER = 2;
        public static final int REGIONHORN_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;

        public static Parser<UserHornInfo> PARSER = new AbstractParser<UserHornInfo>() {
            @Override
            public UserHornInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserHornInfo(input, extensionRegistry);
            }
        };
        private static final UserHornInfo defaultInstance = new UserHornInfo(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long uid_;
        private int superHorn_;
        private int regionHorn_;


        private UserHornInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UserHornInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private UserHornInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            uid_ = input.readUInt64();
                            break;
                        case 16:
                            bitField0_ |= 0x00000002;
                            superHorn_ = input.readUInt32();
                            break;
                        case 24:
                            bitField0_ |= 0x00000004;
                            regionHorn_ = input.readUInt32();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static UserHornInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Horn.getUserHornInfoDescriptor();
        }

        public static UserHornInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserHornInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserHornInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserHornInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserHornInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserHornInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserHornInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserHornInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserHornInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserHornInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserHornInfo.Builder newBuilder() {
            return UserHornInfo.Builder.create();
        }

        public static UserHornInfo.Builder newBuilder(UserHornInfo prototype) {
            return UserHornInfo.newBuilder().mergeFrom(prototype);
        }

        @Override
        public UserHornInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<UserHornInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeUInt32Size(2, superHorn_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeUInt32Size(3, regionHorn_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public UserHornInfo.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public UserHornInfo.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            UserHornInfo.Builder builder = new UserHornInfo.Builder(parent);
            return builder;
        }

        @Override
        public UserHornInfo.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, superHorn_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, regionHorn_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public long getUid() {
            return uid_;
        }

        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getSuperHorn() {
            return superHorn_;
        }

        @Override
        public boolean hasSuperHorn() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getRegionHorn() {
            return regionHorn_;
        }

        @Override
        public boolean hasRegionHorn() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSuperHorn()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRegionHorn()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private void initFields() {
            uid_ = 0L;
            superHorn_ = 0;
            regionHorn_ = 0;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Horn.getUserHornInfoFieldAccessorTable().ensureFieldAccessorsInitialized(UserHornInfo.class, UserHornInfo.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<UserHornInfo.Builder>
                implements UserHornInfoOrBuilder {
            private int bitField0_;
            private long uid_;
            private int superHorn_;
            private int regionHorn_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static UserHornInfo.Builder create() {
                return new UserHornInfo.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Horn.getUserHornInfoDescriptor();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public UserHornInfo.Builder mergeFrom(Message other) {
                if (other instanceof UserHornInfo) {
                    return mergeFrom((UserHornInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public UserHornInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserHornInfo parsedMessage = null;
                try {
                    parsedMessage = UserHornInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserHornInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public UserHornInfo.Builder clearRegionHorn() {
                bitField0_ = (bitField0_ & ~0x00000004);
                regionHorn_ = 0;
                onChanged();
                return this;
            }

            public UserHornInfo.Builder clearSuperHorn() {
                bitField0_ = (bitField0_ & ~0x00000002);
                superHorn_ = 0;
                onChanged();
                return this;
            }

            public UserHornInfo.Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Horn.getUserHornInfoDescriptor();
            }

            @Override
            public int getRegionHorn() {
                return regionHorn_;
            }

            @Override
            public int getSuperHorn() {
                return superHorn_;
            }

            @Override
            public long getUid() {
                return uid_;
            }

            @Override
            public boolean hasRegionHorn() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public boolean hasSuperHorn() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Horn.getUserHornInfoFieldAccessorTable().ensureFieldAccessorsInitialized(UserHornInfo.class, UserHornInfo.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasSuperHorn()) {

                    return false;
                }
                if (!hasRegionHorn()) {

                    return false;
                }
                return true;
            }

            public UserHornInfo.Builder setRegionHorn(int value) {
                bitField0_ |= 0x00000004;
                regionHorn_ = value;
                onChanged();
                return this;
            }

            public UserHornInfo.Builder setSuperHorn(int value) {
                bitField0_ |= 0x00000002;
                superHorn_ = value;
                onChanged();
                return this;
            }

            public UserHornInfo.Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            @Override
            public UserHornInfo build() {
                UserHornInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UserHornInfo buildPartial() {
                UserHornInfo result = new UserHornInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.superHorn_ = superHorn_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.regionHorn_ = regionHorn_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public UserHornInfo getDefaultInstanceForType() {
                return UserHornInfo.getDefaultInstance();
            }

            @Override
            public UserHornInfo.Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                superHorn_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                regionHorn_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public UserHornInfo.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserHornInfo.Builder mergeFrom(UserHornInfo other) {
                if (other == UserHornInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasSuperHorn()) {
                    setSuperHorn(other.getSuperHorn());
                }
                if (other.hasRegionHorn()) {
                    setRegionHorn(other.getRegionHorn());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

        }
    }

    public interface UserHornInfoOrBuilder
            extends MessageOrBuilder {

        long getUid();

        boolean hasUid();

        int getSuperHorn();

        boolean hasSuperHorn();

        int getRegionHorn();

        boolean hasRegionHorn();
    }

    public static final class SendUserHornReq extends GeneratedMessage
            implements SendUserHornReqOrBuilder {

        public static final int UID_FIELD_NUMBER = 1;
        public static final int HORNTYPE_FIELD_NUMBER = 2;
        public static final int ROOMID_FIELD_NUMBER = 3;
        public static final int MESSAGE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;

        public static Parser<SendUserHornReq> PARSER = new AbstractParser<SendUserHornReq>() {
            @Override
            public SendUserHornReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SendUserHornReq(input, extensionRegistry);
            }
        };
        private static final SendUserHornReq defaultInstance = new SendUserHornReq(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long uid_;
        private Constant.HornType hornType_;
        private long roomId_;
        private Object message_;


        private SendUserHornReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SendUserHornReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private SendUserHornReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            uid_ = input.readUInt64();
                            break;
                        case 16: {
                            // unknown enum numbers are kept as unknown varint fields
                            int rawValue = input.readEnum();
                            Constant.HornType value = Constant.HornType.valueOf(rawValue);
                            if (value == null) {
                                unknownFieldsBuilder.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 0x00000002;
                                hornType_ = value;
                            }
                            break;
                        }
                        case 24:
                            bitField0_ |= 0x00000004;
                            roomId_ = input.readUInt64();
                            break;
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            message_ = bs;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static SendUserHornReq getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Horn.getSendUserHornReqDescriptor();
        }

        public static SendUserHornReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendUserHornReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendUserHornReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendUserHornReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendUserHornReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SendUserHornReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SendUserHornReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SendUserHornReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SendUserHornReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SendUserHornReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SendUserHornReq.Builder newBuilder() {
            return SendUserHornReq.Builder.create();
        }

        public static SendUserHornReq.Builder newBuilder(SendUserHornReq prototype) {
            return SendUserHornReq.newBuilder().mergeFrom(prototype);
        }

        @Override
        public SendUserHornReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<SendUserHornReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeEnumSize(2, hornType_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeUInt64Size(3, roomId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getMessageBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public SendUserHornReq.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public SendUserHornReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            SendUserHornReq.Builder builder = new SendUserHornReq.Builder(parent);
            return builder;
        }

        @Override
        public SendUserHornReq.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, hornType_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt64(3, roomId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getMessageBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public long getUid() {
            return uid_;
        }

        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Constant.HornType getHornType() {
            return hornType_;
        }

        @Override
        public boolean hasHornType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public long getRoomId() {
            return roomId_;
        }

        @Override
        public boolean hasRoomId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    message_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHornType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRoomId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMessage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private void initFields() {
            uid_ = 0L;
            hornType_ = Constant.HornType.SUPER;
            roomId_ = 0L;
            message_ = "";
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Horn.getSendUserHornReqFieldAccessorTable().ensureFieldAccessorsInitialized(SendUserHornReq.class, SendUserHornReq.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<SendUserHornReq.Builder>
                implements SendUserHornReqOrBuilder {
            private int bitField0_;
            private long uid_;
            private Constant.HornType hornType_ = Constant.HornType.SUPER;
            private long roomId_;
            private Object message_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static SendUserHornReq.Builder create() {
                return new SendUserHornReq.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Horn.getSendUserHornReqDescriptor();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public SendUserHornReq.Builder mergeFrom(Message other) {
                if (other instanceof SendUserHornReq) {
                    return mergeFrom((SendUserHornReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public SendUserHornReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SendUserHornReq parsedMessage = null;
                try {
                    parsedMessage = SendUserHornReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SendUserHornReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public SendUserHornReq.Builder clearHornType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                hornType_ = Constant.HornType.SUPER;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder clearMessage() {
                bitField0_ = (bitField0_ & ~0x00000008);
                message_ = getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder clearRoomId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                roomId_ = 0L;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Horn.getSendUserHornReqDescriptor();
            }

            @Override
            public Constant.HornType getHornType() {
                return hornType_;
            }

            @Override
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        message_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public long getRoomId() {
                return roomId_;
            }

            @Override
            public long getUid() {
                return uid_;
            }

            @Override
            public boolean hasHornType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public boolean hasMessage() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public boolean hasRoomId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Horn.getSendUserHornReqFieldAccessorTable().ensureFieldAccessorsInitialized(SendUserHornReq.class, SendUserHornReq.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasHornType()) {

                    return false;
                }
                if (!hasRoomId()) {

                    return false;
                }
                if (!hasMessage()) {

                    return false;
                }
                return true;
            }

            public SendUserHornReq.Builder setHornType(Constant.HornType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                hornType_ = value;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder setMessage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                message_ = value;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder setMessageBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                message_ = value;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder setRoomId(long value) {
                bitField0_ |= 0x00000004;
                roomId_ = value;
                onChanged();
                return this;
            }

            public SendUserHornReq.Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            @Override
            public SendUserHornReq build() {
                SendUserHornReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SendUserHornReq buildPartial() {
                SendUserHornReq result = new SendUserHornReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.hornType_ = hornType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.roomId_ = roomId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.message_ = message_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public SendUserHornReq getDefaultInstanceForType() {
                return SendUserHornReq.getDefaultInstance();
            }

            @Override
            public SendUserHornReq.Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                hornType_ = Constant.HornType.SUPER;
                bitField0_ = (bitField0_ & ~0x00000002);
                roomId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public SendUserHornReq.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SendUserHornReq.Builder mergeFrom(SendUserHornReq other) {
                if (other == SendUserHornReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasHornType()) {
                    setHornType(other.getHornType());
                }
                if (other.hasRoomId()) {
                    setRoomId(other.getRoomId());
                }
                if (other.hasMessage()) {
                    bitField0_ |= 0x00000008;
                    message_ = other.message_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

        }
    }

    public interface SendUserHornReqOrBuilder
            extends MessageOrBuilder {

        long getUid();

        boolean hasUid();

        Constant.HornType getHornType();

        boolean hasHornType();

        long getRoomId();

        boolean hasRoomId();

        String getMessage();

        ByteString getMessageBytes();

        boolean hasMessage();
    }

    public static final class SendUserHornRsp extends GeneratedMessage
            implements SendUserHornRspOrBuilder {

        public static final int RETCODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;

        public static Parser<SendUserHornRsp> PARSER = new AbstractParser<SendUserHornRsp>() {
            @Override
            public SendUserHornRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SendUserHornRsp(input, extensionRegistry);
            }
        };
        private static final SendUserHornRsp defaultInstance = new SendUserHornRsp(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private int retCode_;
        private Object msg_;


        private SendUserHornRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SendUserHornRsp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private SendUserHornRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 0x00000001;
                            retCode_ = input.readUInt32();
                            break;
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            msg_ = bs;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static SendUserHornRsp getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Horn.getSendUserHornRspDescriptor();
        }

        public static SendUserHornRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendUserHornRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendUserHornRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendUserHornRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendUserHornRsp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SendUserHornRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SendUserHornRsp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SendUserHornRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SendUserHornRsp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SendUserHornRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SendUserHornRsp.Builder newBuilder() {
            return SendUserHornRsp.Builder.create();
        }

        public static SendUserHornRsp.Builder newBuilder(SendUserHornRsp prototype) {
            return SendUserHornRsp.newBuilder().mergeFrom(prototype);
        }

        @Override
        public SendUserHornRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<SendUserHornRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public SendUserHornRsp.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public SendUserHornRsp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            SendUserHornRsp.Builder builder = new SendUserHornRsp.Builder(parent);
            return builder;
        }

        @Override
        public SendUserHornRsp.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getRetCode() {
            return retCode_;
        }

        @Override
        public boolean hasRetCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasRetCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private void initFields() {
            retCode_ = 0;
            msg_ = "";
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Horn.getSendUserHornRspFieldAccessorTable().ensureFieldAccessorsInitialized(SendUserHornRsp.class, SendUserHornRsp.Builder.class);
        }

        public static final class Builder extends GeneratedMessage.Builder<SendUserHornRsp.Builder>
                implements SendUserHornRspOrBuilder {
            private int bitField0_;
            private int retCode_;
            private Object msg_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static SendUserHornRsp.Builder create() {
                return new SendUserHornRsp.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Horn.getSendUserHornRspDescriptor();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public SendUserHornRsp.Builder mergeFrom(Message other) {
                if (other instanceof SendUserHornRsp) {
                    return mergeFrom((SendUserHornRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public SendUserHornRsp.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SendUserHornRsp parsedMessage = null;
                try {
                    parsedMessage = SendUserHornRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SendUserHornRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public SendUserHornRsp.Builder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                msg_ = getDefaultInstance().getMsg();
                onChanged();
                return this;
            }

            public SendUserHornRsp.Builder clearRetCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                retCode_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Horn.getSendUserHornRspDescriptor();
            }

            @Override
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

            @Override
            public ByteString getMsgBytes() {
                Object ref = msg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    msg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public int getRetCode() {
                return retCode_;
            }

            @Override
            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public boolean hasRetCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Horn.getSendUserHornRspFieldAccessorTable().ensureFieldAccessorsInitialized(SendUserHornRsp.class, SendUserHornRsp.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasRetCode()) {

                    return false;
                }
                return true;
            }

            public SendUserHornRsp.Builder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }

            public SendUserHornRsp.Builder setMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;
                onChanged();
                return this;
            }

            public SendUserHornRsp.Builder setRetCode(int value) {
                bitField0_ |= 0x00000001;
                retCode_ = value;
                onChanged();
                return this;
            }

            @Override
            public SendUserHornRsp build() {
                SendUserHornRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SendUserHornRsp buildPartial() {
                SendUserHornRsp result = new SendUserHornRsp(this);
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
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public SendUserHornRsp getDefaultInstanceForType() {
                return SendUserHornRsp.getDefaultInstance();
            }

            @Override
            public SendUserHornRsp.Builder clear() {
                super.clear();
                retCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public SendUserHornRsp.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SendUserHornRsp.Builder mergeFrom(SendUserHornRsp other) {
                if (other == SendUserHornRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    msg_ = other.msg_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

        }
    }

    public interface SendUserHornRspOrBuilder
            extends MessageOrBuilder {

        int getRetCode();

        boolean hasRetCode();

        String getMsg();

        ByteString getMsgBytes();

        boolean hasMsg();
    }

    public static Descriptors.Descriptor getGetUserHornInfoReqDescriptor() {
        return getUserHornInfoReqDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetUserHornInfoReqFieldAccessorTable() {
        return getUserHornInfoReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getGetUserHornInfoRspDescriptor() {
        return getUserHornInfoRspDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGetUserHornInfoRspFieldAccessorTable() {
        return getUserHornInfoRspFieldAccessorTable;
    }

    public static Descriptors.Descriptor getUserHornInfoDescriptor() {
        return userHornInfoDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getUserHornInfoFieldAccessorTable() {
        return userHornInfoFieldAccessorTable;
    }

    public static Descriptors.Descriptor getSendUserHornReqDescriptor() {
        return sendUserHornReqDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getSendUserHornReqFieldAccessorTable() {
        return sendUserHornReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getSendUserHornRspDescriptor() {
        return sendUserHornRspDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getSendUserHornRspFieldAccessorTable() {
        return sendUserHornRspFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor var) {
        fileDescriptor = var;
        return var;
    }

    // Builds the file descriptor from its serialized form, then resolves the message descriptors.
    static {
        String[] descriptorData = {"\n\nHorn.proto\u0012\u0014com.zalrivo.model.pb\u001a\u000eConstant.proto\"!\n\u0012GetUserHornInfoReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0004\"o\n\u0012GetUserHornInfoRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u00128\n\fuserHornInfo\u0018\u0003 \u0001(\u000b2\".com.zalrivo.model.pb.UserHornInfo\"H\n\fUserHornInfo\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0004\u0012\u0014\n\tsuperHorn\u0018\u0002 \u0002(\r:\u00010\u0012\u0015\n\nregionHorn\u0018\u0003 \u0002(\r:\u00010\"q\n\u000fSendUserHornReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0004\u00120\n\bhornType\u0018\u0002 \u0002(\u000e2\u001e.com.zalrivo.model.pb.HornType\u0012\u000e\n\u0006roomId\u0018\u0003 \u0002(\u0004\u0012\u000f\n\u0007message\u0018\u0004 \u0002(\t\"2\n\u000fSen",
                "dUserHornRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                setFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                        Constant.getDescriptor()},
                assigner);

        getUserHornInfoReqDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] getUserHornInfoReqfields = {"Uid"};
        getUserHornInfoReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getUserHornInfoReqDescriptor, getUserHornInfoReqfields);

        getUserHornInfoRspDescriptor = getFileDescriptor().getMessageTypes().get(1);
        String[] getGetUserHornInfoRspfields = {"RetCode", "Msg", "UserHornInfo"};
        getUserHornInfoRspFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(getUserHornInfoRspDescriptor, getGetUserHornInfoRspfields);

        userHornInfoDescriptor = getFileDescriptor().getMessageTypes().get(2);
        String[] getUserHornInfofields = {"Uid", "SuperHorn", "RegionHorn"};
        userHornInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(userHornInfoDescriptor, getUserHornInfofields);

        sendUserHornReqDescriptor = getFileDescriptor().getMessageTypes().get(3);
        String[] getSendUserHornReqfields = {"Uid", "HornType", "RoomId", "Message"};
        sendUserHornReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(sendUserHornReqDescriptor, getSendUserHornReqfields);

        sendUserHornRspDescriptor = getFileDescriptor().getMessageTypes().get(4);
        String[] getSendUserHornRspfields = {"RetCode", "Msg"};
        sendUserHornRspFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(sendUserHornRspDescriptor, getSendUserHornRspfields);

        Constant.getDescriptor();
    }
}

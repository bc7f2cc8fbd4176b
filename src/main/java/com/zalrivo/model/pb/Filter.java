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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Filter {
	public static final Descriptors.Descriptor judgeIsSpamImageReqDescriptor;
	public static GeneratedMessage.FieldAccessorTable judgeIsSpamImageReqFieldAccessorTable;
	public static final Descriptors.Descriptor judgeIsSpamImageRspDescriptor;
	public static GeneratedMessage.FieldAccessorTable judgeIsSpamImageRspFieldAccessorTable;
	public static Descriptors.FileDescriptor fileDescriptor;

	public static Descriptors.Descriptor getJudgeIsSpamImageReqDescriptor() {
		return judgeIsSpamImageReqDescriptor;
	}

	public static GeneratedMessage.FieldAccessorTable
	getJudgeIsSpamImageReqFieldAccessorTable() {
		return judgeIsSpamImageReqFieldAccessorTable;
	}

	public static Descriptors.Descriptor getJudgeIsSpamImageRspDescriptor() {
		return judgeIsSpamImageRspDescriptor;
	}

	public static GeneratedMessage.FieldAccessorTable
	getJudgeIsSpamImageRspFieldAccessorTable() {
		return judgeIsSpamImageRspFieldAccessorTable;
	}

	public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor d) {
		fileDescriptor = d;
		return d;
	}

	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	static {
		String[] descriptorData = {"\n\fFilter.proto\u0012\u0016com.aphrodite.model.pb\"M\n\u0013JudgeIsS"
				+ "pamImageReq\u0012\r\n\u0005appid\u0018\u0001 \u0001(\r\u0012\u000b\n\u0003uid\u0018\u0002 \u0001"
				+ "(\u0004\u0012\u000b\n\u0003url\u0018\u0003 \u0001(\t\u0012\r\n\u0005toUid\u0018\u0004 \u0001(\u0004"
				+ "\"6\n\u0013JudgeIsSpamImageRsp\u0012\u000f\n\u0007retCode\u0018\u0001 \u0001(\r\u0012\u000e"
				+ "\n\u0006errMsg\u0018\u0002 \u0001(\t"};

		Descriptors.FileDescriptor.InternalDescriptorAssigner
		assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				Filter.setFileDescriptor(root);
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[]{}, assigner);

		judgeIsSpamImageReqDescriptor =
				getFileDescriptor().getMessageTypes().get(0);
		judgeIsSpamImageReqFieldAccessorTable = new
				GeneratedMessage.FieldAccessorTable(
				judgeIsSpamImageReqDescriptor,
				new String[]{"Appid", "Uid", "Url", "ToUid",});
		judgeIsSpamImageRspDescriptor =
				getFileDescriptor().getMessageTypes().get(1);
		judgeIsSpamImageRspFieldAccessorTable = new
				GeneratedMessage.FieldAccessorTable(
				judgeIsSpamImageRspDescriptor,
				new String[]{"RetCode", "ErrMsg",});
	}

	public static interface JudgeIsSpamImageReqOrBuilder
			extends MessageOrBuilder {
		boolean hasAppid();

		int getAppid();

		boolean hasUid();

		long getUid();

		boolean hasUrl();

		String getUrl();

		ByteString getUrlBytes();

		boolean hasToUid();

		long getToUid();
	}


	public static final class JudgeIsSpamImageReq extends
			GeneratedMessage
			implements JudgeIsSpamImageReqOrBuilder {
		private static final long serialVersionUID = 0L;
		private JudgeIsSpamImageReq(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		private JudgeIsSpamImageReq(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final JudgeIsSpamImageReq defaultInstance =
				new JudgeIsSpamImageReq(true);

		public static JudgeIsSpamImageReq getDefaultInstance() {
			return defaultInstance;
		}

		public JudgeIsSpamImageReq getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		private JudgeIsSpamImageReq(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						case 8:
							this.bitField0_ |= 0x00000001;
							this.appid_ = input.readUInt32();
							break;
						case 16:
							this.bitField0_ |= 0x00000002;
							this.uid_ = input.readUInt64();
							break;
						case 26: {
							ByteString bs = input.readBytes();
							this.bitField0_ |= 0x00000004;
							this.url_ = bs;
							break;
						}
						case 32:
							this.bitField0_ |= 0x00000008;
							this.toUid_ = input.readUInt64();
							break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return Filter.getJudgeIsSpamImageReqDescriptor();
		}

		public FieldAccessorTable
		internalGetFieldAccessorTable() {
			return Filter.getJudgeIsSpamImageReqFieldAccessorTable()
					.ensureFieldAccessorsInitialized(
							JudgeIsSpamImageReq.class,
							Builder.class);
		}

		public static Parser<JudgeIsSpamImageReq> PARSER =
				new AbstractParser<JudgeIsSpamImageReq>() {
					public JudgeIsSpamImageReq parsePartialFrom(
							CodedInputStream input,
							ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
						return new JudgeIsSpamImageReq(input, extensionRegistry);
					}
				};

		@Override
		public Parser<JudgeIsSpamImageReq> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int APPID_FIELD_NUMBER = 1;
		private int appid_;

		public boolean hasAppid() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getAppid() {
			return this.appid_;
		}

		public static final int UID_FIELD_NUMBER = 2;
		private long uid_;

		public boolean hasUid() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		public long getUid() {
			return this.uid_;
		}

		public static final int URL_FIELD_NUMBER = 3;
		private Object url_;

		public boolean hasUrl() {
			return ((this.bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getUrl() {
			Object ref = this.url_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.url_ = s;
				}
				return s;
			}
		}

		public ByteString getUrlBytes() {
			Object ref = this.url_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				this.url_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int TOUID_FIELD_NUMBER = 4;
		private long toUid_;

		public boolean hasToUid() {
			return ((this.bitField0_ & 0x00000008) == 0x00000008);
		}

		public long getToUid() {
			return this.toUid_;
		}

		private void initFields() {
			this.appid_ = 0;
			this.uid_ = 0L;
			this.url_ = "";
			this.toUid_ = 0L;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1) {
				return true;
			}
			if (isInitialized == 0) {
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x00000001) == 0x00000001) {
				output.writeUInt32(1, this.appid_);
			}
			if ((this.bitField0_ & 0x00000002) == 0x00000002) {
				output.writeUInt64(2, this.uid_);
			}
			if ((this.bitField0_ & 0x00000004) == 0x00000004) {
				output.writeBytes(3, getUrlBytes());
			}
			if ((this.bitField0_ & 0x00000008) == 0x00000008) {
				output.writeUInt64(4, this.toUid_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if ((this.bitField0_ & 0x00000001) == 0x00000001) {
				size += CodedOutputStream
						.computeUInt32Size(1, this.appid_);
			}
			if ((this.bitField0_ & 0x00000002) == 0x00000002) {
				size += CodedOutputStream
						.computeUInt64Size(2, this.uid_);
			}
			if ((this.bitField0_ & 0x00000004) == 0x00000004) {
				size += CodedOutputStream
						.computeBytesSize(3, getUrlBytes());
			}
			if ((this.bitField0_ & 0x00000008) == 0x00000008) {
				size += CodedOutputStream
						.computeUInt64Size(4, this.toUid_);
			}
			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		public Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static JudgeIsSpamImageReq parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static JudgeIsSpamImageReq parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static JudgeIsSpamImageReq parseFrom(
				byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static JudgeIsSpamImageReq parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static JudgeIsSpamImageReq parseFrom(
				InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static JudgeIsSpamImageReq parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static JudgeIsSpamImageReq parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static JudgeIsSpamImageReq parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static JudgeIsSpamImageReq parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static JudgeIsSpamImageReq parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(JudgeIsSpamImageReq prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		public Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements Filter.JudgeIsSpamImageReqOrBuilder {
			private int bitField0_;
			private int appid_;
			private long uid_;
			private Object url_;
			private long toUid_;

			public static final Descriptors.Descriptor
			getDescriptor() {
				return Filter.getJudgeIsSpamImageReqDescriptor();
			}

			public FieldAccessorTable
			internalGetFieldAccessorTable() {
				return Filter.getJudgeIsSpamImageReqFieldAccessorTable()
						.ensureFieldAccessorsInitialized(
								JudgeIsSpamImageReq.class,
								Builder.class);
			}

			private Builder() {
				this.url_ = "";
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				this.url_ = "";
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				this.appid_ = 0;
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
				this.uid_ = 0L;
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
				this.url_ = "";
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
				this.toUid_ = 0L;
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor
			getDescriptorForType() {
				return Filter.getJudgeIsSpamImageReqDescriptor();
			}

			public JudgeIsSpamImageReq getDefaultInstanceForType() {
				return JudgeIsSpamImageReq.getDefaultInstance();
			}

			public JudgeIsSpamImageReq build() {
				JudgeIsSpamImageReq result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public JudgeIsSpamImageReq buildPartial() {
				JudgeIsSpamImageReq result = new JudgeIsSpamImageReq(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) {
					to_bitField0_ |= 0x00000001;
				}
				result.appid_ = this.appid_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) {
					to_bitField0_ |= 0x00000002;
				}
				result.uid_ = this.uid_;
				if ((from_bitField0_ & 0x00000004) == 0x00000004) {
					to_bitField0_ |= 0x00000004;
				}
				result.url_ = this.url_;
				if ((from_bitField0_ & 0x00000008) == 0x00000008) {
					to_bitField0_ |= 0x00000008;
				}
				result.toUid_ = this.toUid_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if ((other instanceof JudgeIsSpamImageReq)) {
					return mergeFrom((JudgeIsSpamImageReq) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(JudgeIsSpamImageReq other) {
				if (other == JudgeIsSpamImageReq.getDefaultInstance()) {
					return this;
				}

				if (other.hasAppid()) {
					setAppid(other.getAppid());
				}
				if (other.hasUid()) {
					setUid(other.getUid());
				}
				if (other.hasUrl()) {
					this.bitField0_ |= 0x00000004;
					this.url_ = other.url_;
					onChanged();
				}
				if (other.hasToUid()) {
					setToUid(other.getToUid());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				JudgeIsSpamImageReq parsedMessage = null;
				try {
					parsedMessage = JudgeIsSpamImageReq.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (JudgeIsSpamImageReq) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasAppid() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getAppid() {
				return this.appid_;
			}

			public Builder setAppid(int value) {
				this.bitField0_ |= 0x00000001;
				this.appid_ = value;
				onChanged();
				return this;
			}

			public Builder clearAppid() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
				this.appid_ = 0;
				onChanged();
				return this;
			}

			public boolean hasUid() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public long getUid() {
				return this.uid_;
			}

			public Builder setUid(long value) {
				this.bitField0_ |= 0x00000002;
				this.uid_ = value;
				onChanged();
				return this;
			}

			public Builder clearUid() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
				this.uid_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasUrl() {
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getUrl() {
				Object ref = this.url_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						this.url_ = s;
					}
					return s;
				}
				return (String) ref;
			}

			public ByteString getUrlBytes() {
				Object ref = this.url_;
				if ((ref instanceof String)) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					this.url_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000004;
				this.url_ = value;
				onChanged();
				return this;
			}

			public Builder setUrlBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000004;
				this.url_ = value;
				onChanged();
				return this;
			}

			public Builder clearUrl() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
				this.url_ = JudgeIsSpamImageReq.getDefaultInstance().getUrl();
				onChanged();
				return this;
			}

			public boolean hasToUid() {
				return ((this.bitField0_ & 0x00000008) == 0x00000008);
			}

			public long getToUid() {
				return this.toUid_;
			}

			public Builder setToUid(long value) {
				this.bitField0_ |= 0x00000008;
				this.toUid_ = value;
				onChanged();
				return this;
			}

			public Builder clearToUid() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
				this.toUid_ = 0L;
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance.initFields();
		}
	}

	public static interface JudgeIsSpamImageRspOrBuilder
			extends MessageOrBuilder {
		boolean hasRetCode();

		int getRetCode();

		boolean hasErrMsg();

		String getErrMsg();

		ByteString getErrMsgBytes();
	}

	public static final class JudgeIsSpamImageRsp extends
			GeneratedMessage
			implements JudgeIsSpamImageRspOrBuilder {
		private static final long serialVersionUID = 0L;
		private JudgeIsSpamImageRsp(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		private JudgeIsSpamImageRsp(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final JudgeIsSpamImageRsp defaultInstance =
				new JudgeIsSpamImageRsp(true);

		public static JudgeIsSpamImageRsp getDefaultInstance() {
			return defaultInstance;
		}

		public JudgeIsSpamImageRsp getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		private JudgeIsSpamImageRsp(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						case 8:
							this.bitField0_ |= 0x00000001;
							this.retCode_ = input.readUInt32();
							break;
						case 18: {
							ByteString bs = input.readBytes();
							this.bitField0_ |= 0x00000002;
							this.errMsg_ = bs;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return Filter.getJudgeIsSpamImageRspDescriptor();
		}

		public FieldAccessorTable
		internalGetFieldAccessorTable() {
			return Filter.getJudgeIsSpamImageRspFieldAccessorTable()
					.ensureFieldAccessorsInitialized(
							JudgeIsSpamImageRsp.class,
							Builder.class);
		}

		public static Parser<JudgeIsSpamImageRsp> PARSER =
				new AbstractParser<JudgeIsSpamImageRsp>() {
					public JudgeIsSpamImageRsp parsePartialFrom(
							CodedInputStream input,
							ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
						return new JudgeIsSpamImageRsp(input, extensionRegistry);
					}
				};

		@Override
		public Parser<JudgeIsSpamImageRsp> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int RETCODE_FIELD_NUMBER = 1;
		private int retCode_;

		public boolean hasRetCode() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getRetCode() {
			return this.retCode_;
		}

		public static final int ERRMSG_FIELD_NUMBER = 2;
		private Object errMsg_;

		public boolean hasErrMsg() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getErrMsg() {
			Object ref = this.errMsg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.errMsg_ = s;
				}
				return s;
			}
		}

		public ByteString getErrMsgBytes() {
			Object ref = this.errMsg_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				this.errMsg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private void initFields() {
			this.retCode_ = 0;
			this.errMsg_ = "";
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1) {
				return true;
			}
			if (isInitialized == 0) {
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x00000001) == 0x00000001) {
				output.writeUInt32(1, this.retCode_);
			}
			if ((this.bitField0_ & 0x00000002) == 0x00000002) {
				output.writeBytes(2, getErrMsgBytes());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if ((this.bitField0_ & 0x00000001) == 0x00000001) {
				size += CodedOutputStream
						.computeUInt32Size(1, this.retCode_);
			}
			if ((this.bitField0_ & 0x00000002) == 0x00000002) {
				size += CodedOutputStream
						.computeBytesSize(2, getErrMsgBytes());
			}
			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		public Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static JudgeIsSpamImageRsp parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static JudgeIsSpamImageRsp parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static JudgeIsSpamImageRsp parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static JudgeIsSpamImageRsp parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(JudgeIsSpamImageRsp prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		public Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements Filter.JudgeIsSpamImageRspOrBuilder {
			private int bitField0_;
			private int retCode_;
			private Object errMsg_;

			public static final Descriptors.Descriptor
			getDescriptor() {
				return Filter.getJudgeIsSpamImageRspDescriptor();
			}

			public FieldAccessorTable
			internalGetFieldAccessorTable() {
				return Filter.getJudgeIsSpamImageRspFieldAccessorTable()
						.ensureFieldAccessorsInitialized(
								JudgeIsSpamImageRsp.class,
								Builder.class);
			}

			private Builder() {
				this.errMsg_ = "";
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				this.errMsg_ = "";
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				this.retCode_ = 0;
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
				this.errMsg_ = "";
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor
			getDescriptorForType() {
				return Filter.getJudgeIsSpamImageRspDescriptor();
			}

			public JudgeIsSpamImageRsp getDefaultInstanceForType() {
				return JudgeIsSpamImageRsp.getDefaultInstance();
			}

			public JudgeIsSpamImageRsp build() {
				JudgeIsSpamImageRsp result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public JudgeIsSpamImageRsp buildPartial() {
				JudgeIsSpamImageRsp result = new JudgeIsSpamImageRsp(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001) {
					to_bitField0_ |= 0x00000001;
				}
				result.retCode_ = this.retCode_;
				if ((from_bitField0_ & 0x00000002) == 0x00000002) {
					to_bitField0_ |= 0x00000002;
				}
				result.errMsg_ = this.errMsg_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if ((other instanceof JudgeIsSpamImageRsp)) {
					return mergeFrom((JudgeIsSpamImageRsp) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(JudgeIsSpamImageRsp other) {
				if (other == JudgeIsSpamImageRsp.getDefaultInstance()) {
					return this;
				}
				if (other.hasRetCode()) {
					setRetCode(other.getRetCode());
				}
				if (other.hasErrMsg()) {
					this.bitField0_ |= 0x00000002;
					this.errMsg_ = other.errMsg_;
					onChanged();
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				JudgeIsSpamImageRsp parsedMessage = null;
				try {
					parsedMessage = JudgeIsSpamImageRsp.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (JudgeIsSpamImageRsp) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasRetCode() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getRetCode() {
				return this.retCode_;
			}

			public Builder setRetCode(int value) {
				this.bitField0_ |= 0x00000001;
				this.retCode_ = value;
				onChanged();
				return this;
			}

			public Builder clearRetCode() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
				this.retCode_ = 0;
				onChanged();
				return this;
			}

			public boolean hasErrMsg() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getErrMsg() {
				Object ref = this.errMsg_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						this.errMsg_ = s;
					}
					return s;
				}
				return (String) ref;
			}

			public ByteString getErrMsgBytes() {
				Object ref = this.errMsg_;
				if ((ref instanceof String)) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					this.errMsg_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setErrMsg(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000002;
				this.errMsg_ = value;
				onChanged();
				return this;
			}

			public Builder setErrMsgBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000002;
				this.errMsg_ = value;
				onChanged();
				return this;
			}

			public Builder clearErrMsg() {
				this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
				this.errMsg_ = JudgeIsSpamImageRsp.getDefaultInstance().getErrMsg();
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance.initFields();
		}
	}
}

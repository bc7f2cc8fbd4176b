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
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Vip {
   public static Descriptors.FileDescriptor fileDescriptor;
   public static final Descriptors.Descriptor reqDescriptor;
   public static GeneratedMessage.FieldAccessorTable reqAccessorTable;
   public static final Descriptors.Descriptor rspDescriptor;
   public static GeneratedMessage.FieldAccessorTable rspAccessorTable;
   public static final Descriptors.Descriptor privilegeDescriptor;
   public static GeneratedMessage.FieldAccessorTable privilegeAccessorTable;

   public static Descriptors.Descriptor getGetVipPrivilegeReqDescriptor() {
      return reqDescriptor;
   }

   public static GeneratedMessage.FieldAccessorTable getGetVipPrivilegeReqAccessorTable() {
      return reqAccessorTable;
   }

   public static Descriptors.Descriptor getGetVipPrivilegeRspDescriptor() {
      return rspDescriptor;
   }

   public static GeneratedMessage.FieldAccessorTable getGetVipPrivilegeRspAccessorTable() {
      return rspAccessorTable;
   }

   public static Descriptors.Descriptor getVipPrivilegeDescriptor() {
      return privilegeDescriptor;
   }

   public static GeneratedMessage.FieldAccessorTable getVipPrivilegeAccessorTable() {
      return privilegeAccessorTable;
   }

   public static Descriptors.FileDescriptor getFileDescriptor() {
      return fileDescriptor;
   }

   public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
      Vip.fileDescriptor = fileDescriptor;
      return fileDescriptor;
   }

   // Builds the file descriptor from the serialized proto definition and looks up the message types.
   static {
      String[] descriptorData = new String[]{"\n\u0011account/Vip.proto\u0012\u0016com.aphrodite.model.pb\"!\n\u0012GetVipPrivilegeReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0004\"\u00fe\u0001\n\u0012GetVipPrivilegeRsp\u0012\u0012\n\u0007retCode\u0018\u0001 \u0002(\r:\u00010\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u00127\n\tprivilege\u0018\u0003 \u0003(\u000b2$.com.aphrodite.model.pb.VipPrivilege\u0012\u0010\n\bonNumber\u0018\u0004 \u0001(\r\u0012\u0011\n\toffNumber\u0018\u0005 \u0001(\r\u0012\u0019\n\u0011customerServiceWx\u0018\u0006 \u0001(\t\u0012\u0010\n\bvipLevel\u0018\u0007 \u0001(\r\u0012\u0014\n\fnextLevelExp\u0018\b \u0001(\r\u0012\u0010\n\btotalExp\u0018\t \u0001(\r\u0012\u0014\n\ftotalUserExp\u0018\n \u0001(\r\"u\n\fVipPrivilege\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0004\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\f\n\u0004icon\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bisAvailable\u0018\u0005 \u0001(\b\u0012\u0011\n\tneedLevel\u0018\u0006 \u0001(\r"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            Vip.setFileDescriptor(root);
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      reqDescriptor = (Descriptors.Descriptor)getFileDescriptor().getMessageTypes().get(0);
      reqAccessorTable = new GeneratedMessage.FieldAccessorTable(reqDescriptor, new String[]{"Uid"});
      rspDescriptor = (Descriptors.Descriptor)getFileDescriptor().getMessageTypes().get(1);
      rspAccessorTable = new GeneratedMessage.FieldAccessorTable(rspDescriptor, new String[]{"RetCode", "Msg", "Privilege", "OnNumber", "OffNumber", "CustomerServiceWx", "VipLevel", "NextLevelExp", "TotalExp", "TotalUserExp"});
      privilegeDescriptor = (Descriptors.Descriptor)getFileDescriptor().getMessageTypes().get(2);
      privilegeAccessorTable = new GeneratedMessage.FieldAccessorTable(privilegeDescriptor, new String[]{"Code", "Name", "Icon", "Description", "IsAvailable", "NeedLevel"});
   }

   public interface VipPrivilegeOrBuilder extends MessageOrBuilder {
      boolean hasCode();

      long getCode();

      boolean hasName();

      String getName();

      ByteString getNameBytes();

      boolean hasIcon();

      String getIcon();

      ByteString getIconBytes();

      boolean hasDescription();

      String getDescription();

      ByteString getDescriptionBytes();

      boolean hasIsAvailable();

      boolean getIsAvailable();

      boolean hasNeedLevel();

      int getNeedLevel();
   }

   public static final class VipPrivilege extends GeneratedMessage implements VipPrivilegeOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private long code_;
      public static final int NAME_FIELD_NUMBER = 2;
      private Object name_;
      public static final int ICON_FIELD_NUMBER = 3;
      private Object icon_;
      public static final int DESCRIPTION_FIELD_NUMBER = 4;
      private Object description_;
      public static final int ISAVAILABLE_FIELD_NUMBER = 5;
      private boolean isAvailable_;
      public static final int NEEDLEVEL_FIELD_NUMBER = 6;
      private int needLevel_;
      private final UnknownFieldSet unknownFields;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      public static Parser<VipPrivilege> PARSER = new AbstractParser<VipPrivilege>() {
         public VipPrivilege parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new VipPrivilege(input, extensionRegistry);
         }
      };
      private static final VipPrivilege defaultInstance;

      private VipPrivilege(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = builder.getUnknownFields();
      }

      private VipPrivilege(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public Parser<VipPrivilege> getParserForType() {
         return PARSER;
      }

      public static VipPrivilege getDefaultInstance() {
         return defaultInstance;
      }

      public VipPrivilege getDefaultInstanceForType() {
         return defaultInstance;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Vip.getVipPrivilegeDescriptor();
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Vip.getVipPrivilegeAccessorTable().ensureFieldAccessorsInitialized(VipPrivilege.class, Builder.class);
      }

      private VipPrivilege(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               ByteString value;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 8:
                  this.bitField0_ |= 1;
                  this.code_ = input.readUInt64();
                  break;
               case 18:
                  value = input.readBytes();
                  this.bitField0_ |= 2;
                  this.name_ = value;
                  break;
               case 26:
                  value = input.readBytes();
                  this.bitField0_ |= 4;
                  this.icon_ = value;
                  break;
               case 34:
                  value = input.readBytes();
                  this.bitField0_ |= 8;
                  this.description_ = value;
                  break;
               case 40:
                  this.bitField0_ |= 16;
                  this.isAvailable_ = input.readBool();
                  break;
               case 48:
                  this.bitField0_ |= 32;
                  this.needLevel_ = input.readUInt32();
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) == 1;
      }

      public long getCode() {
         return this.code_;
      }

      public boolean hasName() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.name_ = s;
            }

            return s;
         }
      }

      public ByteString getNameBytes() {
         Object ref = this.name_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasIcon() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getIcon() {
         Object ref = this.icon_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.icon_ = s;
            }

            return s;
         }
      }

      public ByteString getIconBytes() {
         Object ref = this.icon_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.icon_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasDescription() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getDescription() {
         Object ref = this.description_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.description_ = s;
            }

            return s;
         }
      }

      public ByteString getDescriptionBytes() {
         Object ref = this.description_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.description_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasIsAvailable() {
         return (this.bitField0_ & 16) == 16;
      }

      public boolean getIsAvailable() {
         return this.isAvailable_;
      }

      public boolean hasNeedLevel() {
         return (this.bitField0_ & 32) == 32;
      }

      public int getNeedLevel() {
         return this.needLevel_;
      }

      private void initFields() {
         this.code_ = 0L;
         this.name_ = "";
         this.icon_ = "";
         this.description_ = "";
         this.isAvailable_ = false;
         this.needLevel_ = 0;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.code_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getNameBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getIconBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getDescriptionBytes());
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeBool(5, this.isAvailable_);
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeUInt32(6, this.needLevel_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeUInt64Size(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeBytesSize(3, this.getIconBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeBytesSize(4, this.getDescriptionBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeBoolSize(5, this.isAvailable_);
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeUInt32Size(6, this.needLevel_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      public static VipPrivilege parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static VipPrivilege parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static VipPrivilege parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static VipPrivilege parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static VipPrivilege parseFrom(InputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static VipPrivilege parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static VipPrivilege parseDelimitedFrom(InputStream input) throws IOException {
         return PARSER.parseDelimitedFrom(input);
      }

      public static VipPrivilege parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static VipPrivilege parseFrom(CodedInputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static VipPrivilege parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return Vip.VipPrivilege.Builder.create();
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder(VipPrivilege prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return newBuilder(this);
      }

      public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      static {
         defaultInstance = new VipPrivilege(true);
         defaultInstance.initFields();
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements VipPrivilegeOrBuilder {
         private int bitField0_;
         private long code_;
         private Object name_;
         private Object icon_;
         private Object description_;
         private boolean isAvailable_;
         private int needLevel_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Vip.getVipPrivilegeDescriptor();
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Vip.getVipPrivilegeAccessorTable().ensureFieldAccessorsInitialized(VipPrivilege.class, Builder.class);
         }

         private Builder() {
            this.name_ = "";
            this.icon_ = "";
            this.description_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            this.name_ = "";
            this.icon_ = "";
            this.description_ = "";
            this.maybeForceBuilderInitialization();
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
            this.code_ = 0L;
            this.bitField0_ &= -2;
            this.name_ = "";
            this.bitField0_ &= -3;
            this.icon_ = "";
            this.bitField0_ &= -5;
            this.description_ = "";
            this.bitField0_ &= -9;
            this.isAvailable_ = false;
            this.bitField0_ &= -17;
            this.needLevel_ = 0;
            this.bitField0_ &= -33;
            return this;
         }

         public Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Vip.getVipPrivilegeDescriptor();
         }

         public VipPrivilege getDefaultInstanceForType() {
            return VipPrivilege.getDefaultInstance();
         }

         public VipPrivilege build() {
            VipPrivilege result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public VipPrivilege buildPartial() {
            VipPrivilege result = new VipPrivilege(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.code_ = this.code_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.name_ = this.name_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 4;
            }

            result.icon_ = this.icon_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 8;
            }

            result.description_ = this.description_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 16;
            }

            result.isAvailable_ = this.isAvailable_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 32;
            }

            result.needLevel_ = this.needLevel_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof VipPrivilege) {
               return this.mergeFrom((VipPrivilege)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(VipPrivilege other) {
            if (other == VipPrivilege.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasCode()) {
                  this.setCode(other.getCode());
               }

               if (other.hasName()) {
                  this.bitField0_ |= 2;
                  this.name_ = other.name_;
                  this.onChanged();
               }

               if (other.hasIcon()) {
                  this.bitField0_ |= 4;
                  this.icon_ = other.icon_;
                  this.onChanged();
               }

               if (other.hasDescription()) {
                  this.bitField0_ |= 8;
                  this.description_ = other.description_;
                  this.onChanged();
               }

               if (other.hasIsAvailable()) {
                  this.setIsAvailable(other.getIsAvailable());
               }

               if (other.hasNeedLevel()) {
                  this.setNeedLevel(other.getNeedLevel());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            VipPrivilege parsedMessage = null;

            try {
               parsedMessage = Vip.VipPrivilege.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (VipPrivilege)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
         }

         public long getCode() {
            return this.code_;
         }

         public Builder setCode(long value) {
            this.bitField0_ |= 1;
            this.code_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
         }

         public String getName() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.name_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.name_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearName() {
            this.bitField0_ &= -3;
            this.name_ = VipPrivilege.getDefaultInstance().getName();
            this.onChanged();
            return this;
         }

         public Builder setNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.name_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasIcon() {
            return (this.bitField0_ & 4) == 4;
         }

         public String getIcon() {
            Object ref = this.icon_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.icon_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIconBytes() {
            Object ref = this.icon_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.icon_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setIcon(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.icon_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearIcon() {
            this.bitField0_ &= -5;
            this.icon_ = VipPrivilege.getDefaultInstance().getIcon();
            this.onChanged();
            return this;
         }

         public Builder setIconBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.icon_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasDescription() {
            return (this.bitField0_ & 8) == 8;
         }

         public String getDescription() {
            Object ref = this.description_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.description_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.description_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setDescription(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearDescription() {
            this.bitField0_ &= -9;
            this.description_ = VipPrivilege.getDefaultInstance().getDescription();
            this.onChanged();
            return this;
         }

         public Builder setDescriptionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.description_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasIsAvailable() {
            return (this.bitField0_ & 16) == 16;
         }

         public boolean getIsAvailable() {
            return this.isAvailable_;
         }

         public Builder setIsAvailable(boolean value) {
            this.bitField0_ |= 16;
            this.isAvailable_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearIsAvailable() {
            this.bitField0_ &= -17;
            this.isAvailable_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasNeedLevel() {
            return (this.bitField0_ & 32) == 32;
         }

         public int getNeedLevel() {
            return this.needLevel_;
         }

         public Builder setNeedLevel(int value) {
            this.bitField0_ |= 32;
            this.needLevel_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearNeedLevel() {
            this.bitField0_ &= -33;
            this.needLevel_ = 0;
            this.onChanged();
            return this;
         }
      }
   }

   public interface GetVipPrivilegeRspOrBuilder extends MessageOrBuilder {
      boolean hasRetCode();

      int getRetCode();

      boolean hasMsg();

      String getMsg();

      ByteString getMsgBytes();

      List<VipPrivilege> getPrivilegeList();

      VipPrivilege getPrivilege(int index);

      int getPrivilegeCount();

      List<? extends VipPrivilegeOrBuilder> getPrivilegeOrBuilderList();

      VipPrivilegeOrBuilder getPrivilegeOrBuilder(int index);

      boolean hasOnNumber();

      int getOnNumber();

      boolean hasOffNumber();

      int getOffNumber();

      boolean hasCustomerServiceWx();

      String getCustomerServiceWx();

      ByteString getCustomerServiceWxBytes();

      boolean hasVipLevel();

      int getVipLevel();

      boolean hasNextLevelExp();

      int getNextLevelExp();

      boolean hasTotalExp();

      int getTotalExp();

      boolean hasTotalUserExp();

      int getTotalUserExp();
   }

   public static final class GetVipPrivilegeRsp extends GeneratedMessage implements GetVipPrivilegeRspOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int RETCODE_FIELD_NUMBER = 1;
      private int retCode_;
      public static final int MSG_FIELD_NUMBER = 2;
      private Object msg_;
      public static final int PRIVILEGE_FIELD_NUMBER = 3;
      private List<VipPrivilege> privilege_;
      public static final int ONNUMBER_FIELD_NUMBER = 4;
      private int onNumber_;
      public static final int OFFNUMBER_FIELD_NUMBER = 5;
      private int offNumber_;
      public static final int CUSTOMERSERVICEWX_FIELD_NUMBER = 6;
      private Object customerServiceWx_;
      public static final int VIPLEVEL_FIELD_NUMBER = 7;
      private int vipLevel_;
      public static final int NEXTLEVELEXP_FIELD_NUMBER = 8;
      private int nextLevelExp_;
      public static final int TOTALEXP_FIELD_NUMBER = 9;
      private int totalExp_;
      public static final int TOTALUSEREXP_FIELD_NUMBER = 10;
      private int totalUserExp_;
      private final UnknownFieldSet unknownFields;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      public static Parser<GetVipPrivilegeRsp> PARSER = new AbstractParser<GetVipPrivilegeRsp>() {
         public GetVipPrivilegeRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GetVipPrivilegeRsp(input, extensionRegistry);
         }
      };
      private static final GetVipPrivilegeRsp defaultInstance;

      private GetVipPrivilegeRsp(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = builder.getUnknownFields();
      }

      private GetVipPrivilegeRsp(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public Parser<GetVipPrivilegeRsp> getParserForType() {
         return PARSER;
      }

      public static GetVipPrivilegeRsp getDefaultInstance() {
         return defaultInstance;
      }

      public GetVipPrivilegeRsp getDefaultInstanceForType() {
         return defaultInstance;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Vip.getGetVipPrivilegeRspDescriptor();
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Vip.getGetVipPrivilegeRspAccessorTable().ensureFieldAccessorsInitialized(GetVipPrivilegeRsp.class, Builder.class);
      }

      private GetVipPrivilegeRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         int mutable_bitField0_ = 0;
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               ByteString value;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 8:
                  this.bitField0_ |= 1;
                  this.retCode_ = input.readUInt32();
                  break;
               case 18:
                  value = input.readBytes();
                  this.bitField0_ |= 2;
                  this.msg_ = value;
                  break;
               case 26:
                  if ((mutable_bitField0_ & 4) != 4) {
                     this.privilege_ = new ArrayList<>();
                     mutable_bitField0_ |= 4;
                  }

                  this.privilege_.add(input.readMessage(Vip.VipPrivilege.PARSER, extensionRegistry));
                  break;
               case 32:
                  this.bitField0_ |= 4;
                  this.onNumber_ = input.readUInt32();
                  break;
               case 40:
                  this.bitField0_ |= 8;
                  this.offNumber_ = input.readUInt32();
                  break;
               case 50:
                  value = input.readBytes();
                  this.bitField0_ |= 16;
                  this.customerServiceWx_ = value;
                  break;
               case 56:
                  this.bitField0_ |= 32;
                  this.vipLevel_ = input.readUInt32();
                  break;
               case 64:
                  this.bitField0_ |= 64;
                  this.nextLevelExp_ = input.readUInt32();
                  break;
               case 72:
                  this.bitField0_ |= 128;
                  this.totalExp_ = input.readUInt32();
                  break;
               case 80:
                  this.bitField0_ |= 256;
                  this.totalUserExp_ = input.readUInt32();
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            if ((mutable_bitField0_ & 4) == 4) {
               this.privilege_ = Collections.unmodifiableList(this.privilege_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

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
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.msg_ = s;
            }

            return s;
         }
      }

      public ByteString getMsgBytes() {
         Object ref = this.msg_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.msg_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public List<VipPrivilege> getPrivilegeList() {
         return this.privilege_;
      }

      public List<? extends VipPrivilegeOrBuilder> getPrivilegeOrBuilderList() {
         return this.privilege_;
      }

      public int getPrivilegeCount() {
         return this.privilege_.size();
      }

      public VipPrivilege getPrivilege(int index) {
         return this.privilege_.get(index);
      }

      public VipPrivilegeOrBuilder getPrivilegeOrBuilder(int index) {
         return this.privilege_.get(index);
      }

      public boolean hasOnNumber() {
         return (this.bitField0_ & 4) == 4;
      }

      public int getOnNumber() {
         return this.onNumber_;
      }

      public boolean hasOffNumber() {
         return (this.bitField0_ & 8) == 8;
      }

      public int getOffNumber() {
         return this.offNumber_;
      }

      public boolean hasCustomerServiceWx() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getCustomerServiceWx() {
         Object ref = this.customerServiceWx_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.customerServiceWx_ = s;
            }

            return s;
         }
      }

      public ByteString getCustomerServiceWxBytes() {
         Object ref = this.customerServiceWx_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.customerServiceWx_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasVipLevel() {
         return (this.bitField0_ & 32) == 32;
      }

      public int getVipLevel() {
         return this.vipLevel_;
      }

      public boolean hasNextLevelExp() {
         return (this.bitField0_ & 64) == 64;
      }

      public int getNextLevelExp() {
         return this.nextLevelExp_;
      }

      public boolean hasTotalExp() {
         return (this.bitField0_ & 128) == 128;
      }

      public int getTotalExp() {
         return this.totalExp_;
      }

      public boolean hasTotalUserExp() {
         return (this.bitField0_ & 256) == 256;
      }

      public int getTotalUserExp() {
         return this.totalUserExp_;
      }

      private void initFields() {
         this.retCode_ = 0;
         this.msg_ = "";
         this.privilege_ = Collections.emptyList();
         this.onNumber_ = 0;
         this.offNumber_ = 0;
         this.customerServiceWx_ = "";
         this.vipLevel_ = 0;
         this.nextLevelExp_ = 0;
         this.totalExp_ = 0;
         this.totalUserExp_ = 0;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasRetCode()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.retCode_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getMsgBytes());
         }

         int i;
         for(i = 0; i < this.privilege_.size(); ++i) {
            output.writeMessage(3, this.privilege_.get(i));
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeUInt32(4, this.onNumber_);
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeUInt32(5, this.offNumber_);
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(6, this.getCustomerServiceWxBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeUInt32(7, this.vipLevel_);
         }

         if ((this.bitField0_ & 64) == 64) {
            output.writeUInt32(8, this.nextLevelExp_);
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeUInt32(9, this.totalExp_);
         }

         if ((this.bitField0_ & 256) == 256) {
            output.writeUInt32(10, this.totalUserExp_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeUInt32Size(1, this.retCode_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeBytesSize(2, this.getMsgBytes());
            }

            for(int i = 0; i < this.privilege_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(3, this.privilege_.get(i));
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeUInt32Size(4, this.onNumber_);
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeUInt32Size(5, this.offNumber_);
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeBytesSize(6, this.getCustomerServiceWxBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeUInt32Size(7, this.vipLevel_);
            }

            if ((this.bitField0_ & 64) == 64) {
               size += CodedOutputStream.computeUInt32Size(8, this.nextLevelExp_);
            }

            if ((this.bitField0_ & 128) == 128) {
               size += CodedOutputStream.computeUInt32Size(9, this.totalExp_);
            }

            if ((this.bitField0_ & 256) == 256) {
               size += CodedOutputStream.computeUInt32Size(10, this.totalUserExp_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      public static GetVipPrivilegeRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GetVipPrivilegeRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetVipPrivilegeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GetVipPrivilegeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetVipPrivilegeRsp parseFrom(InputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static GetVipPrivilegeRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static GetVipPrivilegeRsp parseDelimitedFrom(InputStream input) throws IOException {
         return PARSER.parseDelimitedFrom(input);
      }

      public static GetVipPrivilegeRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static GetVipPrivilegeRsp parseFrom(CodedInputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static GetVipPrivilegeRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return Vip.GetVipPrivilegeRsp.Builder.create();
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder(GetVipPrivilegeRsp prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return newBuilder(this);
      }

      public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      static {
         defaultInstance = new GetVipPrivilegeRsp(true);
         defaultInstance.initFields();
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements GetVipPrivilegeRspOrBuilder {
         private int bitField0_;
         private int retCode_;
         private Object msg_;
         private List<VipPrivilege> privilege_;
         private RepeatedFieldBuilder<VipPrivilege, VipPrivilege.Builder, VipPrivilegeOrBuilder> privilegeBuilder_;
         private int onNumber_;
         private int offNumber_;
         private Object customerServiceWx_;
         private int vipLevel_;
         private int nextLevelExp_;
         private int totalExp_;
         private int totalUserExp_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Vip.getGetVipPrivilegeRspDescriptor();
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Vip.getGetVipPrivilegeRspAccessorTable().ensureFieldAccessorsInitialized(GetVipPrivilegeRsp.class, Builder.class);
         }

         private Builder() {
            this.msg_ = "";
            this.privilege_ = Collections.emptyList();
            this.customerServiceWx_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            this.msg_ = "";
            this.privilege_ = Collections.emptyList();
            this.customerServiceWx_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
               this.getPrivilegeFieldBuilder();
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
            if (this.privilegeBuilder_ == null) {
               this.privilege_ = Collections.emptyList();
               this.bitField0_ &= -5;
            } else {
               this.privilegeBuilder_.clear();
            }

            this.onNumber_ = 0;
            this.bitField0_ &= -9;
            this.offNumber_ = 0;
            this.bitField0_ &= -17;
            this.customerServiceWx_ = "";
            this.bitField0_ &= -33;
            this.vipLevel_ = 0;
            this.bitField0_ &= -65;
            this.nextLevelExp_ = 0;
            this.bitField0_ &= -129;
            this.totalExp_ = 0;
            this.bitField0_ &= -257;
            this.totalUserExp_ = 0;
            this.bitField0_ &= -513;
            return this;
         }

         public Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Vip.getGetVipPrivilegeRspDescriptor();
         }

         public GetVipPrivilegeRsp getDefaultInstanceForType() {
            return GetVipPrivilegeRsp.getDefaultInstance();
         }

         public GetVipPrivilegeRsp build() {
            GetVipPrivilegeRsp result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public GetVipPrivilegeRsp buildPartial() {
            GetVipPrivilegeRsp result = new GetVipPrivilegeRsp(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.retCode_ = this.retCode_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.msg_ = this.msg_;
            if (this.privilegeBuilder_ == null) {
               if ((this.bitField0_ & 4) == 4) {
                  this.privilege_ = Collections.unmodifiableList(this.privilege_);
                  this.bitField0_ &= -5;
               }

               result.privilege_ = this.privilege_;
            } else {
               result.privilege_ = this.privilegeBuilder_.build();
            }

            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 4;
            }

            result.onNumber_ = this.onNumber_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 8;
            }

            result.offNumber_ = this.offNumber_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 16;
            }

            result.customerServiceWx_ = this.customerServiceWx_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 32;
            }

            result.vipLevel_ = this.vipLevel_;
            if ((from_bitField0_ & 128) == 128) {
               to_bitField0_ |= 64;
            }

            result.nextLevelExp_ = this.nextLevelExp_;
            if ((from_bitField0_ & 256) == 256) {
               to_bitField0_ |= 128;
            }

            result.totalExp_ = this.totalExp_;
            if ((from_bitField0_ & 512) == 512) {
               to_bitField0_ |= 256;
            }

            result.totalUserExp_ = this.totalUserExp_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof GetVipPrivilegeRsp) {
               return this.mergeFrom((GetVipPrivilegeRsp)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(GetVipPrivilegeRsp other) {
            if (other == GetVipPrivilegeRsp.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasRetCode()) {
                  this.setRetCode(other.getRetCode());
               }

               if (other.hasMsg()) {
                  this.bitField0_ |= 2;
                  this.msg_ = other.msg_;
                  this.onChanged();
               }

               if (this.privilegeBuilder_ == null) {
                  if (!other.privilege_.isEmpty()) {
                     if (this.privilege_.isEmpty()) {
                        this.privilege_ = other.privilege_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensurePrivilegeIsMutable();
                        this.privilege_.addAll(other.privilege_);
                     }

                     this.onChanged();
                  }
               } else if (!other.privilege_.isEmpty()) {
                  if (this.privilegeBuilder_.isEmpty()) {
                     this.privilegeBuilder_.dispose();
                     this.privilegeBuilder_ = null;
                     this.privilege_ = other.privilege_;
                     this.bitField0_ &= -5;
                     this.privilegeBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getPrivilegeFieldBuilder() : null;
                  } else {
                     this.privilegeBuilder_.addAllMessages(other.privilege_);
                  }
               }

               if (other.hasOnNumber()) {
                  this.setOnNumber(other.getOnNumber());
               }

               if (other.hasOffNumber()) {
                  this.setOffNumber(other.getOffNumber());
               }

               if (other.hasCustomerServiceWx()) {
                  this.bitField0_ |= 32;
                  this.customerServiceWx_ = other.customerServiceWx_;
                  this.onChanged();
               }

               if (other.hasVipLevel()) {
                  this.setVipLevel(other.getVipLevel());
               }

               if (other.hasNextLevelExp()) {
                  this.setNextLevelExp(other.getNextLevelExp());
               }

               if (other.hasTotalExp()) {
                  this.setTotalExp(other.getTotalExp());
               }

               if (other.hasTotalUserExp()) {
                  this.setTotalUserExp(other.getTotalUserExp());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasRetCode()) {
               return false;
            } else {
               return true;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GetVipPrivilegeRsp parsedMessage = null;

            try {
               parsedMessage = Vip.GetVipPrivilegeRsp.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GetVipPrivilegeRsp)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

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
            this.onChanged();
            return this;
         }

         public Builder clearRetCode() {
            this.bitField0_ &= -2;
            this.retCode_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
         }

         public String getMsg() {
            Object ref = this.msg_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.msg_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.msg_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setMsg(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.msg_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearMsg() {
            this.bitField0_ &= -3;
            this.msg_ = GetVipPrivilegeRsp.getDefaultInstance().getMsg();
            this.onChanged();
            return this;
         }

         public Builder setMsgBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.msg_ = value;
               this.onChanged();
               return this;
            }
         }

         private void ensurePrivilegeIsMutable() {
            if ((this.bitField0_ & 4) != 4) {
               this.privilege_ = new ArrayList<>(this.privilege_);
               this.bitField0_ |= 4;
            }

         }

         public List<VipPrivilege> getPrivilegeList() {
            return this.privilegeBuilder_ == null ? Collections.unmodifiableList(this.privilege_) : this.privilegeBuilder_.getMessageList();
         }

         public int getPrivilegeCount() {
            return this.privilegeBuilder_ == null ? this.privilege_.size() : this.privilegeBuilder_.getCount();
         }

         public VipPrivilege getPrivilege(int index) {
            return this.privilegeBuilder_ == null ? this.privilege_.get(index) : this.privilegeBuilder_.getMessage(index);
         }

         public Builder setPrivilege(int index, VipPrivilege value) {
            if (this.privilegeBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensurePrivilegeIsMutable();
               this.privilege_.set(index, value);
               this.onChanged();
            } else {
               this.privilegeBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setPrivilege(int index, VipPrivilege.Builder builderForValue) {
            if (this.privilegeBuilder_ == null) {
               this.ensurePrivilegeIsMutable();
               this.privilege_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.privilegeBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addPrivilege(VipPrivilege value) {
            if (this.privilegeBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensurePrivilegeIsMutable();
               this.privilege_.add(value);
               this.onChanged();
            } else {
               this.privilegeBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addPrivilege(int index, VipPrivilege value) {
            if (this.privilegeBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensurePrivilegeIsMutable();
               this.privilege_.add(index, value);
               this.onChanged();
            } else {
               this.privilegeBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addPrivilege(VipPrivilege.Builder builderForValue) {
            if (this.privilegeBuilder_ == null) {
               this.ensurePrivilegeIsMutable();
               this.privilege_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.privilegeBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addPrivilege(int index, VipPrivilege.Builder builderForValue) {
            if (this.privilegeBuilder_ == null) {
               this.ensurePrivilegeIsMutable();
               this.privilege_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.privilegeBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllPrivilege(Iterable<? extends VipPrivilege> values) {
            if (this.privilegeBuilder_ == null) {
               this.ensurePrivilegeIsMutable();
               AbstractMessageLite.Builder.addAll(values, (Collection)this.privilege_);
               this.onChanged();
            } else {
               this.privilegeBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Builder clearPrivilege() {
            if (this.privilegeBuilder_ == null) {
               this.privilege_ = Collections.emptyList();
               this.bitField0_ &= -5;
               this.onChanged();
            } else {
               this.privilegeBuilder_.clear();
            }

            return this;
         }

         public Builder removePrivilege(int index) {
            if (this.privilegeBuilder_ == null) {
               this.ensurePrivilegeIsMutable();
               this.privilege_.remove(index);
               this.onChanged();
            } else {
               this.privilegeBuilder_.remove(index);
            }

            return this;
         }

         public VipPrivilege.Builder getPrivilegeBuilder(int index) {
            return (VipPrivilege.Builder)this.getPrivilegeFieldBuilder().getBuilder(index);
         }

         public VipPrivilegeOrBuilder getPrivilegeOrBuilder(int index) {
            return this.privilegeBuilder_ == null ? this.privilege_.get(index) : this.privilegeBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends VipPrivilegeOrBuilder> getPrivilegeOrBuilderList() {
            return this.privilegeBuilder_ != null ? this.privilegeBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.privilege_);
         }

         public VipPrivilege.Builder addPrivilegeBuilder() {
            return (VipPrivilege.Builder)this.getPrivilegeFieldBuilder().addBuilder(VipPrivilege.getDefaultInstance());
         }

         public VipPrivilege.Builder addPrivilegeBuilder(int index) {
            return (VipPrivilege.Builder)this.getPrivilegeFieldBuilder().addBuilder(index, VipPrivilege.getDefaultInstance());
         }

         public List<VipPrivilege.Builder> getPrivilegeBuilderList() {
            return this.getPrivilegeFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilder<VipPrivilege, VipPrivilege.Builder, VipPrivilegeOrBuilder> getPrivilegeFieldBuilder() {
            if (this.privilegeBuilder_ == null) {
               this.privilegeBuilder_ = new RepeatedFieldBuilder<>(this.privilege_, (this.bitField0_ & 4) == 4, this.getParentForChildren(), this.isClean());
               this.privilege_ = null;
            }

            return this.privilegeBuilder_;
         }

         public boolean hasOnNumber() {
            return (this.bitField0_ & 8) == 8;
         }

         public int getOnNumber() {
            return this.onNumber_;
         }

         public Builder setOnNumber(int value) {
            this.bitField0_ |= 8;
            this.onNumber_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearOnNumber() {
            this.bitField0_ &= -9;
            this.onNumber_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasOffNumber() {
            return (this.bitField0_ & 16) == 16;
         }

         public int getOffNumber() {
            return this.offNumber_;
         }

         public Builder setOffNumber(int value) {
            this.bitField0_ |= 16;
            this.offNumber_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearOffNumber() {
            this.bitField0_ &= -17;
            this.offNumber_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasCustomerServiceWx() {
            return (this.bitField0_ & 32) == 32;
         }

         public String getCustomerServiceWx() {
            Object ref = this.customerServiceWx_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.customerServiceWx_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getCustomerServiceWxBytes() {
            Object ref = this.customerServiceWx_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.customerServiceWx_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setCustomerServiceWx(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.customerServiceWx_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearCustomerServiceWx() {
            this.bitField0_ &= -33;
            this.customerServiceWx_ = GetVipPrivilegeRsp.getDefaultInstance().getCustomerServiceWx();
            this.onChanged();
            return this;
         }

         public Builder setCustomerServiceWxBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.customerServiceWx_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasVipLevel() {
            return (this.bitField0_ & 64) == 64;
         }

         public int getVipLevel() {
            return this.vipLevel_;
         }

         public Builder setVipLevel(int value) {
            this.bitField0_ |= 64;
            this.vipLevel_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearVipLevel() {
            this.bitField0_ &= -65;
            this.vipLevel_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasNextLevelExp() {
            return (this.bitField0_ & 128) == 128;
         }

         public int getNextLevelExp() {
            return this.nextLevelExp_;
         }

         public Builder setNextLevelExp(int value) {
            this.bitField0_ |= 128;
            this.nextLevelExp_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearNextLevelExp() {
            this.bitField0_ &= -129;
            this.nextLevelExp_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasTotalExp() {
            return (this.bitField0_ & 256) == 256;
         }

         public int getTotalExp() {
            return this.totalExp_;
         }

         public Builder setTotalExp(int value) {
            this.bitField0_ |= 256;
            this.totalExp_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearTotalExp() {
            this.bitField0_ &= -257;
            this.totalExp_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasTotalUserExp() {
            return (this.bitField0_ & 512) == 512;
         }

         public int getTotalUserExp() {
            return this.totalUserExp_;
         }

         public Builder setTotalUserExp(int value) {
            this.bitField0_ |= 512;
            this.totalUserExp_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearTotalUserExp() {
            this.bitField0_ &= -513;
            this.totalUserExp_ = 0;
            this.onChanged();
            return this;
         }
      }
   }

   public interface GetVipPrivilegeReqOrBuilder extends MessageOrBuilder {
      boolean hasUid();

      long getUid();
   }

   public static final class GetVipPrivilegeReq extends GeneratedMessage implements GetVipPrivilegeReqOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int UID_FIELD_NUMBER = 1;
      private long uid_;
      private final UnknownFieldSet unknownFields;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      public static Parser<GetVipPrivilegeReq> PARSER = new AbstractParser<GetVipPrivilegeReq>() {
         public GetVipPrivilegeReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GetVipPrivilegeReq(input, extensionRegistry);
         }
      };
      private static final GetVipPrivilegeReq defaultInstance;

      private GetVipPrivilegeReq(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = builder.getUnknownFields();
      }

      private GetVipPrivilegeReq(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public Parser<GetVipPrivilegeReq> getParserForType() {
         return PARSER;
      }

      public static GetVipPrivilegeReq getDefaultInstance() {
         return defaultInstance;
      }

      public GetVipPrivilegeReq getDefaultInstanceForType() {
         return defaultInstance;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Vip.getGetVipPrivilegeReqDescriptor();
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return Vip.getGetVipPrivilegeReqAccessorTable().ensureFieldAccessorsInitialized(GetVipPrivilegeReq.class, Builder.class);
      }

      private GetVipPrivilegeReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 8:
                  this.bitField0_ |= 1;
                  this.uid_ = input.readUInt64();
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public boolean hasUid() {
         return (this.bitField0_ & 1) == 1;
      }

      public long getUid() {
         return this.uid_;
      }

      private void initFields() {
         this.uid_ = 0L;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasUid()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.uid_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeUInt64Size(1, this.uid_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      public static GetVipPrivilegeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GetVipPrivilegeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetVipPrivilegeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static GetVipPrivilegeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetVipPrivilegeReq parseFrom(InputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static GetVipPrivilegeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static GetVipPrivilegeReq parseDelimitedFrom(InputStream input) throws IOException {
         return PARSER.parseDelimitedFrom(input);
      }

      public static GetVipPrivilegeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static GetVipPrivilegeReq parseFrom(CodedInputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static GetVipPrivilegeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() {
         return Vip.GetVipPrivilegeReq.Builder.create();
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder(GetVipPrivilegeReq prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return newBuilder(this);
      }

      public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      static {
         defaultInstance = new GetVipPrivilegeReq(true);
         defaultInstance.initFields();
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements GetVipPrivilegeReqOrBuilder {
         private int bitField0_;
         private long uid_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Vip.getGetVipPrivilegeReqDescriptor();
         }

         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Vip.getGetVipPrivilegeReqAccessorTable().ensureFieldAccessorsInitialized(GetVipPrivilegeReq.class, Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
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
            this.uid_ = 0L;
            this.bitField0_ &= -2;
            return this;
         }

         public Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Vip.getGetVipPrivilegeReqDescriptor();
         }

         public GetVipPrivilegeReq getDefaultInstanceForType() {
            return GetVipPrivilegeReq.getDefaultInstance();
         }

         public GetVipPrivilegeReq build() {
            GetVipPrivilegeReq result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public GetVipPrivilegeReq buildPartial() {
            GetVipPrivilegeReq result = new GetVipPrivilegeReq(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.uid_ = this.uid_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof GetVipPrivilegeReq) {
               return this.mergeFrom((GetVipPrivilegeReq)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(GetVipPrivilegeReq other) {
            if (other == GetVipPrivilegeReq.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasUid()) {
                  this.setUid(other.getUid());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasUid()) {
               return false;
            } else {
               return true;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GetVipPrivilegeReq parsedMessage = null;

            try {
               parsedMessage = Vip.GetVipPrivilegeReq.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GetVipPrivilegeReq)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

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
            this.onChanged();
            return this;
         }

         public Builder clearUid() {
            this.bitField0_ &= -2;
            this.uid_ = 0L;
            this.onChanged();
            return this;
         }
      }
   }
}

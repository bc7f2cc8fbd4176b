// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer): the settings are kept, not used.
package com.aliyun.sls.android.producer;

import java.util.HashMap;
import java.util.Map;

public class LogProducerConfig {
    /**
     * The constructor and every setter only record values under these keys, and LogProducerClient
     * sends nothing, so no persistence, timeout or packet limit takes effect here.
     */
    public final Map<String, Object> settings = new HashMap<>();

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret, String securityToken) {
        settings.put("endpoint", endpoint);
        settings.put("project", project);
        settings.put("logstore", logstore);
        resetSecurityToken(accessKeyId, accessKeySecret, securityToken);
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        settings.put("accessKeyId", accessKeyId);
        settings.put("accessKeySecret", accessKeySecret);
        settings.put("securityToken", securityToken);
    }

    public void setTopic(String value) {
        settings.put("Topic", value);
    }

    public void setPacketLogBytes(int value) {
        settings.put("PacketLogBytes", value);
    }

    public void setPacketLogCount(int value) {
        settings.put("PacketLogCount", value);
    }

    public void setPacketTimeout(int value) {
        settings.put("PacketTimeout", value);
    }

    public void setMaxBufferLimit(int value) {
        settings.put("MaxBufferLimit", value);
    }

    public void setSendThreadCount(int value) {
        settings.put("SendThreadCount", value);
    }

    public void setPersistent(int value) {
        settings.put("Persistent", value);
    }

    public void setPersistentFilePath(String value) {
        settings.put("PersistentFilePath", value);
    }

    public void setPersistentForceFlush(int value) {
        settings.put("PersistentForceFlush", value);
    }

    public void setPersistentMaxFileCount(int value) {
        settings.put("PersistentMaxFileCount", value);
    }

    public void setPersistentMaxFileSize(int value) {
        settings.put("PersistentMaxFileSize", value);
    }

    public void setPersistentMaxLogCount(int value) {
        settings.put("PersistentMaxLogCount", value);
    }

    public void setConnectTimeoutSec(int value) {
        settings.put("ConnectTimeoutSec", value);
    }

    public void setSendTimeoutSec(int value) {
        settings.put("SendTimeoutSec", value);
    }

    public void setDestroyFlusherWaitSec(int value) {
        settings.put("DestroyFlusherWaitSec", value);
    }

    public void setDestroySenderWaitSec(int value) {
        settings.put("DestroySenderWaitSec", value);
    }

    public void setCompressType(int value) {
        settings.put("CompressType", value);
    }

    public void setNtpTimeOffset(int value) {
        settings.put("NtpTimeOffset", value);
    }

    public void setMaxLogDelayTime(int value) {
        settings.put("MaxLogDelayTime", value);
    }

    public void setDropDelayLog(int value) {
        settings.put("DropDelayLog", value);
    }

    public void setDropUnauthorizedLog(int value) {
        settings.put("DropUnauthorizedLog", value);
    }
}

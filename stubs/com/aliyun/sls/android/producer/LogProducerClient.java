// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer): the logs are kept in
// memory (SENT) and reported to the callback as sent; no Aliyun endpoint is called.
package com.aliyun.sls.android.producer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogProducerClient {
    public static final List<Log> SENT = new CopyOnWriteArrayList<>();
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        SENT.add(log);
        if (callback != null) {
            callback.onCall(0, "", "", log.getContent().toString().length(), 0);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}

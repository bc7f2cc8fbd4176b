// Stand-in for the NetEase NIM SDK (RecordType): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR, AAC;

    public String getFileSuffix() {
        return this == AAC ? ".aac" : ".amr";
    }
}

/*
 * Enumerates three constants, ONLINE, DEV_BILLING_ENABLE and DEV, with no fields or behavior.
 */
package com.dallenia.star.utils;

public enum RpcType {
    ONLINE,
    DEV_BILLING_ENABLE,
    DEV,
}

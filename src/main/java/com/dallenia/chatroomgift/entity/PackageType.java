/*
 * Two kinds of package an item can come in: magic box or gift.
 */
package com.dallenia.chatroomgift.entity;

public enum PackageType {
    MAGIC_BOX, GIFT
}

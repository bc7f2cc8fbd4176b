/*
 * Kinds of gift animation; preloading skips IMAGE gifts.
 */
package com.dallenia.chatroomgift.component;

public enum GiftAnimType
{
    IMAGE, /* 图片类型 */
    GIF,
    WEBP,
    SVGA
}

/*
 * Holds the relative and full URL strings of an uploaded file.
 */
package com.dallenia.chatroom.bean

data class UploadFileResultDetailBean(
    val url: String,
    val fullUrl: String
)

package com.dallenia.chatroom.bean

/**
 * 上传文件返回数据结构
 */
data class UploadFileResultBean(
    val code: Int,
    val message: String?,
    val data: UploadFileResultDetailBean?
)

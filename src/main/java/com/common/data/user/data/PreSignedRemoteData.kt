/*
 * Holds two URL strings. Unlike the other classes here, it is not Parcelable.
 */
package com.common.data.user.data

data class PreSignedRemoteData(
    val signedUrl: String,//用于上传
    val realUrl: String,//上传后可用地址
)

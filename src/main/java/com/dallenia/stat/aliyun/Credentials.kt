/*
 * Holds an access key id and secret, a security token and an expiration string.
 */
package com.dallenia.stat.aliyun

data class Credentials(
    val accessKeySecret: String,
    val accessKeyId: String,
    val expiration: String,
    val securityToken: String
)

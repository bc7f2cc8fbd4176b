/*
 * Holds a nullable productId and fistTimePlayer flag, defaulting to empty and false.
 */
package com.common.data.game.data

data class BcGameConf(

    var productId: String? = "" ,

    var fistTimePlayer : Boolean? = false

)

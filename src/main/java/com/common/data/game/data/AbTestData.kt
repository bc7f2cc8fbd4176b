/*
 * Holds one A/B test key with its group and value, all empty by default.
 */
package com.common.data.game.data

data class AbTestData(

    var key: String = "",

    var group : String = "",

    var value : String = ""

)

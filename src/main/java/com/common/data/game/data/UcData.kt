/*
 * Holds two boolean flags and a string, with no behavior of its own.
 */
package com.common.data.game.data

data class UcData(var su: Boolean, var fu: Boolean, var uc: String)

/*
 * Lets the Gson converter ask the owning NetworkApi whether a parsed response is a server error.
 */
package com.common.net.base

import app.net.convert.ResponseChecker
import java.io.IOException

class ExceptionConverter(private val api: NetworkApi) : ResponseChecker {

    override fun <T> validate(response: T): IOException? {
        return api.parseServerException(response)
    }
}

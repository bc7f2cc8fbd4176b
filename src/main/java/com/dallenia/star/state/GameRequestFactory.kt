/*
 * Function object that builds a new GameRequest on every call.
 */
package com.dallenia.star.state

import com.common.data.game.GameRequest

/**
 * Service Factory
 */
object GameRequestFactory : (() -> GameRequest) {
    override fun invoke(): GameRequest = GameRequest()
}

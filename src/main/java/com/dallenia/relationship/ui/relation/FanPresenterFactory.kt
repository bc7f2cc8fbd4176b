/*
 * Supplies a new FollowerListRepository on every invocation, acting as a parameterless function.
 */
package com.dallenia.relationship.ui.relation

import app.relation.repo.FollowerListRepository

object FanPresenterFactory : () -> FollowerListRepository {

    override fun invoke(): FollowerListRepository {
        return FollowerListRepository()
    }
}

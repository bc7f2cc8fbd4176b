/*
 * Supplies a new FollowingListRepository on every invocation, acting as a parameterless function.
 */
package com.dallenia.relationship.ui.relation

import app.relation.repo.FollowingListRepository

object WatchPresenterFactory : () -> FollowingListRepository {

    override fun invoke(): FollowingListRepository {
        return FollowingListRepository()
    }
}

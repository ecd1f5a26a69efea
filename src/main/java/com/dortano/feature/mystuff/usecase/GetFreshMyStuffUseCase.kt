package com.dortano.feature.mystuff.usecase

import com.dortano.core.network.BackendApi
import com.dortano.legacy.monolith.pdp.delegation.watchlist.WatchlistDelegate.Watchlist
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's My Stuff as the backend has it now (its watchlist: the ids of the saved items, GET
 * `watchlist`), read afresh for each collector; a failed read ends the flow with its IOException.
 */
class GetFreshMyStuffUseCase @Inject constructor(
    private val api: BackendApi,
) {
    operator fun invoke(): Flow<List<String>> = flow {
        emit(api.get(PATH, Watchlist::class.java).items)
    }

    private companion object {
        const val PATH = "watchlist"
    }
}

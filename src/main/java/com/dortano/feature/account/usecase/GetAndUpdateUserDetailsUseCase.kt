package com.dortano.feature.account.usecase

import com.dortano.core.network.BackendApi
import com.dortano.feature.account.datasource.UserDetailsDataSource
import com.dortano.feature.account.datasource.legacy.UserDetailsLegacyEntity
import javax.inject.Inject

/**
 * Loads the signed-in user's details from the backend and keeps them in [UserDetailsDataSource].
 * A failed call throws (IOException) and leaves the kept details as they were.
 */
class GetAndUpdateUserDetailsUseCase @Inject constructor(
    private val api: BackendApi,
    private val dataSource: UserDetailsDataSource,
) {
    suspend operator fun invoke(): UserDetailsLegacyEntity =
        api.get(PATH, UserDetailsLegacyEntity::class.java).also(dataSource::save)

    private companion object {
        const val PATH = "account/user-details"
    }
}

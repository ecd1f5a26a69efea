package com.dortano.feature.account.datasource

import android.content.Context
import com.dortano.feature.account.datasource.legacy.UserDetailsLegacyEntity
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's details (segments, territories, entitlements) as last loaded, kept as JSON in the
 * "account" preferences.
 */
@Singleton
class UserDetailsDataSource @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val adapter = moshi.adapter(UserDetailsLegacyEntity::class.java)

    fun get(): UserDetailsLegacyEntity? = preferences.getString(KEY_USER_DETAILS, null)?.let(adapter::fromJson)

    fun save(userDetails: UserDetailsLegacyEntity) {
        preferences.edit().putString(KEY_USER_DETAILS, adapter.toJson(userDetails)).apply()
    }

    private companion object {
        const val PREFERENCES = "account"
        const val KEY_USER_DETAILS = "user_details"
    }
}

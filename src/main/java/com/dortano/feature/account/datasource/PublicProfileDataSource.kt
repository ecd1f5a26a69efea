package com.dortano.feature.account.datasource

import android.content.Context
import com.dortano.feature.account.entity.PublicProfileEntity
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's public profile as last loaded, kept as JSON in the "account" preferences.
 */
@Singleton
internal class PublicProfileDataSource @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val adapter = moshi.adapter(PublicProfileEntity::class.java)

    fun get(): PublicProfileEntity? = preferences.getString(KEY_PUBLIC_PROFILE, null)?.let(adapter::fromJson)

    fun save(profile: PublicProfileEntity) {
        preferences.edit().putString(KEY_PUBLIC_PROFILE, adapter.toJson(profile)).apply()
    }

    private companion object {
        const val PREFERENCES = "account"
        const val KEY_PUBLIC_PROFILE = "public_profile"
    }
}

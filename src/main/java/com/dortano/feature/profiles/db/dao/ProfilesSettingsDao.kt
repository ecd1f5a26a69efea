package com.dortano.feature.profiles.db.dao

import androidx.room.Dao

/**
 * Room DAO in com.dortano.persistence.database.Database. Nothing in the app
 * queries it yet, so it declares no query.
 */
@Dao
interface ProfilesSettingsDao

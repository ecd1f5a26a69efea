package com.dortano.persistence.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's one Room [Database], opened on first use.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    const val NAME = "persistence.db"

    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): Database =
        Room.databaseBuilder(context, Database::class.java, NAME).build()
}

package com.dortano.configs

import com.dortano.appsettings.configurations.Configurations
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The app's configurations: the "config" of the app settings, read as [Configurations].
 */
interface Configs {
    /**
     * The configurations of the last app settings loaded; waits for the first load.
     */
    suspend fun fetch(): Configurations

    /**
     * The configurations of the last app settings loaded; the defaults before the first load.
     */
    fun get(): Configurations
}

@Singleton
class AppSettingsConfigs @Inject constructor() : Configs {

    private val config = MutableStateFlow<Map<String, Any>?>(null)

    private val adapter = Moshi.Builder()
        .add(DurationJsonAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(Configurations::class.java)

    fun update(config: Map<String, Any>) {
        this.config.value = config
    }

    override suspend fun fetch(): Configurations = read(config.filterNotNull().first())

    override fun get(): Configurations = config.value?.let(::read) ?: Configurations()

    private fun read(config: Map<String, Any>): Configurations = adapter.fromJsonValue(config) ?: Configurations()
}

package app.player.di

import com.sky.core.player.sdk.data.Configuration

import org.kodein.type.TypeReference

/**
 * A Kodein reference for [Configuration].
 */
public class ConfigurationRef : TypeReference<Configuration>()

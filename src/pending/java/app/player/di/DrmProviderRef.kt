package app.player.di

import com.sky.core.player.sdk.playerEngine.drm.DrmProvider

import org.kodein.type.TypeReference

/**
 * Kodein type token capturing DrmProvider for dependency lookups.
 */
internal class DrmProviderRef : TypeReference<DrmProvider>()

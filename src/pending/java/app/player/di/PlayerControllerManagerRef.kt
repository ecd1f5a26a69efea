package app.player.di

import com.sky.core.player.sdk.playerController.PlayerControllerManager

import org.kodein.type.TypeReference

/**
 * Kodein type token capturing PlayerControllerManager for dependency lookups.
 */
internal class PlayerControllerManagerRef : TypeReference<PlayerControllerManager>()

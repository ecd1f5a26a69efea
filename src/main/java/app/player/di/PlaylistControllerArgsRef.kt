/*
 * Kodein type token capturing PlaylistControllerArgs, with visibility errors suppressed for the
 * whole file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.player.di

import com.sky.core.player.sdk.data.PlaylistControllerArgs

import org.kodein.type.TypeReference

internal class PlaylistControllerArgsRef : TypeReference<PlaylistControllerArgs>()

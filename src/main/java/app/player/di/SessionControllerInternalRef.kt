/*
 * Kodein type token capturing the SDK's SessionControllerInternal, with visibility errors
 * suppressed for the whole file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.player.di

import com.sky.core.player.sdk.sessionController.SessionControllerInternal

import org.kodein.type.TypeReference

internal class SessionControllerInternalRef : TypeReference<SessionControllerInternal>()

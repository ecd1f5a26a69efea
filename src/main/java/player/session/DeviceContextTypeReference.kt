/*
 * Subclasses Kodein's TypeReference so the DeviceContext type argument survives erasure as a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.addon.common.DeviceContext

import org.kodein.type.TypeReference

internal class DeviceContextTypeReference : TypeReference<DeviceContext>()

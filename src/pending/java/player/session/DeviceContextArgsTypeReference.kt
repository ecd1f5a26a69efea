/*
 * Subclasses Kodein's TypeReference to capture DeviceContextArgs as a runtime type token.
 */
package player.session

import com.sky.core.player.sdk.data.DeviceContextArgs

import org.kodein.type.TypeReference

internal class DeviceContextArgsTypeReference : TypeReference<DeviceContextArgs>()

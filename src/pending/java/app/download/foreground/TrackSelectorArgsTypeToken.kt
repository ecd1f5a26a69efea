/*
 * Kodein type token for the nested FlavorDependentModule.TrackSelectorArgs type.
 */
package app.download.foreground

import com.sky.core.player.sdk.di.FlavorDependentModule
import org.kodein.type.TypeReference

class TrackSelectorArgsTypeToken : TypeReference<FlavorDependentModule.TrackSelectorArgs>()

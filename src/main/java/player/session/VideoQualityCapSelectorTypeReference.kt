/*
 * Kodein type token that captures VideoQualityCapSelector so the injector can resolve it by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.trackselection.VideoQualityCapSelector
import org.kodein.type.TypeReference

class VideoQualityCapSelectorTypeReference : TypeReference<VideoQualityCapSelector>()

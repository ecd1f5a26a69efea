/*
 * Kodein type token that captures VideoQualityCapAnalyticsManager so the injector can resolve it
 * by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.trackselection.VideoQualityCapAnalyticsManager
import org.kodein.type.TypeReference

class VideoQualityCapAnalyticsManagerTypeReference : TypeReference<VideoQualityCapAnalyticsManager>()

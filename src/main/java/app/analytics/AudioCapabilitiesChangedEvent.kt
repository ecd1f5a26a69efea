/*
 * Event carrying the audio capabilities reported after a change.
 */
package app.analytics

import androidx.media3.exoplayer.audio.AudioCapabilities

data class AudioCapabilitiesChangedEvent(val newAudioCapabilties: AudioCapabilities) : AnalyticsEvent()

package app.analytics

import app.tasks.AudioCapabilities

/**
 * Equality and hashing compare only the carried audio capabilities.
 */
data class AudioCapabilitiesChangedEvent(val newAudioCapabilties: AudioCapabilities) : AnalyticsEvent()

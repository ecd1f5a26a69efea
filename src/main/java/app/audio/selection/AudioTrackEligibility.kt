/*
 * Holds two eligibility results for an audio track; the filter result may be null.
 */
package app.audio.selection

data class AudioTrackEligibility(val isSupportedAndWithinConstraints: Boolean, val hasPassedAudioTrackFilter: Boolean?)

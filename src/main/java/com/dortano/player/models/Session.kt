package com.dortano.player.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.time.Duration

/**
 * Parameters for what video is playing and how.
 *
 * @param info Parameters describing the nature of the video.
 * @param options Parameters describing how to play the video.
 */
@Parcelize
public data class Session(
    val info: Info,
    val options: Options?
) : Parcelable {

    /**
     * Parameters describing the nature of the video.
     *
     * @param origin Describes the point in the app from which playback was initiated.
     * @param videoExperience Describes the type of video content attempting to be played.
     * @param videoInitiate Describes how the video initiates playback.
     */
    @Parcelize
    public data class Info(
        val origin: Origin = Origin.Unknown,
        val videoExperience: VideoExperience = VideoExperience.None,
        val videoInitiate: VideoInitiate = VideoInitiate.Manual
    ) : Parcelable {

        /**
         * Sealed, so a when over Origin must cover every subtype; Section, Channels and Collection
         * carry data and compare by their fields.
         */
        @Parcelize
        public sealed class Origin : Parcelable {

            @Parcelize
            public data object Unknown : Origin()

            @Parcelize
            public data object Binge : Origin()

            @Parcelize
            public data object ContinueWatching : Origin()

            @Parcelize
            public data object Downloads : Origin()

            @Parcelize
            public data object Immersive : Origin()

            @Parcelize
            public data object Nba : Origin()

            @Parcelize
            public data object Pdp : Origin()

            @Parcelize
            public data object PdpEpisodeList : Origin()

            @Parcelize
            public data object Playlist : Origin()

            @Parcelize
            public data object Search : Origin()

            @Parcelize
            public data class Section(
                val sectionName: String
            ) : Origin()

            @Parcelize
            public data class Channels(
                val channelId: String,
                val scheduledItemId: String
            ) : Origin()

            @Parcelize
            public data class Collection(
                val collectionName: String
            ) : Origin()

            /**
             * Nested sealed class, so a when over Origin can match Deeplink as a whole or
             * BingeRail and External separately.
             */
            @Parcelize
            public sealed class Deeplink : Origin() {

                @Parcelize
                public data object BingeRail : Deeplink()

                @Parcelize
                public data object External : Deeplink()
            }
        }

        /**
         * Each constant carries its own string in value, which differs from the constant name
         * (PdpTrailer is "pdp-trailer"), so read value, not name, wherever the string form is
         * needed.
         */
        public enum class VideoExperience(public val value: String) {
            Playlist("playlist"),
            Channels("channels"),
            PdpTrailer("pdp-trailer"),
            BingeTrailer("binge-trailer"),
            VerticalView("verticalview"),
            /**
             * None is the Info default and its value is "N/A", not an empty string.
             */
            None("N/A")
        }

        /**
         * Value strings differ from the constant names in case and hyphenation (AutoPlay is
         * "Auto-play"); use value when the string form is needed.
         */
        public enum class VideoInitiate(public val value: String) {
            Manual("Manual"),
            AutoPlay("Auto-play"),
            Continuous("Continuous")
        }
    }

    /**
     * Parameters describing how to play the video.
     *
     * @param autoPlayOnRecover Determines whether video should auto play after an error recovery.
     * @param startPosition Where in the video playback should start from.
     * @param muteState Audio mute state requested for this video.
     * @param startingBitrate Which bitrate playback should start at.
     * @param dataWarning Options for displaying a user a data warning upon playback.
     */
    @Parcelize
    public data class Options(
        val autoPlayState: AutoPlayState = AutoPlayState.Unchanged,
        val autoPlayOnRecover: Boolean = true,
        val startPosition: Duration? = null,
        val muteState: MuteState = MuteState.Unchanged,
        val startingBitrate: Int? = null,
        val minimumBufferDurationToBeginPlayback: Duration? = null,
        val minimumBufferDurationDuringPlayback: Duration? = null,
        val dataWarning: DataWarning? = null,
        val allowPictureInPicture: Boolean = true,
        val subtitles: Subtitles? = null,
        val forceDisableAds: Boolean = false,

        /**
         * Indicate whether the view should request a player animation. A value of true or false
         * determines whether the animation is enabled for this playback, null no playback animation
         * requested.
         */
        val requestPlayerAnimation: Boolean? = null,
    ) : Parcelable {

        /**
         * Unchanged is the default for Options.autoPlayState.
         */
        public enum class AutoPlayState {
            Unchanged,
            Play,
            Paused,
        }

        /**
         * Unchanged is the default for Options.muteState.
         */
        public enum class MuteState {
            Unchanged,
            Muted,
            Unmuted,
        }

        /**
         * The callback defaults to a no-op, so a result is dropped unless a caller supplies
         * onPlaybackDataWarningResult.
         */
        @Parcelize
        public data class DataWarning(
            val forcePlaybackWithoutDataWarning: Boolean = false,
            val onPlaybackDataWarningResult: (Boolean) -> Unit = {}
        ) : Parcelable

        /**
         * Every field defaults to null, so Subtitles() sets none of them.
         */
        @Parcelize
        public data class Subtitles(
            val verticalOffsetPixels: Int? = null,
            val preferredLang: List<String>? = null,
            val textHeight: Float? = null,
        ) : Parcelable
    }
}

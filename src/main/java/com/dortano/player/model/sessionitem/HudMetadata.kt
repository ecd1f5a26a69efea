/*
 * Holds the text and numbers the player's on-screen overlay shows for the item being played, as a
 * Parcelable base with one subclass per kind of session. Each subclass takes only the fields its
 * kind has and hands the shared ones to the base constructor, filling the rest with fixed nulls.
 * Because the subclasses override the open base properties, reading a field through a HudMetadata
 * reference returns the subclass value. Most subclasses have an empty() factory that builds a
 * placeholder from blank strings, nulls, zeros or negative numbers. Fer is a plain class and
 * defines equality, hashing and text form by hand.
 */
package com.dortano.player.model.sessionitem

import android.os.Parcelable
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import java.time.Duration
import java.time.Instant
import kotlinx.parcelize.Parcelize
import criticrating.CriticRatingIconType

/**
 * Fields every overlay kind shares; Parcelize writes and reads them from the primary constructor.
 * The class is not a data class, so two bare HudMetadata objects are equal only when they are the
 * same instance. dynamicContentRatings is private and not open, so each subclass keeps its own
 * private copy next to the base one.
 */
@Parcelize
public open class HudMetadata(
    open val assetTitle: String,
    open val assetImageUrl: String?,
    open val assetDescription: String?,
    open val ageRating: String?,
    private val dynamicContentRatings: List<DynamicContentRating>?,
    open val advisories: List<Advisory>?,
    open val targetAudience: TargetAudience?,
) : Parcelable {
    /**
     * Preview has no description or dynamic content ratings and passes null for both to the base.
     * As a data class, its equals and hashCode use only the five properties in its own
     * constructor.
     */
    @Parcelize
    public data class Preview(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val ageRating: String?,
        override val advisories: List<Advisory>?,
        override val targetAudience: TargetAudience?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = null,
        ageRating = ageRating,
        dynamicContentRatings = null,
        advisories = advisories,
        targetAudience = targetAudience,
    ) {
        public companion object {
            /**
             * Placeholder preview: an empty title, with every nullable field left null.
             */
            public fun empty(): Preview = Preview(
                assetTitle = "",
                assetImageUrl = null,
                ageRating = null,
                advisories = null,
                targetAudience = null,
            )
        }
    }

    /**
     * Playlist forwards only title and image to the base. The base gets null for every rating,
     * advisory and audience field, so the overlay has no rating data for playlist clips.
     * clipPosition and totalNumberOfClips are plain Ints with no range check here.
     */
    @Parcelize
    public data class Playlist(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        val playlistTitle: String?,
        val clipPosition: Int,
        val totalNumberOfClips: Int,
        val duration: Long?,
        val hasNextItem: Boolean,
        private val hasPreviousItem: Boolean,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = null,
        ageRating = null,
        dynamicContentRatings = null,
        advisories = null,
        targetAudience = null,
    ) {
        public companion object {
            /**
             * Placeholder playlist: empty strings and nulls, both counters at 0 and both
             * navigation flags false, so a placeholder offers no next or previous item.
             */
            public fun empty(): Playlist = Playlist(
                assetTitle = "",
                assetImageUrl = null,
                playlistTitle = null,
                clipPosition = 0,
                totalNumberOfClips = 0,
                duration = null,
                hasNextItem = false,
                hasPreviousItem = false,
            )
        }
    }

    /**
     * Linear forwards description, age rating, dynamic ratings and advisories, but always passes
     * null for targetAudience. The start and length use java.time types instead of raw millisecond
     * numbers.
     */
    @Parcelize
    public data class Linear(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        override val advisories: List<Advisory>?,
        private val assetId: String,
        val startTime: Instant,
        val duration: Duration,
        private val channelName: String?,
        val channelLogoImageUrl: String?,
        val seriesName: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = dynamicContentRatings,
        advisories = advisories,
        targetAudience = null,
    ) {
        public companion object {
            /**
             * startTime and duration cannot be null, so the placeholder uses Instant.EPOCH and
             * Duration.ZERO in their place. Any code that formats times will show the epoch and a
             * zero length instead of failing.
             */
            public fun empty(): Linear = Linear(
                assetTitle = "",
                assetImageUrl = null,
                assetDescription = null,
                ageRating = null,
                dynamicContentRatings = null,
                advisories = null,
                assetId = "",
                startTime = Instant.EPOCH,
                duration = Duration.ZERO,
                channelName = null,
                channelLogoImageUrl = null,
                seriesName = null,
                seasonNumber = null,
                episodeNumber = null,
            )
        }
    }

    /**
     * Sle forwards every shared field, targetAudience included. It holds time in several units
     * side by side: millisecond Longs for start, display start and duration, seconds as Doubles
     * for start and end, and a Long in seconds for duration. Nothing in this class keeps these
     * values in step with each other.
     */
    @Parcelize
    public data class Sle(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        override val advisories: List<Advisory>?,
        override val targetAudience: TargetAudience?,
        val assetId: String,
        private val channelName: String,
        private val itemEndpoint: String?,
        val channelLogoUrl: String?,
        val startTimeInMillis: Long,
        val displayStartTimeInMillis: Long,
        private val endDateSecondsTimestamp: Double?,
        private val startTimeInSeconds: Double?,
        private val durationInSeconds: Long?,
        val durationInMillis: Long,
        val genres: String?,
        val eventMonthDay: String?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = dynamicContentRatings,
        advisories = advisories,
        targetAudience = targetAudience,
    ) {
        public companion object {
            /**
             * Placeholder with empty strings for the non-null assetId and channelName, 0 for every
             * millisecond value, and null for the seconds fields.
             */
            public fun empty(): Sle = Sle(
                assetTitle = "",
                assetImageUrl = null,
                assetDescription = null,
                ageRating = null,
                dynamicContentRatings = null,
                advisories = null,
                targetAudience = null,
                assetId = "",
                channelName = "",
                itemEndpoint = null,
                channelLogoUrl = null,
                startTimeInMillis = 0,
                displayStartTimeInMillis = 0,
                endDateSecondsTimestamp = null,
                startTimeInSeconds = null,
                durationInSeconds = null,
                durationInMillis = 0,
                genres = null,
                eventMonthDay = null,
            )
        }
    }

    /**
     * VodChannel always passes null for targetAudience. hasNextItem and hasPreviousItem are public
     * here, while Playlist keeps hasPreviousItem private.
     */
    @Parcelize
    public data class VodChannel(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        override val advisories: List<Advisory>?,
        val hasNextItem: Boolean,
        val hasPreviousItem: Boolean,
        val durationInMillis: Long,
        private val channelName: String?,
        val channelLogoImageUrl: String?,
        private val assetLogoImageUrl: String?,
        val seriesName: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        private val startTimeUtcInMillis: Long?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = dynamicContentRatings,
        advisories = advisories,
        targetAudience = null,
    ) {
        public companion object {
            /**
             * durationInMillis starts at -1 here, not 0 as in Sle.empty(), so a caller can tell
             * the two placeholders apart by this value. The other nullable fields stay null and
             * both flags are false.
             */
            public fun empty(): VodChannel = VodChannel(
                assetTitle = "",
                assetImageUrl = null,
                assetDescription = null,
                ageRating = null,
                dynamicContentRatings = null,
                advisories = null,
                hasNextItem = false,
                hasPreviousItem = false,
                durationInMillis = -1,
                channelName = null,
                channelLogoImageUrl = null,
                assetLogoImageUrl = null,
                seriesName = null,
                seasonNumber = null,
                episodeNumber = null,
                startTimeUtcInMillis = null,
            )
        }
    }

    /**
     * MovieVod forwards all the shared fields. Critic and popcorn ratings are nullable Ints that
     * each come with their own icon URL, and the critic rating also has an icon type.
     */
    @Parcelize
    public data class MovieVod(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        override val advisories: List<Advisory>?,
        override val targetAudience: TargetAudience?,
        val criticRatingValue: Int?,
        val criticRatingIconUrl: String?,
        val criticRatingIconType: CriticRatingIconType?,
        val popcornRating: Int?,
        private val endpoint: String?,
        val genre: String?,
        val releaseYear: String?,
        val durationInMilliSeconds: Long?,
        val popcornRatingIconUrl: String?,
        private val startTimeUtcInMillis: Long?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = dynamicContentRatings,
        advisories = advisories,
        targetAudience = targetAudience,
    ) {
        public companion object {
            /**
             * Placeholder movie: empty title, with every rating, icon, genre, year, duration and
             * time field null.
             */
            public fun empty(): MovieVod = MovieVod(
                assetTitle = "",
                assetImageUrl = null,
                assetDescription = null,
                ageRating = null,
                dynamicContentRatings = null,
                advisories = null,
                targetAudience = null,
                criticRatingValue = null,
                criticRatingIconUrl = null,
                criticRatingIconType = null,
                popcornRating = null,
                endpoint = null,
                genre = null,
                releaseYear = null,
                durationInMilliSeconds = null,
                popcornRatingIconUrl = null,
                startTimeUtcInMillis = null,
            )
        }
    }

    /**
     * TvShowVod requires non-null episodeTitle, seasonNumber and episodeNumber. Linear and
     * VodChannel keep season and episode as nullable values.
     */
    @Parcelize
    public data class TvShowVod(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        override val advisories: List<Advisory>?,
        override val targetAudience: TargetAudience?,
        val episodeTitle: String,
        val seasonNumber: Int,
        val episodeNumber: Int,
        private val nextEpisodeEndpoint: String?,
        val genre: String?,
        val durationInMilliSeconds: Long?,
        private val startTimeUtcInMillis: Long?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = dynamicContentRatings,
        advisories = advisories,
        targetAudience = targetAudience,
    ) {
        public companion object {
            /**
             * Season and episode numbers cannot be null here, so the placeholder uses -1 for both.
             * The episode title is an empty string.
             */
            public fun empty(): TvShowVod = TvShowVod(
                assetTitle = "",
                assetImageUrl = null,
                assetDescription = null,
                ageRating = null,
                dynamicContentRatings = null,
                advisories = null,
                targetAudience = null,
                episodeTitle = "",
                seasonNumber = -1,
                episodeNumber = -1,
                nextEpisodeEndpoint = null,
                genre = null,
                durationInMilliSeconds = null,
                startTimeUtcInMillis = null,
            )
        }
    }

    /**
     * Fer is a final, non-data class that passes null to the base for advisories and
     * targetAudience. It keeps its own private dynamicContentRatings and passes null for the base
     * one. The members below provide the value equality that the data-class subclasses get
     * generated.
     */
    @Parcelize
    public class Fer(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val assetDescription: String?,
        override val ageRating: String?,
        private val dynamicContentRatings: List<DynamicContentRating>?,
        private val assetId: String?,
        private val itemEndpoint: String?,
        public val durationInMilliSeconds: Long?,
        public val genres: String?,
        private val startTimeUtcInMillis: Long?,
        public val displayStartTimeInMillis: Long?,
    ) : HudMetadata(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        assetDescription = assetDescription,
        ageRating = ageRating,
        dynamicContentRatings = null,
        advisories = null,
        targetAudience = null,
    ) {
        /**
         * The companion has no members, so Fer has no empty() factory.
         */
        public companion object

        /**
         * Checks all eleven constructor values in order and returns false at the first difference.
         * Because the class is final, `is Fer` matches only Fer instances, so the check stays
         * symmetric.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fer) return false

            if (assetTitle != other.assetTitle) return false
            if (assetImageUrl != other.assetImageUrl) return false
            if (assetDescription != other.assetDescription) return false
            if (ageRating != other.ageRating) return false
            // List equality compares the lists element by element. Two different lists with equal
            // ratings in the same order count as equal, and null equals only null.
            if (dynamicContentRatings != other.dynamicContentRatings) return false
            if (assetId != other.assetId) return false
            if (itemEndpoint != other.itemEndpoint) return false
            if (durationInMilliSeconds != other.durationInMilliSeconds) return false
            if (genres != other.genres) return false
            if (startTimeUtcInMillis != other.startTimeUtcInMillis) return false
            if (displayStartTimeInMillis != other.displayStartTimeInMillis) return false

            return true
        }

        /**
         * Combines the same eleven values that equals compares, so equal objects always give equal
         * hashes. The code starts from the title's hash, then for each later value multiplies by
         * 31 and adds that value's hash, or 0 when it is null. Int overflow wraps around and does
         * not throw. For example, the title "a" (hash 97) with every other value null gives 97
         * times 31 to the tenth power, wrapped to an Int.
         */
        public override fun hashCode(): Int {
            var result = assetTitle.hashCode()
            result = 31 * result + (assetImageUrl?.hashCode() ?: 0)
            result = 31 * result + (assetDescription?.hashCode() ?: 0)
            result = 31 * result + (ageRating?.hashCode() ?: 0)
            result = 31 * result + (dynamicContentRatings?.hashCode() ?: 0)
            result = 31 * result + (assetId?.hashCode() ?: 0)
            result = 31 * result + (itemEndpoint?.hashCode() ?: 0)
            result = 31 * result + (durationInMilliSeconds?.hashCode() ?: 0)
            result = 31 * result + (genres?.hashCode() ?: 0)
            result = 31 * result + (startTimeUtcInMillis?.hashCode() ?: 0)
            result = 31 * result + (displayStartTimeInMillis?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every constructor value, private ones included, in the same order that equals
         * compares them.
         */
        public override fun toString(): String =
            "Fer(assetTitle=$assetTitle, assetImageUrl=$assetImageUrl, assetDescription=$assetDescription," +
                " ageRating=$ageRating, dynamicContentRatings=$dynamicContentRatings, assetId=$assetId," +
                " itemEndpoint=$itemEndpoint, durationInMilliSeconds=$durationInMilliSeconds," +
                " genres=$genres, startTimeUtcInMillis=$startTimeUtcInMillis," +
                " displayStartTimeInMillis=$displayStartTimeInMillis)"
    }

    /**
     * Returns 0 for every subclass, which tells Parcelable that the parcel carries no special
     * objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
}

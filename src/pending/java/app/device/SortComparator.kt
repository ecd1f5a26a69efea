/*
 * Orders untyped values by one of ten branches chosen by sortKey. Each branch casts both arguments
 * to its own type, so mixing types or pairing a key with the wrong elements throws
 * ClassCastException. Most branches compare a single numeric or time field in ascending order
 * through compareValues, which puts nulls first. Keys 5 and 6 swap the arguments to sort in
 * descending order, and key 1 applies a four-level tie-break.
 */
package app.device

import androidx.recyclerview.widget.RecyclerView
import app.ranges.RangeItem
import app.audio.selection.AudioTrackCandidate
import app.selection.GroupEntry
import dash.manifest.DashManifestFields
import app.tracks.ManifestItem
import app.tracks.Timed
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.SupportedColorSpace
import java.lang.reflect.Field
import java.util.Comparator

/**
 * Multi-purpose comparator used for sorting collections.
 *
 * @param sortKey selects which ordering [compare] applies.
 */

class SortComparator(
    val sortKey: Int
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (sortKey) {
            0 -> {
                // Ascending by priority, so lower priority values come first.
                val aPriority = (a as SupportedColorSpace).priority
                val bPriority = (b as SupportedColorSpace).priority
                return compareValues(aPriority, bPriority)
            }
            1 -> {
                val aItem = a as E1.n_2
                val bItem = b as E1.n_2
                val aView: RecyclerView? = aItem.d
                val bView = bItem.d

                // Key 1 puts items whose d is non-null first, then those with a true, then larger
                // b first, then smaller c first. Example: if both are backed and both have a true,
                // b values 5 and 3 give 3 - 5 = -2, so the item with b 5 comes first.
                val aUnbacked = aView == null
                val bUnbacked = bView == null

                if (aUnbacked != bUnbacked) {
                    // Prioritize backed views
                    return if (aUnbacked) 1 else -1
                }

                val aVisible = aItem.a
                val bVisible = bItem.a

                if (aVisible != bVisible) {
                    return if (aVisible) -1 else 1
                }

                val rightOffset = bItem.b
                val leftOffset = aItem.b
                val deltaOffset = rightOffset - leftOffset
                if (deltaOffset != 0) return deltaOffset

                val rightIndex = bItem.c
                val leftIndex = aItem.c
                val deltaIndex = leftIndex - rightIndex
                if (deltaIndex != 0) return deltaIndex

                return 0
            }
            2 -> {
                // Keys 2 and 3 give the same ascending kbps order.
                val aKbps = (a as ManifestItem).kbps
                val bKbps = (b as ManifestItem).kbps
                return compareValues(aKbps, bKbps)
            }
            3 -> {
                val aKbps = (a as ManifestItem).kbps
                val bKbps = (b as ManifestItem).kbps
                return compareValues(aKbps, bKbps)
            }
            4 -> {
                val aTimed = a as Timed
                val expectedField: Field = DashManifestFields.reflectedField
                val aMeta = aTimed.timestamp
                val bMeta = (b as Timed).timestamp
                return compareValues(aMeta, bMeta)
            }
            5 -> {
                val aRate = (a as AudioTrackCandidate).bitrate
                val bRate = (b as AudioTrackCandidate).bitrate
                // The arguments are swapped, so higher bitrates sort first: bitrates 128 and 256
                // compare as positive, which puts 256 before 128.
                return compareValues(bRate, aRate)
            }
            6 -> {
                val aVal = (a as GroupEntry).rank
                val bVal = (b as GroupEntry).rank
                // Also swapped, so higher rank comes first.
                return compareValues(bVal, aVal)
            }
            7 -> {
                val aIdx = (a as RangeItem).index
                val bIdx = (b as RangeItem).index
                // Ascending index by subtraction: indices 2 and 7 return -5, which puts 2 first.
                return aIdx - bIdx
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val left = a as Comparable<Any?>
                val right = b as Comparable<*>
                val result = left.compareTo(right)
                return result
            }
            else -> {
                // The catch-all handles key 9 and any other value, ordering ad breaks by ascending
                // start time.
                val aStart = (a as AdBreakData).startTime
                val bStart = (b as AdBreakData).startTime
                return compareValues(aStart, bStart)
            }
        }
    }
}

/*
 * Identifies one track by four indices (period, renderer, group, track) and lets that key travel
 * through an Android Parcel. Equality and hashing use all four indices. Two keys built separately
 * from the same path therefore compare equal and can serve as map keys.
 */
package app.tracks

import android.os.Parcel
import android.os.Parcelable

class RendererKey(
    val periodIndex: Int,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the four indices in a fixed order. createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(periodIndex)
            writeInt(rendererIndex)
            writeInt(groupIndex)
            writeInt(trackIndex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RendererKey) return false

        if (periodIndex != other.periodIndex) return false
        if (rendererIndex != other.rendererIndex) return false
        if (groupIndex != other.groupIndex) return false
        if (trackIndex != other.trackIndex) return false

        return true
    }

    /**
     * Standard 31-multiplier combination: for indices (0, 1, 2, 3) the running result goes 1, then
     * 33, then 1026.
     */
    override fun hashCode(): Int {
        var result = periodIndex
        result = 31 * result + rendererIndex
        result = 31 * result + groupIndex
        result = 31 * result + trackIndex
        return result
    }

    override fun toString(): String =
        buildString {
            append("RendererKey(")
            append("periodIndex=$periodIndex, ")
            append("rendererIndex=$rendererIndex, ")
            append("groupIndex=$groupIndex, ")
            append("trackIndex=$trackIndex")
            append(")")
        }

    companion object CREATOR : Parcelable.Creator<RendererKey> {
        override fun createFromParcel(parcel: Parcel): RendererKey =
            RendererKey(
                periodIndex = parcel.readInt(),
                rendererIndex = parcel.readInt(),
                groupIndex = parcel.readInt(),
                trackIndex = parcel.readInt()
            )

        override fun newArray(size: Int): Array<RendererKey?> = arrayOfNulls(size)
    }
}

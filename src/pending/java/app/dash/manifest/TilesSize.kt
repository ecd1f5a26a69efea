/*
 * Metadata entry describing a thumbnail tile grid, kept as a "columns x rows" string and split
 * into two integers at construction. It adds nothing to a metadata builder and exposes no format
 * or bytes. Only the raw string is written to a parcel.
 */
package app.dash.manifest

import android.os.Parcel
import android.os.Parcelable
import metadata.AudioFormatSpec
import metadata.MetadataBuilder
import metadata.MetadataEntry
import parcel.EntryCreator

class TilesSize(
    val tilesSize: String
) : MetadataEntry {

    val columns: Int

    val rows: Int

    /**
     * For "4x3" this gives columns 4 and rows 3. Parts after the second are ignored. A string with
     * no "x", or with a non-numeric part, throws during construction.
     */
    init {
        // tilesSize has the form "<columns>x<rows>"
        val parts = tilesSize.split("x")
        columns = parts[0].toInt()
        rows = parts[1].toInt()
    }

    override fun populate(output: MetadataBuilder) {}

    override fun wrappedFormat(): AudioFormatSpec? {
        return null
    }

    override fun wrappedBytes(): ByteArray? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the source string is written, so columns and rows must be re-parsed from it when
        // read back.
        dest.writeString(tilesSize)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TilesSize> = EntryCreator(7) as Parcelable.Creator<TilesSize>
    }
}

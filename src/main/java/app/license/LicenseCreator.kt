package app.license

import android.os.Parcel
import android.os.Parcelable
import offline.license.OfflineLicenseInfo

/**
 * Rebuilds an [OfflineLicenseInfo] from a parcel, reading its fields in the order
 * OfflineLicenseInfo.writeToParcel writes them.
 */
class LicenseCreator : Parcelable.Creator<OfflineLicenseInfo> {
    override fun createFromParcel(source: Parcel): OfflineLicenseInfo = with(source) {
        OfflineLicenseInfo(
            readString().orEmpty(),
            createByteArray() ?: ByteArray(0),
            readLong(),
            readLong(),
            readLong(),
            readLong(),
            readString().orEmpty(),
            readInt(),
            readString().orEmpty(),
        )
    }

    override fun newArray(size: Int): Array<OfflineLicenseInfo?> = arrayOfNulls(size)
}

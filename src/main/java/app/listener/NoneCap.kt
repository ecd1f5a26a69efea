/*
 * A singleton cap that yields no constraint. It writes itself to a parcel as the single Int 1,
 * which NoneCreator reads back and discards.
 */
package app.listener

import android.os.Parcel
import android.os.Parcelable

internal data object NoneCap : QualityCap(), Parcelable {
    override fun toConstraint(): QualityConstraint? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "None"

    @JvmField val CREATOR: Parcelable.Creator<NoneCap> = NoneCreator()
}

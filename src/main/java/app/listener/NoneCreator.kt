/*
 * A parcel creator that consumes the one Int written by NoneCap and always returns the NoneCap
 * singleton.
 */
package app.listener

import android.os.Parcel
import android.os.Parcelable

internal class NoneCreator : Parcelable.Creator<NoneCap> {
    override fun createFromParcel(parcel: Parcel): NoneCap {
        parcel.readInt()
        return NoneCap
    }

    override fun newArray(size: Int): Array<NoneCap?> = arrayOfNulls(size)
}

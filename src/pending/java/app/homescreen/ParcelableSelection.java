/*
 * Parcelable record that nests a ParcelableConfig and carries two flags, two optional int arrays
 * and one int. writeToParcel writes them under ids 1 to 6 in field order. The nested config goes
 * through writeParcelable with the caller's flags, and each array is written inside its own field
 * header. CREATOR is a ParcelableCreator constructed with 18.
 */
package app.homescreen;

import android.os.Parcel;
import android.os.Parcelable;

import app.coroutines.CoroutineHelper;
import app.creator.ParcelableCreator;
import app.parcelable.BaseParcelable;

public final class ParcelableSelection extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableSelection> CREATOR = new ParcelableCreator(18);
    public final ParcelableConfig config;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int[] idsOne;
    public final int valueOne;
    public final int[] idsTwo;

    public ParcelableSelection(ParcelableConfig config, boolean flagOne, boolean flagTwo, int[] idsOne, int valueOne, int[] idsTwo) {
        this.config = config;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.idsOne = idsOne;
        this.valueOne = valueOne;
        this.idsTwo = idsTwo;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 opens the object header; each field follows under its id.
        int start = CoroutineHelper.beginHeader(parcel, 20293);
        CoroutineHelper.writeParcelable(parcel, 1, this.config, flags);
        CoroutineHelper.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        CoroutineHelper.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        int[] idsOne = this.idsOne;
        // A null array writes nothing for id 4, so an absent id 4 stands for null. An empty array
        // still writes its header and a zero length.
        if (idsOne != null) {
            int fieldStart = CoroutineHelper.beginHeader(parcel, 4);
            parcel.writeIntArray(idsOne);
            CoroutineHelper.endHeader(parcel, fieldStart);
        }
        CoroutineHelper.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.valueOne);
        int[] idsTwo = this.idsTwo;
        // Id 6 follows the same rule: it is written only when idsTwo is not null.
        if (idsTwo != null) {
            int fieldStart = CoroutineHelper.beginHeader(parcel, 6);
            parcel.writeIntArray(idsTwo);
            CoroutineHelper.endHeader(parcel, fieldStart);
        }
        CoroutineHelper.endHeader(parcel, start);
    }
}

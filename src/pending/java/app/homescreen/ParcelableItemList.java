/*
 * Parcelable pair of a version int and a list, written under field ids 1 and 2 inside one object
 * header; CREATOR is a ParcelableCreator constructed with 12.
 */
package app.homescreen;

import android.os.Parcel;
import android.os.Parcelable;

import app.coroutines.CoroutineHelper;
import app.creator.ParcelableCreator;
import app.parcelable.BaseParcelable;

import java.util.List;

public final class ParcelableItemList extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelableCreator(12);
    /**
     * Not final, so the list can be replaced after construction; writeToParcel sends whichever
     * list the field holds at that moment.
     */
    public List items;
    public final int version;

    public ParcelableItemList(int version, List items) {
        this.version = version;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 opens the object header; each field follows under its id.
        int start = CoroutineHelper.beginHeader(parcel, 20293);
        CoroutineHelper.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        CoroutineHelper.writeList(parcel, 2, this.items);
        CoroutineHelper.endHeader(parcel, start);
    }
}

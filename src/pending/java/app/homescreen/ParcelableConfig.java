/*
 * Immutable five-field value written to a Parcel in a field-tagged layout. writeToParcel opens an
 * object header, writes each field as an int under its own 4-byte field header, and closes the
 * object header with the start position that beginHeader returned. Reading back goes through
 * CREATOR, a ParcelableCreator constructed with 16.
 */
package app.homescreen;

import android.os.Parcel;
import android.os.Parcelable;

import app.coroutines.CoroutineHelper;
import app.creator.ParcelableCreator;
import app.parcelable.BaseParcelable;

public final class ParcelableConfig extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableCreator(16);
    public final boolean enabled;
    public final int maximum;
    public final int minimum;
    public final int mode;
    public final boolean verbose;

    public ParcelableConfig(int mode, int minimum, int maximum, boolean enabled, boolean verbose) {
        this.mode = mode;
        this.enabled = enabled;
        this.verbose = verbose;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 opens the object header; each field follows under its id.
        int start = CoroutineHelper.beginHeader(parcel, 20293);
        // Field ids follow write order, not constructor order: 1 mode, 2 enabled, 3 verbose, 4
        // minimum, 5 maximum. A reader must use these ids.
        CoroutineHelper.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.mode);
        CoroutineHelper.writeFieldHeader(parcel, 2, 4);
        // Booleans travel as the int 1 or 0, so they take the same 4-byte header as the ints.
        parcel.writeInt(this.enabled ? 1 : 0);
        CoroutineHelper.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.verbose ? 1 : 0);
        CoroutineHelper.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.minimum);
        CoroutineHelper.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.maximum);
        CoroutineHelper.endHeader(parcel, start);
    }
}

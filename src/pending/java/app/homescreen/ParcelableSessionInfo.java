/*
 * Parcelable record of three version ints, a start and end time, two strings and two more ints.
 * writeToParcel writes them under ids 1 to 9 in declaration order. Ints get 4-byte field headers,
 * the two longs get 8-byte headers, and the two strings go through CoroutineHelper.writeString
 * under ids 6 and 7. CREATOR is a ParcelableCreator constructed with 13.
 */
package app.homescreen;

import android.os.Parcel;
import android.os.Parcelable;

import app.coroutines.CoroutineHelper;
import app.creator.ParcelableCreator;
import app.parcelable.BaseParcelable;

public final class ParcelableSessionInfo extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableSessionInfo> CREATOR = new ParcelableCreator(13);
    public final String description;
    public final long endTime;
    public final int flags;
    public final int major;
    public final int minor;
    public final int patch;
    public final long startTime;
    public final int status;
    public final String title;

    public ParcelableSessionInfo(int major, int minor, int patch, long startTime, long endTime, String title, String description, int flags, int status) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.description = description;
        this.flags = flags;
        this.status = status;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // 20293 opens the object header; each field follows under its id.
        int start = CoroutineHelper.beginHeader(parcel, 20293);
        CoroutineHelper.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        CoroutineHelper.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        CoroutineHelper.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);
        // Size 8 matches the writeLong that follows, just as 4 matches each writeInt.
        CoroutineHelper.writeFieldHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        CoroutineHelper.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        CoroutineHelper.writeString(parcel, 6, this.title);
        CoroutineHelper.writeString(parcel, 7, this.description);
        CoroutineHelper.writeFieldHeader(parcel, 8, 4);
        parcel.writeInt(this.flags);
        CoroutineHelper.writeFieldHeader(parcel, 9, 4);
        parcel.writeInt(this.status);
        CoroutineHelper.endHeader(parcel, start);
    }
}

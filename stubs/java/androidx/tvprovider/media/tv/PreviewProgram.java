package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

/**
 * Stand-in for androidx.tvprovider's PreviewProgram (the library is not served): a row of the TV
 * provider's preview programs, read from a cursor, with the channel it belongs to.
 */
public final class PreviewProgram {
    public static final String[] PROJECTION = {
            TvContract.PreviewPrograms._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_CONTENT_ID,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
    };

    private final ContentValues values;

    private PreviewProgram(ContentValues values) {
        this.values = values;
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new PreviewProgram(values);
    }

    /** The channel's id, or -1 when the row names none. */
    public long getChannelId() {
        Long id = values.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID);
        return id == null ? -1 : id;
    }
}

package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;
import android.os.Build;

/**
 * Stand-in for androidx.tvprovider's WatchNextProgram (the library is not served): a row of the TV
 * provider's watch next programs as column values, read from a cursor or made by its [Builder].
 * A value the row does not hold reads as null, or -1 for a number.
 */
public final class WatchNextProgram {
    /** Columns the platform's contract does not name (the integer numbers before API 24, the genre). */
    private static final String COLUMN_SEASON_NUMBER = "season_number";
    private static final String COLUMN_EPISODE_NUMBER = "episode_number";
    private static final String COLUMN_GENRE = "genre";

    public static final String[] PROJECTION = {
            WatchNextPrograms._ID,
            WatchNextPrograms.COLUMN_TYPE,
            WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            WatchNextPrograms.COLUMN_TITLE,
            WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            WatchNextPrograms.COLUMN_LONG_DESCRIPTION,
            WatchNextPrograms.COLUMN_DURATION_MILLIS,
            WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            WatchNextPrograms.COLUMN_INTENT_URI,
            WatchNextPrograms.COLUMN_POSTER_ART_URI,
            WatchNextPrograms.COLUMN_CONTENT_ID,
            WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
            WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            WatchNextPrograms.COLUMN_EPISODE_TITLE,
            WatchNextPrograms.COLUMN_CONTENT_RATING,
            COLUMN_GENRE,
            WatchNextPrograms.COLUMN_RELEASE_DATE,
    };

    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new WatchNextProgram(values);
    }

    public long getId() {
        Long id = values.getAsLong(WatchNextPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getContentId() {
        return values.getAsString(WatchNextPrograms.COLUMN_CONTENT_ID);
    }

    public int getWatchNextType() {
        return intOf(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE);
    }

    public String getTitle() {
        return values.getAsString(WatchNextPrograms.COLUMN_TITLE);
    }

    public int getDurationMillis() {
        return intOf(WatchNextPrograms.COLUMN_DURATION_MILLIS);
    }

    public int getLastPlaybackPositionMillis() {
        return intOf(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS);
    }

    /** The season's number as text (the integer column below API 24). */
    public String getSeasonNumber() {
        return displayNumber(WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, COLUMN_SEASON_NUMBER);
    }

    /** The episode's number as text (the integer column below API 24). */
    public String getEpisodeNumber() {
        return displayNumber(WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, COLUMN_EPISODE_NUMBER);
    }

    public Uri getPosterArtUri() {
        return uriOf(WatchNextPrograms.COLUMN_POSTER_ART_URI);
    }

    public Uri getIntentUri() {
        return uriOf(WatchNextPrograms.COLUMN_INTENT_URI);
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    private int intOf(String column) {
        Integer value = values.getAsInteger(column);
        return value == null ? -1 : value;
    }

    private Uri uriOf(String column) {
        String value = values.getAsString(column);
        return value == null ? null : Uri.parse(value);
    }

    private String displayNumber(String displayColumn, String numberColumn) {
        if (Build.VERSION.SDK_INT >= 24) return values.getAsString(displayColumn);
        Integer number = values.getAsInteger(numberColumn);
        return number == null ? null : String.valueOf(number);
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        /** A builder that starts from [other]'s values. */
        public Builder(WatchNextProgram other) {
            values = new ContentValues(other.values);
        }

        public Builder setType(int type) {
            values.put(WatchNextPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            values.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long time) {
            values.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, time);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setLongDescription(String description) {
            values.put(WatchNextPrograms.COLUMN_LONG_DESCRIPTION, description);
            return this;
        }

        public Builder setDurationMillis(int duration) {
            values.put(WatchNextPrograms.COLUMN_DURATION_MILLIS, duration);
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int position) {
            values.put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position);
            return this;
        }

        public Builder setIntentUri(Uri uri) {
            values.put(WatchNextPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(WatchNextPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setContentId(String contentId) {
            values.put(WatchNextPrograms.COLUMN_CONTENT_ID, contentId);
            return this;
        }

        /** From API 24 the number is kept as display text, below it as an integer. */
        public Builder setSeasonNumber(int number) {
            if (Build.VERSION.SDK_INT >= 24) {
                values.put(WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, String.valueOf(number));
            } else {
                values.put(COLUMN_SEASON_NUMBER, number);
            }
            return this;
        }

        /** From API 24 the number is kept as display text, below it as an integer. */
        public Builder setEpisodeNumber(int number) {
            if (Build.VERSION.SDK_INT >= 24) {
                values.put(WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(number));
            } else {
                values.put(COLUMN_EPISODE_NUMBER, number);
            }
            return this;
        }

        public Builder setEpisodeTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_EPISODE_TITLE, title);
            return this;
        }

        /** The ratings flattened and joined by commas; none is null. */
        public Builder setContentRatings(TvContentRating[] ratings) {
            String text = null;
            if (ratings != null && ratings.length > 0) {
                StringBuilder joined = new StringBuilder();
                for (TvContentRating rating : ratings) {
                    if (joined.length() > 0) joined.append(',');
                    joined.append(rating.flattenToString());
                }
                text = joined.toString();
            }
            values.put(WatchNextPrograms.COLUMN_CONTENT_RATING, text);
            return this;
        }

        public Builder setGenre(String genre) {
            values.put(COLUMN_GENRE, genre);
            return this;
        }

        public Builder setReleaseDate(String releaseDate) {
            values.put(WatchNextPrograms.COLUMN_RELEASE_DATE, releaseDate);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}

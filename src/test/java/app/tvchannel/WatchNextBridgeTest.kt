package app.tvchannel

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WatchNextBridgeTest {

    /** The TV home screen's provider, as the device holds it: its watch next rows by id. */
    class TvProvider : ContentProvider() {
        val rows = linkedMapOf<Long, ContentValues>()
        private var nextId = 1L

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.values.forEach { row -> addRow(projection!!.map { row.get(it) }) } }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = nextId++
            rows[id] = ContentValues(values).apply { put(TvContract.WatchNextPrograms._ID, id) }
            return ContentUris.withAppendedId(uri, id)
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
            val row = rows[ContentUris.parseId(uri)] ?: return 0
            row.putAll(values)
            return 1
        }

        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
            if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
    }

    private val context = RuntimeEnvironment.getApplication()
    private val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
    private val bridge = WatchNextBridge(context)

    private fun movie(id: String, watchedSeconds: Int, available: Boolean = true) =
        """"$id": {"type": "ASSET/PROGRAMME", "progress": $watchedSeconds, "attributes": {"contentId": "$id", "pvid": "pv-$id",
            "title": "Title of $id", "duration": 5400000, "rating": "PG13", "genres": ["Drama", "Thriller"],
            "images": [{"type": "landscape", "url": "https://images/$id.jpg"}], "deviceAvailability": {"available": $available}}}"""

    /** The web app hands its feed to the bridge, as its JavaScript calls it; waits until the bridge has handled it. */
    private fun update(vararg assets: String) {
        bridge.updateWatchNext(assets.joinToString(",", "{", "}"))
        bridge.executor.submit { }.get()
    }

    @Test
    fun theWatchNextRowFollowsTheWebAppsFeed() {
        update(movie("movie-1", 1800), movie("movie-2", 60))
        // A programme watched under two minutes is not added.
        val row = provider.rows.values.single()
        assertEquals("movie-1", row.getAsString("content_id"))
        assertEquals("Title of movie-1", row.getAsString("title"))
        assertEquals(1_800_000, row.getAsInteger("last_playback_position_millis"))
        assertEquals(TvContract.WatchNextPrograms.TYPE_MOVIE, row.getAsInteger("type"))
        assertEquals(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE, row.getAsInteger("watch_next_type"))
        assertEquals("Drama, Thriller", row.getAsString("genre"))
        assertEquals("com.android.tv/US_MV/US_MV_PG13", row.getAsString("content_rating"))
        assertEquals("https://images/movie-1.jpg", row.getAsString("poster_art_uri"))
        val deeplink = URLDecoder.decode(row.getAsString("intent_uri"), "utf-8")
        assertTrue(deeplink, deeplink.startsWith("https://${context.packageName}/deeplink?deeplinkData="))
        assertTrue(deeplink, deeplink.contains(""""pvid":"pv-movie-1","action":"PLAY""""))

        // Watched further: the same program is updated.
        val id = provider.rows.keys.single()
        update(movie("movie-1", 2400))
        assertEquals(2_400_000, provider.rows.getValue(id).getAsInteger("last_playback_position_millis"))
        assertEquals(listOf(id), provider.rows.keys.toList())

        // No longer playable here, it leaves the row; so does one no longer in the feed.
        update(movie("movie-1", 2400, available = false))
        assertEquals(emptyMap<Long, ContentValues>(), provider.rows)
        update(movie("movie-3", 3000))
        update()
        assertEquals(emptyMap<Long, ContentValues>(), provider.rows)
    }

    @Test
    fun aFeedThatCannotBeReadLeavesTheRowAsItWas() {
        update(movie("movie-1", 1800))
        val before = provider.rows.values.map { ContentValues(it) }
        bridge.updateWatchNext("not json")
        bridge.executor.submit { }.get()
        assertEquals(before, provider.rows.values.toList())
    }
}

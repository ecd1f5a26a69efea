package thumbnail

import android.graphics.Bitmap

/** Runs one load per key at a time, sharing its result with every caller asking for that key. */
interface SharedAccessLogic {
    suspend fun loadRequest(key: String, fnLoad: suspend () -> Bitmap?): Bitmap?

    fun close()
}

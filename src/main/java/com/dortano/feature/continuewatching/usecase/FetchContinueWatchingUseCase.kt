package com.dortano.feature.continuewatching.usecase

import com.sky.core.player.sdk.core.CoreSDK
import com.sky.sps.api.bookmarking.SpsBookmarksItemResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsLibraryApi
import com.sky.sps.errors.SpsError
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The user's continue watching: the programmes left part-way, as the bookmarking server keeps them
 * (the SPS client's bookmarks, read through its cache); a bookmark at the start (a play that ran to
 * its end) is not one. A server error is thrown as an [IOException].
 */
class FetchContinueWatchingUseCase @Inject constructor(
    private val coreSdk: CoreSDK,
) {
    suspend operator fun invoke(): List<SpsBookmarksItemResponsePayload> {
        val sps: SpsLibraryApi = coreSdk.di.direct.instance()
        val payload = suspendCancellableCoroutine { done ->
            sps.getAllBookmarks(null, null, 0L, object : SpsCallback<SpsGetAllBookmarksResponsePayload> {
                override fun onSuccess(payload: SpsGetAllBookmarksResponsePayload) = done.resume(payload)
                override fun onError(errorInfo: SpsError) =
                    done.resumeWithException(IOException("continue watching: ${errorInfo.statusCode}"))
            })
        }
        return payload.bookmarks.orEmpty().filter { it.streamPosition > 0 }
    }
}

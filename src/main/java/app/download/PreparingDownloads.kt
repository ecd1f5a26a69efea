package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The downloads being made ready for downloading (asked for, their playout and stream not yet
 * handed to the downloader), in the order they were asked for.
 */
class PreparingDownloads {

    private val items = MutableStateFlow<List<DownloadItem>>(emptyList())

    /** The downloads being made ready, as they change. */
    val downloads: StateFlow<List<DownloadItem>> = items.asStateFlow()

    fun add(item: DownloadItem) = items.update { list -> list.filter { it.contentId != item.contentId } + item }

    fun removeDownloadItem(contentId: String) = items.update { list -> list.filter { it.contentId != contentId } }
}

package com.dortano.legacy.monolith.pdp.delegation.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DownloadsManager
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.screens.downloads.METADATA_TITLE
import com.dortano.legacy.monolith.pdp.viewmodel.Event
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.sky.core.player.sdk.core.CoreSDK
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import com.sky.core.player.sdk.common.downloads.DownloadItem as SdkDownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState as SdkDownloadState

/**
 * The download button of a details page: an item with a download id is downloadable through the
 * player SDK's downloads. A click picks the quality of a new download; one the SDK already keeps
 * (arriving or finished) opens its drawer.
 */
@HiltViewModel
class DownloadsDelegate @Inject constructor(sdk: CoreSDK) : ViewModel() {

    private val mutableState = MutableLiveData(DownloadsState())
    val state: LiveData<DownloadsState> = mutableState

    @Suppress("UNCHECKED_CAST")
    private val downloads = sdk.di.direct.instance<DownloadsManager>().downloads as Flow<Map<String, SdkDownloadItem>>

    private var item: ItemBasicDetails? = null

    /** The SDK's download of the item, while it keeps one. */
    private var download: SdkDownloadItem? = null

    private var following: Job? = null

    fun setItem(item: ItemBasicDetails) {
        this.item = item
        val downloadId = item.itemDownloadId
        mutableState.value = DownloadsState(isDownloadable = downloadId != null)
        following?.cancel()
        download = null
        if (downloadId != null) following = viewModelScope.launch { downloads.collect { download = it[downloadId] } }
    }

    /** A download starts with the pick of its quality; a kept one shows its drawer. */
    fun onDownloadClicked() {
        val item = item?.takeIf { mutableState.value?.isDownloadable == true } ?: return
        val download = download
        mutableState.value = if (download == null) {
            mutableState.value?.copy(qualityPickerEvent = Event(item))
        } else {
            mutableState.value?.copy(downloadDrawerEvent = Event(download.drawerItem()))
        }
    }

    /** The SDK's download as the drawer shows it: its content, title and state (one still arriving is downloading, one on its way out deleted). */
    private fun SdkDownloadItem.drawerItem() = DownloadItem(
        DownloadItem.ContentId(contentId),
        when (state) {
            SdkDownloadState.DownloadInProgress -> DownloadItem.DownloadState.Downloading
            SdkDownloadState.PendingCancellation, SdkDownloadState.PendingDelete -> DownloadItem.DownloadState.Deleted
            else -> DownloadItem.DownloadState.valueOf(state.name)
        },
        metadata = metadata?.get(METADATA_TITLE)?.let { DownloadItem.DownloadMetadata.DownloadMoviesMetadata(title = it) },
    )
}

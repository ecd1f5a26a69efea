package com.dortano.legacy.monolith.pdp.delegation.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortano.legacy.monolith.pdp.viewmodel.Event
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The download button of a details page. An item is downloaded through the player SDK's downloads,
 * which are not in the build yet: no item counts as downloadable, so the button stays hidden.
 */
@HiltViewModel
class DownloadsDelegate @Inject constructor() : ViewModel() {

    private val mutableState = MutableLiveData(DownloadsState())
    val state: LiveData<DownloadsState> = mutableState

    private var item: ItemBasicDetails? = null

    fun setItem(item: ItemBasicDetails) {
        this.item = item
        mutableState.value = DownloadsState(isDownloadable = false)
    }

    /** A download starts with the pick of its quality. */
    fun onDownloadClicked() {
        val item = item?.takeIf { mutableState.value?.isDownloadable == true } ?: return
        mutableState.value = mutableState.value?.copy(qualityPickerEvent = Event(item))
    }
}

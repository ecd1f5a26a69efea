package com.dortano.legacy.monolith.pdp.delegation.watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.backend.sas.dto.WatchlistErrorDto
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.legacy.monolith.pdp.viewmodel.Event
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The watchlist button of a details page: reads the user's watchlist (GET `watchlist`, the ids on
 * it) and adds the page's item to it (PUT `watchlist/<id>`) or takes it off (DELETE), by the item's
 * content id. A change that fails tells its reason: the backend's error description, or the
 * generic error.
 */
@HiltViewModel
class WatchlistDelegate @Inject constructor(
    private val api: BackendApi,
    private val moshi: Moshi,
    private val labels: Labels,
) : ViewModel() {

    /** The watchlist document: the ids on it. */
    class Watchlist(val items: List<String>)

    private val mutableEvents = MutableLiveData<WatchlistEvent>()
    val events: LiveData<WatchlistEvent> = mutableEvents

    private var watchlist: MutableSet<String>? = null
    private var itemId: String? = null

    /** Reads the watchlist once. */
    fun init() {
        if (watchlist != null) return
        viewModelScope.launch {
            try {
                watchlist = api.get(PATH, Watchlist::class.java).items.toMutableSet()
                publish()
            } catch (e: IOException) {
                Logger.error(TAG, e) { "watchlist" }
            }
        }
    }

    fun setItem(item: ItemBasicDetails) {
        itemId = item.itemContentId
        publish()
    }

    /** Adds the item to the watchlist or takes it off; [onActionFinished] runs once it is done. */
    fun toggleWatchlist(onActionFinished: () -> Unit) {
        val id = itemId
        val list = watchlist
        if (id == null || list == null) {
            onActionFinished()
            return
        }
        viewModelScope.launch {
            try {
                if (id in list) api.delete("$PATH/$id") else api.put("$PATH/$id", emptyMap<String, Any>(), Map::class.java, Watchlist::class.java)
                if (!list.remove(id)) list.add(id)
                publish()
            } catch (e: IOException) {
                Logger.error(TAG, e) { "watchlist change of $id" }
                mutableEvents.value = WatchlistEvent(id in list, Event(errorMessage(e)))
            } finally {
                onActionFinished()
            }
        }
    }

    private fun errorMessage(e: IOException): String =
        (e as? BackendApi.HttpException)?.let {
            runCatching { moshi.adapter(WatchlistErrorDto::class.java).fromJson(it.body)?.description }.getOrNull()
        } ?: labels.get(LabelKeys.errorGenericText)

    private fun publish() {
        val id = itemId ?: return
        mutableEvents.value = WatchlistEvent(watchlist?.contains(id))
    }

    private companion object {
        const val TAG = "WatchlistDelegate"
        const val PATH = "watchlist"
    }
}

package com.dortano.feature.mystuff.ui

import com.dortano.backend.widget.dto.MyStuffEmptyWidgetDto
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.mystuff.entity.MyStuffEmptyWidget
import com.dortano.legacy.monolith.main.MainActivityDestinations
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the empty my-stuff view shows: loading, its widget's pictures ([Content]), or its texts alone ([Empty]). */
sealed class MyStuffEmptyState {
    data object Loading : MyStuffEmptyState()
    data class Content(val widget: MyStuffEmptyWidget) : MyStuffEmptyState()
    data object Empty : MyStuffEmptyState()
}

/**
 * The empty my-stuff view's state: the pictures of the configured widget (atom.widget.myStuffEmptyImage,
 * GET widgets/<slug>), read when made; no widget configured, or one that failed to load, leaves the texts alone.
 * Its work ends when the view goes ([onViewDetached]).
 */
class MyStuffEmptyPresenter @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
    private val destinations: MainNavigationDestinationEvents,
) {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val _state = MutableStateFlow<MyStuffEmptyState>(MyStuffEmptyState.Loading)
    val state: StateFlow<MyStuffEmptyState> = _state.asStateFlow()
    private val loading: Job = scope.launch { load() }

    /** The call to action (browse, to add titles) was clicked: the main screen shows home, its browse page. */
    fun onCtaClicked() = destinations.send(MainActivityDestinations.Home)

    fun onViewDetached() {
        loading.cancel()
    }

    private suspend fun load() {
        val slug = configs.get().atom?.widget?.myStuffEmptyImage?.takeIf { it.isNotBlank() }
        if (slug == null) {
            _state.value = MyStuffEmptyState.Empty
            return
        }
        _state.value = try {
            val widget = api.get("widgets/$slug", MyStuffEmptyWidgetDto::class.java)
            MyStuffEmptyState.Content(MyStuffEmptyWidget(widget.imageUrlPortrait, widget.imageUrlLandscape))
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "my stuff widget $slug" }
            MyStuffEmptyState.Empty
        }
    }

    private companion object {
        const val TAG = "MyStuffEmpty"
    }
}

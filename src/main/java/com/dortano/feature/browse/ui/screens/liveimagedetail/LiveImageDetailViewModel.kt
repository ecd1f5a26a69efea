package com.dortano.feature.browse.ui.screens.liveimagedetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dortano.core.logging.Logger
import com.dortano.feature.pdp.data.PdpDetailsRepository
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The live image's details: its picture, title and synopsis; [failed] when they could not be read. */
data class LiveImageDetailState(
    val title: String? = null,
    val synopsis: String? = null,
    val imageUrl: String? = null,
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed interface LiveImageDetailEvent {
    data object Retry : LiveImageDetailEvent
    data object Close : LiveImageDetailEvent
}

sealed interface LiveImageDetailDestination {
    data object Back : LiveImageDetailDestination
}

/** The details of the catalogue node [ARG_SLUG] (read as the details page reads it), shown over its image. */
@HiltViewModel
class LiveImageDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: PdpDetailsRepository,
) : ViewModel<LiveImageDetailState, LiveImageDetailEvent, LiveImageDetailDestination>(LiveImageDetailState()) {

    private val slug: String = requireNotNull(savedStateHandle[ARG_SLUG]) { "no $ARG_SLUG" }

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: LiveImageDetailEvent) {
        when (event) {
            LiveImageDetailEvent.Retry -> load()
            LiveImageDetailEvent.Close -> navigate(LiveImageDetailDestination.Back)
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        val details = try {
            PdpItemDetails.from(repository.nodeBySlug(slug), slug)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "live image $slug failed to load" }
            null
        }
        updateState {
            details?.let { LiveImageDetailState(it.title, it.synopsis, it.imageUrl, loading = false) } ?: it.copy(loading = false, failed = true)
        }
    }

    companion object {
        const val ARG_SLUG = "slug"
        private const val TAG = "LiveImageDetail"
    }
}

/** Goes back from the live image's details. */
class LiveImageDetailNavigator @Inject constructor(private val fragment: Fragment) : Navigator<LiveImageDetailDestination> {
    override suspend fun navigate(target: LiveImageDetailDestination) {
        when (target) {
            LiveImageDetailDestination.Back -> fragment.findNavController().popBackStack()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class LiveImageDetailModule {
    @Binds
    abstract fun navigator(navigator: LiveImageDetailNavigator): Navigator<LiveImageDetailDestination>
}

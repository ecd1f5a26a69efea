package com.dortano.feature.immersive.ui.offers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dortano.feature.planpicker.datasource.PlanPickerRemoteDataSource
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/** One offer: a plan card's title and its price line. */
internal data class ImmersiveOffer(val title: String?, val headline: String?)

/** What the offers screen shows: the offers ([content]), and [feedback] while they load or when they failed. */
internal data class ImmersiveOffersUiState(val content: List<ImmersiveOffer> = emptyList(), val feedback: Feedback? = Feedback.Loading) {
    enum class Feedback { Loading, Failed }
}

internal sealed interface ImmersiveOffersEvent {
    data object OfferClicked : ImmersiveOffersEvent
    data object Retry : ImmersiveOffersEvent
}

internal sealed interface ImmersiveOffersDestination {
    /** The plan picker, where an offer is bought. */
    data object PlanPicker : ImmersiveOffersDestination
}

/**
 * The offers screen: the plans on sale (the plan picker's cards, every billing period), read when
 * the screen resumes, its layout changes or the user's consent changes; an offer picked opens the
 * plan picker.
 */
@HiltViewModel
internal class ImmersiveOffersViewModel @Inject constructor(
    private val plans: PlanPickerRemoteDataSource,
) : ViewModel<ImmersiveOffersUiState, ImmersiveOffersEvent, ImmersiveOffersDestination>(ImmersiveOffersUiState()) {

    override suspend fun onEvent(event: ImmersiveOffersEvent) {
        when (event) {
            ImmersiveOffersEvent.OfferClicked -> navigate(ImmersiveOffersDestination.PlanPicker)
            ImmersiveOffersEvent.Retry -> load()
        }
    }

    fun onConfigurationChanged() = reload()

    fun onResume() = reload()

    /** Nothing of the screen runs while it is paused (its player goes with its view). */
    fun onPause() = Unit

    fun onConsentUpdated() = reload()

    private fun reload() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        updateState { it.copy(feedback = if (it.content.isEmpty()) ImmersiveOffersUiState.Feedback.Loading else null) }
        val cards = try {
            plans.fetch(PlanPickerSection.None)
        } catch (e: IOException) {
            updateState { it.copy(feedback = ImmersiveOffersUiState.Feedback.Failed) }
            return
        }
        updateState { ImmersiveOffersUiState(cards.sections.flatMap { it.cards.orEmpty() }.map { ImmersiveOffer(it.title, it.billingHeadlineInfo) }, null) }
    }
}

/** Takes the offers screen on to the plan picker of the app's navigation graph. */
internal class ImmersiveOffersNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ImmersiveOffersDestination> {
    override suspend fun navigate(target: ImmersiveOffersDestination) {
        when (target) {
            ImmersiveOffersDestination.PlanPicker -> fragment.findNavController().navigate(R.id.planPicker)
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal object ImmersiveOffersModule {
    @Provides
    fun navigator(navigator: ImmersiveOffersNavigator): Navigator<ImmersiveOffersDestination> = navigator
}

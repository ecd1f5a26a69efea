package com.dortano.feature.useronboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.analytics.api.Analytics
import com.dortano.backend.sections.dto.ImageDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.RailDto
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.backend.useronboarding.dto.ChoicesDto
import com.dortano.backend.useronboarding.dto.GetOnboardingChoicesDto
import com.dortano.backend.useronboarding.dto.OnboardingChoicesDataDto
import com.dortano.backend.useronboarding.dto.OnboardingDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.useronboarding.model.ContentAsset
import com.dortano.feature.useronboarding.model.ContentData
import com.dortano.feature.useronboarding.model.ContentState
import com.dortano.feature.useronboarding.model.ReadyData
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The onboarding's content: the titles of the onboarding's group (GET "onboarding": its rails and
 * their titles, and the most that may be picked), the user's picks (at most that many), saved to
 * the backend (PUT "onboarding") to make the profile's collections of them. The top action leaves
 * the onboarding without picks.
 */
@HiltViewModel
class UserOnboardingViewModel @Inject constructor(
    private val api: BackendApi,
    private val labels: Labels,
    private val analytics: Analytics,
) : ViewModel() {

    private val data = MutableStateFlow<ContentData?>(null)
    private val events = Channel<ContentState>(Channel.BUFFERED)
    private val finish = MutableStateFlow(false)

    private var onboarding: OnboardingDto? = null
    private val selected = linkedSetOf<String>()
    private var layoutAnimated = false
    private var loading = false

    fun dataFlow(): Flow<ContentData> = data.filterNotNull()

    fun eventFlow(): Flow<ContentState> = events.receiveAsFlow()

    /** True once the onboarding is left without picks. */
    fun stateFlow(): Flow<Boolean> = finish

    fun load() {
        if (onboarding != null || loading) return
        loading = true
        events.trySend(ContentState.Loading(true))
        viewModelScope.launch {
            try {
                val loaded = api.get(PATH, GetOnboardingChoicesDto::class.java).data.onboarding
                onboarding = loaded
                publish(animate = false)
                events.send(if (assets(loaded).isEmpty()) ContentState.Empty else ContentState.Loading(false))
            } catch (e: IOException) {
                events.send(ContentState.Error(e.message ?: e.toString()))
            } finally {
                loading = false
            }
        }
    }

    /** Picks [asset], or unpicks it when picked; nothing more is picked past the onboarding's most. */
    fun onAssetSelected(asset: ContentAsset) {
        val max = onboarding?.maxOptions ?: return
        if (!selected.remove(asset.id)) {
            if (selected.size >= max) return
            selected += asset.id
        }
        publish(animate = true)
    }

    fun onAssetTapped(asset: ContentAsset) {
        analytics.track(UserOnboardingAnalyticsEvent.AssetTapped(asset.id))
    }

    fun selectedCount(): Int = selected.size

    /** The grid animates in the first time its data is shown. */
    fun shouldAnimateLayout(): Boolean = !layoutAnimated

    fun onDataBound() {
        layoutAnimated = true
    }

    fun onBackgroundReady() = Unit

    fun onConfigurationChanged() = publish(animate = false)

    /** Saves the picks; the collections of them are then made while the loading screen shows. */
    fun onSave() {
        val current = onboarding ?: return
        if (selected.isEmpty() || loading) return
        loading = true
        events.trySend(ContentState.Loading(true))
        viewModelScope.launch {
            try {
                api.put(PATH, OnboardingChoicesDataDto(ChoicesDto(selected.toList())), OnboardingChoicesDataDto::class.java, Any::class.java)
                events.send(ContentState.Loading(false))
                events.send(
                    ContentState.Ready(
                        collections = rails(current).mapNotNull { it.title },
                        selectedItems = selected.toList(),
                        maxSelection = current.maxOptions,
                        titleText = labels[LabelKeys.ACTION_LABEL],
                        isSaveEnabled = true,
                        maxCount = current.maxOptions,
                        data = ReadyData(ReadyData.Details(isFullScreen = true, loadingTimeMillis = current.loadingTime * MILLIS)),
                    ),
                )
            } catch (e: IOException) {
                events.send(ContentState.Loading(false))
                events.send(ContentState.Error(e.message ?: e.toString()))
            } finally {
                loading = false
            }
        }
    }

    /** The top action: the onboarding is left without picks. */
    fun onActionClicked() {
        finish.value = true
    }

    private fun publish(animate: Boolean) {
        val current = onboarding ?: return
        data.value = ContentData(
            assets = assets(current).map { it.copy(isSelected = it.id in selected) },
            titles = rails(current).mapNotNull { it.title },
            selectedCount = selected.size,
            maxCount = current.maxOptions,
            animate = animate,
            imageUrls = null,
        )
    }

    private fun rails(onboarding: OnboardingDto): List<RailDto> = onboarding.group.rails.orEmpty().filterIsInstance<RailDto>()

    private fun assets(onboarding: OnboardingDto): List<ContentAsset> = rails(onboarding).flatMap { it.items.orEmpty() }.mapNotNull { item ->
        when (item) {
            is ProgrammeDto -> ContentAsset(item.id, item.title.orEmpty(), item.images.imageUrl(), false)
            is SeriesDto -> ContentAsset(item.id, item.title.orEmpty(), item.images.imageUrl(), false)
            else -> null
        }
    }.distinctBy { it.id }

    private fun List<ImageDto>.imageUrl(): String? = firstNotNullOfOrNull { it.url }

    private companion object {
        const val PATH = "onboarding"
        const val MILLIS = 1000L
    }
}

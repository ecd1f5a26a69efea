package com.dortano.feature.profiles.ui.edit

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import age.AgeSection
import age.AgeSectionModel
import autoplay.AutoplayNextVideoSection
import avatar.AvatarSection
import com.dortano.backend.personas.dto.EditControlsRequest
import com.dortano.backend.personas.dto.EditPersonaRequest
import com.dortano.backend.personas.dto.EditPlaybackRequest
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.model.PersonaModel
import navigation.ProfilesEditProfileNavArgs
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import gender.GenderSection
import gender.GenderSectionModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import language.LanguageSection
import language.LanguageSectionModel
import maturityrating.MaturityRatingEvent
import maturityrating.MaturityRatingSection
import name.NameSectionModel
import pin.PinSection
import pin.PinSectionEvent
import placeholder.PlaceholderItem
import profilename.NameSection
import restrictprofilecreation.RestrictProfileCreationEvent
import sectionadapter.SectionItem
import staticsections.DividerSection
import staticsections.HeaderSection
import zip.ZipCodeSectionModel
import zipcode.ZipCodeSection

/**
 * Edits the persona of the screen's arguments ([ProfilesEditProfileNavArgs.ARG_PROFILE_ID]) as the
 * backend lists it: its avatar and name, then what the persona holds of its settings (maturity
 * rating, display language, year of birth, gender, zip code, PIN, autoplay), shown as they are.
 * A new name or display language is saved on the backend (PUT personas/<id>); the backend's refusal comes back as a
 * message. The avatar is chosen in the avatar selector, which saves it; the year of birth, gender
 * and zip code in their data capture steps, which save them; autoplay is saved in the persona's
 * playback settings, the maturity rating and the profile creation restriction in its controls (the same PUT). Settings that
 * these edit requests do not carry are not changed from here.
 */
@HiltViewModel
class ProfilesEditProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
    private val moshi: Moshi,
    private val labels: Labels,
) : ViewModel() {

    private val profileId: String = checkNotNull(savedStateHandle[ProfilesEditProfileNavArgs.ARG_PROFILE_ID])

    private val _stateFlow = MutableStateFlow(ProfilesEditProfileSectionState(null, false, emptyList(), ""))

    /**
     * The screen's state; each time the screen shows again (e.g. back from the avatar selector) the
     * persona is read anew, as a screen opened over it may have changed it (or its first read failed).
     */
    val stateFlow: Flow<ProfilesEditProfileSectionState> = _stateFlow.onSubscription {
        if (requests == 0) load()
    }

    private val events = Channel<ProfilesEditProfileEvents>(Channel.BUFFERED)
    val eventsFlow: Flow<ProfilesEditProfileEvents> = events.receiveAsFlow()

    private var persona: PersonaDto? = null

    /** Whether the screen may show that a request is under way (not while its transitions run). */
    private var showLoading = false

    /** Requests to the backend under way. */
    private var requests = 0

    init {
        load()
    }

    private fun load() = request {
        val found = personasRemoteDataSource.fetch().personas.firstOrNull { it.id == profileId }
        if (found == null) {
            events.send(ProfilesEditProfileEvents.ShowAlert(PROFILE_NOT_FOUND))
        } else {
            persona = found
        }
    }

    /** Retries the load when the connection comes back and the persona is not loaded yet. */
    fun onConnectionRetry() {
        if (persona == null && requests == 0) load()
    }

    fun setLoading(isLoading: Boolean) {
        showLoading = isLoading
        publish()
    }

    /** No section of this screen is locked behind the account's password. */
    fun unlockSection(sectionId: Int) {
        Log.d(TAG, "section $sectionId is not locked")
    }

    fun onBack() {
        events.trySend(ProfilesEditProfileEvents.HideKeyboard)
        events.trySend(ProfilesEditProfileEvents.ShowDialog(true, null))
    }

    /** The avatar of [persona] clicked: another is chosen (see [selectAvatar]). */
    fun handleAvatarEditClick(persona: PersonaModel, view: ProfileAvatarView?) = selectAvatar()

    fun selectAvatar(persona: PersonaModel, view: ProfileAvatarView?) = selectAvatar()

    /** Chooses another avatar: the picker starts at the current one. */
    fun selectAvatar() {
        val current = persona ?: return
        val avatar = AvatarModel.of(PersonaModel.from(current))
        events.trySend(ProfilesEditProfileEvents.OpenPicker(current.id, current.displayName, listOf(avatar), current.avatar?.id))
    }

    /** Renames the persona to the trimmed [name]; a blank name or the same name is not sent. */
    fun onNameChanged(name: String) {
        val current = persona ?: return
        val trimmed = name.trim()
        events.trySend(ProfilesEditProfileEvents.HideKeyboard)
        if (trimmed.isEmpty() || trimmed == current.displayName || requests > 0) return
        request {
            persona = personasRemoteDataSource.edit(current.id, EditPersonaRequest(trimmed, null, null))
        }
    }

    fun onNameChanged(event: NameSectionModel.NameSectionEvent) = handleNameSectionEvents(event)

    fun handleNameSectionEvents(event: NameSectionModel.NameSectionEvent) = when (event) {
        is NameSectionModel.NameSectionEvent.NameChanged -> onNameChanged(event.name)
    }

    /** Saves [rating] as the persona's maturity rating (its controls). */
    fun onMaturityRatingSelected(rating: String) {
        val current = persona ?: return
        request { persona = personasRemoteDataSource.editControls(current.id, EditControlsRequest(rating, null, null)) }
    }

    fun onMaturityRatingSelected(event: MaturityRatingEvent) = handleMaturityRatingEvents(event)

    fun handleMaturityRatingEvents(event: MaturityRatingEvent) = when (event) {
        is MaturityRatingEvent.RatingSelected -> onMaturityRatingSelected(event.rating)
    }

    /** Saves [language] as the persona's display language. */
    fun onLanguageSelected(language: String) {
        val current = persona ?: return
        request { persona = personasRemoteDataSource.edit(current.id, EditPersonaRequest(null, null, language)) }
    }

    fun onLanguageSelected(event: LanguageSectionModel.LanguageSettingsSectionEvent) = handleLanguageSectionEvents(event)

    fun handleLanguageSectionEvents(event: LanguageSectionModel.LanguageSettingsSectionEvent) = when (event) {
        is LanguageSectionModel.LanguageSettingsSectionEvent.LanguageSelected -> onLanguageSelected(event.language)
    }

    /** The year of birth, gender and zip code are each changed in their data capture step. */
    fun onAge(event: AgeSectionModel.AgeSectionEvent) = handleAgeSectionEvents(event)

    fun handleAgeSectionEvents(event: AgeSectionModel.AgeSectionEvent) = when (event) {
        is AgeSectionModel.AgeSectionEvent.Edit -> openDataCapture(ProfilesEditProfileEvents.DataCaptureStep.BirthYear)
    }

    fun onGenderSelected(event: GenderSectionModel.GenderSectionEvent) = handleGenderEvents(event)

    fun handleGenderEvents(event: GenderSectionModel.GenderSectionEvent) = when (event) {
        is GenderSectionModel.GenderSectionEvent.Edit -> openDataCapture(ProfilesEditProfileEvents.DataCaptureStep.Gender)
    }

    fun onZipCodeChanged(event: ZipCodeSectionModel.ZipCodeSectionEvent) = handleZipCodeEvents(event)

    fun handleZipCodeEvents(event: ZipCodeSectionModel.ZipCodeSectionEvent) = when (event) {
        is ZipCodeSectionModel.ZipCodeSectionEvent.Edit -> openDataCapture(ProfilesEditProfileEvents.DataCaptureStep.ZipCode)
    }

    private fun openDataCapture(step: ProfilesEditProfileEvents.DataCaptureStep) {
        val current = persona ?: return
        events.trySend(ProfilesEditProfileEvents.OpenDataCapture(current.id, step))
    }

    fun onPinSelected(isPinProtected: Boolean) = notCarried("PIN")

    fun onPinSelected(event: PinSectionEvent) = handlePinEvents(event)

    fun handlePinEvents(event: PinSectionEvent) = when (event) {
        is PinSectionEvent.PinSelected -> onPinSelected(event.isPinProtected)
    }

    /** Saves whether creating a profile on the account asks for this persona's PIN (its controls). */
    fun onRestrictProfileCreationEvent(event: RestrictProfileCreationEvent) {
        val current = persona ?: return
        when (event) {
            is RestrictProfileCreationEvent.Restrict -> request {
                persona = personasRemoteDataSource.editControls(current.id, EditControlsRequest(null, null, event.restricted))
            }
        }
    }

    /** Saves whether the next video plays on its own ([newState]) in the persona's playback settings. */
    fun onChangeAutoplayNextVideoState(newState: Boolean) {
        val current = persona ?: return
        if (newState == current.autoplay?.autoplay || requests > 0) return
        request {
            persona = personasRemoteDataSource.editPlayback(current.id, EditPlaybackRequest(newState, null, null))
        }
    }

    fun onAutoplayNextVideoChanged(newState: Boolean) = onChangeAutoplayNextVideoState(newState)

    fun onAutoplayPreviewsChanged(enabled: Boolean, language: String?) = notCarried("autoplay previews")

    fun onChangeAutoplayPreviewsState(newState: Boolean, language: String?) = onAutoplayPreviewsChanged(newState, language)

    fun onDemoDownloadClicked() = notCarried("downloads demo")

    fun selectPlaceholder(event: PlaceholderItem.Event) = notCarried("profile layout")

    private fun notCarried(setting: String) {
        Log.w(TAG, "$setting is not a setting this screen can change")
    }

    /** Runs [block] against the backend; its failure comes back as a message. */
    private fun request(block: suspend () -> Unit) {
        requests++
        publish()
        viewModelScope.launch {
            try {
                block()
            } catch (e: IOException) {
                events.send(ProfilesEditProfileEvents.ShowMessage(MESSAGE_ERROR, errorMessage(e)))
            } finally {
                requests--
                publish()
            }
        }
    }

    private fun publish() {
        val current = persona
        val model = current?.let(PersonaModel::from)
        _stateFlow.value = ProfilesEditProfileSectionState(
            avatar = model?.let(AvatarModel::of),
            isLoading = showLoading && requests > 0,
            items = if (current == null || model == null) emptyList() else items(current, model),
            title = labels[LabelKeys.editProfileTitle],
        )
    }

    private fun items(persona: PersonaDto, model: PersonaModel): List<SectionItem> = buildList {
        add(HeaderSection.Item(persona.displayName))
        add(AvatarSection.Item(AvatarModel.of(model), model.type, model))
        add(NameSection.Item(persona.displayName))
        persona.controls?.let { controls ->
            (controls.maturityRatingLabel ?: controls.maturityRating)?.let { add(MaturityRatingSection.Item(it)) }
        }
        add(DividerSection.Item)
        (persona.displayLanguageLabel ?: persona.displayLanguage)?.let { add(LanguageSection.Item(it)) }
        persona.dataCapture?.birthYear?.let { add(AgeSection.Item(it)) }
        persona.dataCapture?.gender?.let { add(GenderSection.Item(it)) }
        persona.dataCapture?.zipCode?.let { add(ZipCodeSection.Item(it)) }
        persona.controls?.let { add(PinSection.Item(if (it.pinProtected) ON else OFF)) }
        persona.autoplay?.autoplay?.let { add(AutoplayNextVideoSection.Item(if (it) ON else OFF, it)) }
    }

    /** The backend's error code (e.g. DUPLICATE_DISPLAY_NAME) when it sent one, else the failure. */
    private fun errorMessage(e: IOException): String {
        val body = (e as? BackendApi.HttpException)?.body ?: return e.message ?: e.toString()
        val error = runCatching { moshi.adapter(Map::class.java).fromJson(body)?.get("error") as? String }.getOrNull()
        return error ?: e.message ?: e.toString()
    }

    private companion object {
        const val TAG = "ProfilesEditProfile"
        const val PROFILE_NOT_FOUND = "PROFILE_NOT_FOUND"
        const val MESSAGE_ERROR = "error"
        const val ON = "on"
        const val OFF = "off"
    }
}

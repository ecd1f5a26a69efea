package com.dortano.feature.profiles.ui.createedit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.appsettings.configurations.Configurations
import com.dortano.backend.personas.dto.AddPersonaRequest
import com.dortano.backend.personas.dto.EditDataCaptureRequest
import com.dortano.backend.personas.dto.EditPersonaRequest
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.createedit.ageselector.AgeSelectorEvent
import com.dortano.feature.profiles.ui.createedit.ageselector.AgeSelectorState
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorNavArgs
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorState
import com.dortano.feature.profiles.ui.createedit.datacapture.birth.BirthEvent
import com.dortano.feature.profiles.ui.createedit.datacapture.birth.BirthState
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ZipEvent
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ZipState
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.DataCaptureBirthYearModel
import com.dortano.feature.profiles.ui.model.DataCaptureGenderModel
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.createedit.name.NameEvent
import com.dortano.feature.profiles.ui.createedit.name.NameState
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.extensions.SizeClass
import com.selnelix.profiles.createedit.datacapture.gender.CaptureState
import com.selnelix.profiles.createedit.datacapture.gender.GenderCaptureEvent
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The create/edit profile journey, shared by its screens (scoped to the journey's navigation
 * graph): the profile's name as typed, and creating the profile (or renaming the one edited, whose
 * name it shows first) on the backend once the user goes on from the name; and the avatar
 * selector: the backend's avatars, the one chosen, and saving it for the profile edited.
 *
 * A profile being created goes from its name through its steps, each one's choice kept here: its
 * type (the age selector), then its data capture (year of birth, gender, zip code; each may be
 * skipped), and is created on the backend with all of them at the last step. A profile edited
 * opens a data capture step on its own (from its edit screen), which saves its choice at once.
 */
@HiltViewModel
class CreateEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
    private val moshi: Moshi,
    private val configs: Configs,
) : ViewModel() {

    private val args = CreateEditNameFragmentArgs(savedStateHandle.get<String>(CreateEditNameFragmentArgs.ARG_PROFILE_ID))

    private val _state = MutableLiveData(
        NameState(
            persona = PersonaModel(args.profileId().orEmpty(), "", PersonaModel.PersonaType.Adult, false, null),
            isNewProfile = args.mode() == CreateEditNameFragmentArgs.Mode.Create,
            name = "",
            imeAction = NameState.ImeAction.Done,
        ),
    )
    val state: LiveData<NameState> = _state

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _events = EventLiveData<NameEvent>()
    val events: LiveData<NameEvent> = _events

    /** The size class of the window the journey is shown in; null while detached. */
    var sizeClass: SizeClass? = null
        private set

    /** The avatar the profile has (the selector's argument); null: none yet. */
    private val currentAvatarId: String? = savedStateHandle[AvatarSelectorNavArgs.ARG_CURRENT_AVATAR]

    private val _avatarSelectorState = MutableLiveData<AvatarSelectorState>()

    /** The avatar selector's state; the avatars are asked of the backend when it is first read. */
    val avatarSelectorState: LiveData<AvatarSelectorState>
        get() = _avatarSelectorState.also { if (!avatarsRequested) loadAvatars() }
    private var avatarsRequested = false

    private val _avatarSelectorEvents = EventLiveData<AvatarSelectorEvent>()
    val avatarSelectorEvents: LiveData<AvatarSelectorEvent> = _avatarSelectorEvents

    /** The carousel's page of the chosen avatar, kept for the shared element back. */
    private var carouselPosition: Int? = null

    /** The avatar the carousel shows (focused), and the one to show again after its layout changed. */
    private var currentAvatarPosition: Int? = null
    private var pendingAvatarPosition: Int? = null
    private var positionRestorePending = false

    init {
        args.profileId()?.let(::loadProfile)
    }

    private fun loadProfile(id: String) {
        _loading.value = true
        viewModelScope.launch {
            try {
                val persona = personasRemoteDataSource.fetch().personas.firstOrNull { it.id == id }
                if (persona == null) {
                    _events.value = NameEvent.Error(PROFILE_NOT_FOUND)
                } else {
                    val model = PersonaModel.from(persona)
                    _state.value = _state.value?.copy(persona = model, name = model.displayName)
                    personaType = model.type
                    savedCapture = persona.dataCapture
                    birthYear = persona.dataCapture?.birthYear
                    gender = persona.dataCapture?.gender
                    zipCode = persona.dataCapture?.zipCode.orEmpty()
                    publishSteps()
                }
            } catch (e: IOException) {
                _events.value = NameEvent.Error(errorMessage(e))
            } finally {
                _loading.value = false
            }
        }
    }

    /** A change of size class lays the avatar carousel out anew: it goes back to the avatar it showed. */
    fun updateWindowSize(sizeClass: SizeClass?) {
        if (this.sizeClass != null && sizeClass != this.sizeClass) {
            positionRestorePending = true
            pendingAvatarPosition = currentAvatarPosition
        }
        this.sizeClass = sizeClass
    }

    private fun loadAvatars() {
        avatarsRequested = true
        viewModelScope.launch {
            try {
                val avatars = personasRemoteDataSource.avatars().avatarList.map(AvatarModel::from)
                val selected = avatars.indexOfFirst { it.getId() == currentAvatarId }.coerceAtLeast(0)
                _avatarSelectorState.value = AvatarSelectorState(
                    items = avatars,
                    selectedAvatarPosition = selected,
                    defaultPosition = selected,
                    isTitleHidden = avatars.all { it.getCharacter() == null },
                    shouldClose = false,
                    buttonType = buttonType(avatars.getOrNull(selected)),
                )
            } catch (e: IOException) {
                avatarsRequested = false
                _avatarSelectorEvents.value = AvatarSelectorEvent.ShowToast
            }
        }
    }

    /** A new profile goes on with its avatar; an edited one saves it once it differs from the one it has. */
    private fun buttonType(selected: AvatarModel?): AvatarSelectorState.ButtonType = when {
        args.mode() == CreateEditNameFragmentArgs.Mode.Create -> AvatarSelectorState.ButtonType.Labeled
        selected != null && selected.getId() != currentAvatarId -> AvatarSelectorState.ButtonType.Done
        else -> AvatarSelectorState.ButtonType.Hidden
    }

    /** The profile's avatar tapped: on to the avatar selector (open again after it closed). */
    fun onAvatarClicked() {
        _avatarSelectorState.value?.let { _avatarSelectorState.value = it.copy(shouldClose = false) }
        _events.value = NameEvent.AvatarSelect
    }

    /** Chooses [avatar] of the selector's avatars. */
    fun selectAvatar(avatar: AvatarModel) {
        val state = _avatarSelectorState.value ?: return
        val position = state.items.indexOf(avatar).takeIf { it >= 0 } ?: return
        _avatarSelectorState.value = state.copy(selectedAvatarPosition = position, buttonType = buttonType(avatar))
    }

    /**
     * Saves the chosen avatar for the profile edited (PUT personas/<id>), then closes the selector;
     * a failure is told to the user. A new profile shows it from then on and takes it when it is created.
     */
    fun onActionButtonClicked() {
        val state = _avatarSelectorState.value ?: return
        val avatar = state.items.getOrNull(state.selectedAvatarPosition) ?: return
        val profileId = args.profileId()
        if (profileId == null || args.mode() == CreateEditNameFragmentArgs.Mode.Create) {
            _state.value = _state.value?.let { it.copy(persona = it.persona.copy(avatarColor = avatar.getDominantColor(), avatarModel = avatar)) }
            _avatarSelectorState.value = state.copy(shouldClose = true)
            return
        }
        if (_loading.value) return
        _loading.value = true
        viewModelScope.launch {
            try {
                personasRemoteDataSource.edit(profileId, EditPersonaRequest(null, avatar.getId(), null))
                _avatarSelectorState.value = state.copy(shouldClose = true)
            } catch (e: IOException) {
                _avatarSelectorEvents.value = AvatarSelectorEvent.ShowToast
            } finally {
                _loading.value = false
            }
        }
    }

    fun getCarouselPosition(): Int? = carouselPosition

    fun setCarouselPosition(position: Int) {
        carouselPosition = position
    }

    fun setCurrentAvatarPosition(position: Int) {
        currentAvatarPosition = position
    }

    fun getPendingAvatarPosition(): Int? = pendingAvatarPosition

    fun setPendingAvatarPosition(position: Int?) {
        pendingAvatarPosition = position
    }

    fun isPositionRestorePending(): Boolean = positionRestorePending

    fun setPositionRestorePending(pending: Boolean) {
        positionRestorePending = pending
    }

    fun updateName(name: String) {
        val current = _state.value ?: return
        if (current.name != name) _state.value = current.copy(name = name)
    }

    /**
     * Goes on from the name: a new profile takes the trimmed name on to its next steps (it is
     * created at the last one), an edited one is renamed to it. Nothing happens for a blank name or
     * while a request is under way.
     */
    fun onContinue() {
        val current = _state.value ?: return
        val name = current.name.trim()
        if (name.isEmpty() || _loading.value) return
        if (current.isNewProfile) {
            val draft = current.persona.copy(displayName = name)
            _state.value = current.copy(persona = draft, name = name)
            publishSteps()
            _events.value = NameEvent.ProfileCreated(draft, isNewProfile = true)
            return
        }
        _loading.value = true
        viewModelScope.launch {
            try {
                val saved = personasRemoteDataSource.edit(current.persona.id, EditPersonaRequest(name, null, null))
                val persona = PersonaModel.from(saved)
                _state.value = current.copy(persona = persona, name = persona.displayName)
                _events.value = NameEvent.ProfileCreated(persona, isNewProfile = false)
            } catch (e: IOException) {
                _events.value = NameEvent.Error(errorMessage(e))
            } finally {
                _loading.value = false
            }
        }
    }

    /** The backend's error code (e.g. DUPLICATE_DISPLAY_NAME) when it sent one, else the failure. */
    private fun errorMessage(e: IOException): String {
        val body = (e as? BackendApi.HttpException)?.body ?: return e.message ?: e.toString()
        val error = runCatching { moshi.adapter(Map::class.java).fromJson(body)?.get("error") as? String }.getOrNull()
        return error ?: e.message ?: e.toString()
    }


    // ---- The steps of a profile being created after its name, each also opened on its own for a
    // profile edited: its type, year of birth, gender and zip code.

    private val isNewProfile: Boolean get() = args.mode() == CreateEditNameFragmentArgs.Mode.Create

    private var personaType: PersonaModel.PersonaType? = null
    private var birthYear: String? = null
    private var gender: String? = null
    private var zipCode: String = ""

    /** The data capture of the profile edited as the backend has it. */
    private var savedCapture: PersonaDto.DataCapture? = null

    private val _ageState = MutableLiveData<AgeSelectorState>()
    private val _ageEvents = EventLiveData<AgeSelectorEvent>()
    private val _birthState = MutableLiveData<BirthState>()
    private val _birthEvents = EventLiveData<BirthEvent>()
    private val _genderState = MutableLiveData<CaptureState>()
    private val _genderEvents = EventLiveData<GenderCaptureEvent>()
    private val _zipState = MutableLiveData<ZipState>()
    private val _zipEvents = EventLiveData<ZipEvent>()

    fun stateLiveData(): LiveData<AgeSelectorState> = _ageState

    fun eventsLiveData(): LiveData<AgeSelectorEvent> = _ageEvents

    internal val birthState: LiveData<BirthState> = _birthState
    val birthEvent: LiveData<BirthEvent> = _birthEvents
    internal val genderState: LiveData<CaptureState> = _genderState
    val genderEvents: LiveData<GenderCaptureEvent> = _genderEvents
    val zipState: LiveData<ZipState> = _zipState
    val zipEvents: LiveData<ZipEvent> = _zipEvents

    init {
        publishSteps()
    }

    /** The profile as the steps show it: as named so far, of the type chosen. */
    private fun profile(): PersonaModel {
        val persona = _state.value!!.persona
        return persona.copy(type = personaType ?: persona.type)
    }

    private fun dataCapture(): Configurations.Profiles.DataCapture =
        configs.get().profiles?.dataCapture ?: Configurations.Profiles.DataCapture()

    private fun publishSteps() {
        val profile = profile()
        _ageState.value = AgeSelectorState(profile, personaType.takeIf { isNewProfile })
        val currentYear = Year.now().value
        val bounds = dataCapture()
        val years = (currentYear - bounds.minAllowedAge downTo currentYear - bounds.maxAllowedAge)
            .map { DataCaptureBirthYearModel(it.toString(), it.toString() == birthYear) }
        _birthState.value = BirthState(
            profile = profile,
            isNewProfile = isNewProfile,
            birthYears = years,
            buttonType = when {
                !isNewProfile -> BirthState.ButtonType.Done
                birthYear != null -> BirthState.ButtonType.Next
                else -> BirthState.ButtonType.Skip
            },
            isButtonSelected = birthYear != null,
        )
        _genderState.value = CaptureState(
            persona = profile,
            personaType = profile.type,
            genders = bounds.gender.map { DataCaptureGenderModel(it.value, it.label, it.value == gender) },
            selectedGender = gender,
            buttonType = when {
                !isNewProfile -> CaptureState.ButtonType.Done
                gender != null -> CaptureState.ButtonType.Next
                else -> CaptureState.ButtonType.Skip
            },
        )
        val zipValid = ZIP_CODE.matches(zipCode)
        _zipState.value = ZipState(
            profile = profile,
            isNewProfile = isNewProfile,
            zipCode = zipCode,
            action = if (zipValid) ZipState.Action.Done else ZipState.Action.Skip,
            isValid = zipValid,
        )
    }

    /** The profile created is of [type] (adult, teen or kid). */
    fun selectPersona(type: PersonaModel.PersonaType) {
        personaType = type
        publishSteps()
    }

    /** On from the age selector once a type is chosen. */
    fun onAgeContinueClick() {
        if (personaType == null) return
        _ageEvents.value = AgeSelectorEvent.Navigate
    }

    /** Chooses the year of [model]; choosing it again leaves the year unchosen. */
    internal fun onBirthYearSelected(model: DataCaptureBirthYearModel) {
        birthYear = model.getValue().takeUnless { it == birthYear }
        publishSteps()
    }

    /** On from the year of birth: to the next step, or (editing) the year saved. */
    fun onBirthContinueClick() {
        if (isNewProfile) {
            _birthEvents.value = BirthEvent.NavigateNext
            return
        }
        saveCapture(birthYear == savedCapture?.birthYear, EditDataCaptureRequest(birthYear, null, null), { _birthEvents.value = BirthEvent.NavigateNext }) {
            _birthEvents.value = BirthEvent.ShowDialog(profile(), listOf(it))
        }
    }

    /** Whether the profile is a kid's. */
    fun isKidsProfile(): Boolean = profile().type == PersonaModel.PersonaType.Kid

    /** Chooses the gender of [model] (one of those the backend offers); choosing it again leaves it unchosen. */
    internal fun onGenderSelected(model: DataCaptureGenderModel) {
        gender = model.value.takeUnless { it == gender }
        publishSteps()
    }

    /** On from the gender: to the next step, or (editing) the gender saved; a failure stays on the step. */
    fun onGenderContinueClicked() {
        if (isNewProfile) {
            _genderEvents.value = GenderCaptureEvent.NextStep
            return
        }
        saveCapture(gender == savedCapture?.gender, EditDataCaptureRequest(null, gender, null), { _genderEvents.value = GenderCaptureEvent.NextStep }) {
            Logger.warn(TAG) { "gender not saved: $it" }
        }
    }

    fun onZipChanged(zipCode: String) {
        if (zipCode == this.zipCode) return
        this.zipCode = zipCode
        publishSteps()
    }

    /**
     * On from the zip code, which must be five digits when one is typed: a profile being created is
     * created with all its steps' choices; an edited one's zip code is saved. A refusal closes the step
     * with the backend's reason.
     */
    fun onZipContinueClicked() {
        val valid = ZIP_CODE.matches(zipCode)
        if ((zipCode.isNotEmpty() && !valid) || _loading.value) return
        if (!isNewProfile) {
            saveCapture(zipCode.isEmpty() || zipCode == savedCapture?.zipCode, EditDataCaptureRequest(null, null, zipCode),
                { _zipEvents.value = ZipEvent.Completed(profile()) }) { _zipEvents.value = ZipEvent.Dismissed(it) }
            return
        }
        val draft = profile()
        _loading.value = true
        viewModelScope.launch {
            try {
                val type = PersonaDto.PersonaType.valueOf(draft.type.name)
                var created = personasRemoteDataSource.create(AddPersonaRequest(draft.displayName, type, chosenAvatarId(), birthYear))
                if (gender != null || valid) {
                    created = try {
                        personasRemoteDataSource.editDataCapture(created.id, EditDataCaptureRequest(null, gender, zipCode.takeIf { valid }))
                    } catch (e: IOException) {
                        Logger.warn(TAG) { "data capture not saved: ${errorMessage(e)}" }
                        created
                    }
                }
                _zipEvents.value = ZipEvent.Completed(PersonaModel.from(created))
            } catch (e: IOException) {
                _zipEvents.value = ZipEvent.Dismissed(errorMessage(e))
            } finally {
                _loading.value = false
            }
        }
    }

    /** The avatar chosen in the avatar selector for the profile being created; null: none. */
    private fun chosenAvatarId(): String? = profile().getAvatar()?.getId()

    /** Saves [request] for the profile edited, then [onSaved]; [unchanged]: nothing to save. */
    private fun saveCapture(unchanged: Boolean, request: EditDataCaptureRequest, onSaved: () -> Unit, onFailed: (String) -> Unit) {
        if (unchanged) return onSaved()
        if (_loading.value) return
        val id = args.profileId() ?: return
        _loading.value = true
        viewModelScope.launch {
            try {
                savedCapture = personasRemoteDataSource.editDataCapture(id, request).dataCapture
                onSaved()
            } catch (e: IOException) {
                onFailed(errorMessage(e))
            } finally {
                _loading.value = false
            }
        }
    }

    private companion object {
        const val PROFILE_NOT_FOUND = "PROFILE_NOT_FOUND"
        const val TAG = "CreateEdit"

        /** A zip code: five digits. */
        val ZIP_CODE = Regex("\\d{5}")
    }

    /** Delivers each value once, so a navigation is not repeated when the view is made again. */
    private class EventLiveData<T : Any> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }

        override fun setValue(value: T?) {
            pending = true
            super.setValue(value)
        }
    }
}

package com.dortano.feature.profiles.ui.createedit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.backend.personas.dto.AddPersonaRequest
import com.dortano.backend.personas.dto.EditPersonaRequest
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorEvent
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorNavArgs
import com.dortano.feature.profiles.ui.createedit.avatarselector.AvatarSelectorState
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.createedit.name.NameEvent
import com.dortano.feature.profiles.ui.createedit.name.NameState
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.extensions.SizeClass
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The create/edit profile journey, shared by its screens (scoped to the journey's navigation
 * graph): the profile's name as typed, and creating the profile (or renaming the one edited, whose
 * name it shows first) on the backend once the user goes on from the name; and the avatar
 * selector: the backend's avatars, the one chosen, and saving it for the profile edited.
 */
@HiltViewModel
class CreateEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
    private val moshi: Moshi,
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

    /** Chooses [avatar] of the selector's avatars. */
    fun selectAvatar(avatar: AvatarModel) {
        val state = _avatarSelectorState.value ?: return
        val position = state.items.indexOf(avatar).takeIf { it >= 0 } ?: return
        _avatarSelectorState.value = state.copy(selectedAvatarPosition = position, buttonType = buttonType(avatar))
    }

    /**
     * Saves the chosen avatar for the profile edited (PUT personas/<id>), then closes the selector;
     * a failure is told to the user. A new profile takes it when it is created.
     */
    fun onActionButtonClicked() {
        val state = _avatarSelectorState.value ?: return
        val avatar = state.items.getOrNull(state.selectedAvatarPosition) ?: return
        val profileId = args.profileId()
        if (profileId == null || args.mode() == CreateEditNameFragmentArgs.Mode.Create) {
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
     * Goes on from the name: a new profile is created under the trimmed name, an edited one is
     * renamed to it. Nothing happens for a blank name or while a request is under way.
     */
    fun onContinue() {
        val current = _state.value ?: return
        val name = current.name.trim()
        if (name.isEmpty() || _loading.value) return
        _loading.value = true
        viewModelScope.launch {
            try {
                val saved = if (current.isNewProfile) {
                    personasRemoteDataSource.create(AddPersonaRequest(name, PersonaDto.PersonaType.Adult, null, null))
                } else {
                    personasRemoteDataSource.edit(current.persona.id, EditPersonaRequest(name, null, null))
                }
                val persona = PersonaModel.from(saved)
                _state.value = current.copy(persona = persona, name = persona.displayName)
                _events.value = NameEvent.ProfileCreated(persona, isNewProfile = current.isNewProfile)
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

    private companion object {
        const val PROFILE_NOT_FOUND = "PROFILE_NOT_FOUND"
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

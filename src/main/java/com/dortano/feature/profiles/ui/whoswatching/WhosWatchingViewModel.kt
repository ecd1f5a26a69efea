package com.dortano.feature.profiles.ui.whoswatching

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.model.PersonaModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import titles.TitleItem

/**
 * The who's-watching screen: the account's personas, one of which the user picks to watch as.
 * Picking one makes it the current persona and goes home (a kid's persona to the kids' home).
 */
@HiltViewModel
class WhosWatchingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
    private val currentPersonaDataSource: CurrentPersonaDataSource,
    private val updateAndSetPersona: UpdateAndSetPersona,
) : ViewModel() {

    private val navArgs = WhosWatchingNavArgs(savedStateHandle.get<String>(WhosWatchingNavArgs.ARG_PERSONA_ID))

    private val _destination = EventLiveData<WhosWatchingDestination>()
    val destination: LiveData<WhosWatchingDestination> = _destination

    private val _state = MutableLiveData<WhosWatchingState>()
    val state: LiveData<WhosWatchingState> = _state

    private var personas: List<PersonaDto> = emptyList()
    private var loaded = false
    private var loading: Job? = null

    var selectedPosition: Int?
        get() = savedStateHandle[KEY_SELECTED_POSITION]
        private set(value) {
            savedStateHandle[KEY_SELECTED_POSITION] = value
        }

    /** The colour of the page in focus, kept for the screens this one opens. */
    val backgroundColor: Int?
        get() = savedStateHandle[KEY_BACKGROUND_COLOR]

    /** Shared element transitions run when the screen was opened from a persona's avatar. */
    val isTransitionEnabled: Boolean get() = navArgs.personaId != null

    /** The data settings screen is opened from here as part of the profile journey. */
    val dataSettingsArgs: Bundle get() = Bundle().apply { putString(ARG_ORIGIN, ORIGIN_WHOS_WATCHING) }

    fun onScreenCreated() {
        if (!loaded) loadPersonas()
    }

    /** Coming back to the screen (e.g. after a profile was created) shows the personas anew. */
    fun onScreenStarted() {
        if (loaded) loadPersonas()
    }

    private fun loadPersonas() {
        loading = viewModelScope.launch {
            val fetched = try {
                personasRemoteDataSource.fetch().personas
            } catch (e: IOException) {
                // Without the list only the personas known already are shown.
                personas
            }
            personas = fetched
            loaded = true
            val models = fetched.map(PersonaModel::from)
            val preselectedId = navArgs.personaId ?: currentPersonaDataSource.get()?.id
            val position = selectedPosition ?: models.indexOfFirst { it.id == preselectedId }.coerceAtLeast(0)
            _state.value = WhosWatchingState(
                items = models.map(::AvatarItem) + TitleItem,
                selectedPosition = position,
                isSwitchingProfile = _state.value?.isSwitchingProfile ?: false,
            )
        }
    }

    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setSwitchingProfile(isSwitchingProfile: Boolean) {
        _state.value?.let { _state.value = it.copy(isSwitchingProfile = isSwitchingProfile) }
    }

    fun setBackgroundColor(color: Int?) {
        savedStateHandle[KEY_BACKGROUND_COLOR] = color
    }

    /**
     * Makes [profile] the current persona and goes to its home; [onDone] runs once that is done.
     * A persona protected by a PIN asks for its PIN first.
     */
    fun selectProfile(profile: PersonaModel, onDone: () -> Unit) {
        val persona = personas.firstOrNull { it.id == profile.id }
        if (persona?.controls?.pinProtected == true) {
            _destination.value = WhosWatchingDestination.VerifyProfilePin(
                personaId = persona.id,
                action = WhosWatchingDestination.VerifyProfilePin.VerifyProfilePinAction.SetPersona,
            )
            onDone()
            return
        }
        setPersona(profile, onDone)
    }

    private fun setPersona(profile: PersonaModel, onDone: () -> Unit) {
        val persona = personas.firstOrNull { it.id == profile.id }
        if (persona == null) {
            onDone()
            return
        }
        updateAndSetPersona.update(persona, false)
        _destination.value = if (profile.type == PersonaModel.PersonaType.Kid) {
            WhosWatchingDestination.KidsGarden(profile)
        } else {
            WhosWatchingDestination.Home(profile)
        }
        onDone()
    }

    /** Selects the persona with [personaId] once its PIN was verified, from the personas as the load under way gives them. */
    fun selectPersona(personaId: String, onDone: () -> Unit) {
        viewModelScope.launch {
            loading?.join()
            val profile = personas.firstOrNull { it.id == personaId }?.let(PersonaModel::from)
            if (profile == null) onDone() else setPersona(profile, onDone)
        }
    }

    fun requestProfileEdit(profile: PersonaModel, onDone: () -> Unit) {
        _destination.value = WhosWatchingDestination.EditProfile(profile)
        onDone()
    }

    fun onTitleItemClick() {
        _destination.value = WhosWatchingDestination.CreateProfile
    }

    fun onAddProfileClick() {
        _destination.value = WhosWatchingDestination.CreateProfile
    }

    fun onAccountClick() {
        _destination.value = WhosWatchingDestination.MyAccount
    }

    /** Back returns to the screen that opened who's watching, and leaves the app when none did. */
    fun onBackPressed() {
        _destination.value = WhosWatchingDestination.Back()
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

    private companion object {
        const val KEY_SELECTED_POSITION = "selectedPosition"
        const val KEY_BACKGROUND_COLOR = "backgroundColor"
        const val ARG_ORIGIN = "origin"
        const val ORIGIN_WHOS_WATCHING = "whosWatching"
    }
}

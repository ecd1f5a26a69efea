package com.dortano.feature.profiles.ui.createedit.delete

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.PersonaModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks whether to delete the profile of the screen's arguments: shows it as the backend lists it
 * and deletes it on the backend when confirmed. A profile the account has not (any more) closes
 * the screen; a failed delete leaves the screen as it is.
 */
@HiltViewModel
class ProfilesDeleteProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val personasRemoteDataSource: PersonasRemoteDataSource,
) : ViewModel() {

    private val profileId: String = checkNotNull(savedStateHandle[ProfilesDeleteNavArgs.ARG_PROFILE_ID])

    private val _state = MutableLiveData<ProfilesDeleteProfileState>()
    val state: LiveData<ProfilesDeleteProfileState> = _state

    private val _events = MutableLiveData<ProfilesDeleteProfileEvent>()
    val events: LiveData<ProfilesDeleteProfileEvent> = _events

    private var deleting = false

    init {
        viewModelScope.launch {
            try {
                val persona = personasRemoteDataSource.fetch().personas.firstOrNull { it.id == profileId }
                if (persona == null) {
                    _events.value = ProfilesDeleteProfileEvent.Close
                } else {
                    _state.value = ProfilesDeleteProfileState(PersonaModel.from(persona))
                }
            } catch (e: IOException) {
                Log.w(TAG, "loading profile $profileId failed", e)
                _events.value = ProfilesDeleteProfileEvent.Close
            }
        }
    }

    fun cancel() {
        _events.value = ProfilesDeleteProfileEvent.Close
    }

    /** Deletes the profile; a second confirm while the first is under way does nothing. */
    fun confirm() {
        if (deleting) return
        deleting = true
        viewModelScope.launch {
            try {
                personasRemoteDataSource.delete(profileId)
                val profile = _state.value?.profile
                _events.value = ProfilesDeleteProfileEvent.Initializer(profile?.displayName.orEmpty(), profile?.avatar)
            } catch (e: IOException) {
                Log.w(TAG, "deleting profile $profileId failed", e)
            } finally {
                deleting = false
            }
        }
    }

    private companion object {
        const val TAG = "ProfilesDeleteProfile"
    }
}

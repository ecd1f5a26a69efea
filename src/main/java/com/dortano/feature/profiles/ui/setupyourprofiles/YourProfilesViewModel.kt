package com.dortano.feature.profiles.ui.setupyourprofiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.PersonaModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The channels card of set up your profiles: watch channels without choosing a profile. */
data object ChannelsItem

/** Set up your profiles: the carousel's items (the account's profiles, then the channels card). */
class YourProfilesState(private val items: List<Any>) {
    fun items(): List<Any> = items
}

/** Where set up your profiles goes. */
sealed class YourProfilesDestination {
    /** Done setting up: the screen goes. */
    data object Dismiss : YourProfilesDestination()

    class Navigate(private val target: YourProfilesTarget) : YourProfilesDestination() {
        fun target(): YourProfilesTarget = target
    }

    /** [profile] is to be set up ([newMode]: a profile being made). */
    class NavigateFromAvatar(private val profile: PersonaModel, private val newMode: Boolean) : YourProfilesDestination() {
        fun profile(): PersonaModel = profile

        fun newMode(): Boolean = newMode
    }

    /** The screen ends its activity with [result]. */
    class Finish(private val result: Int) : YourProfilesDestination() {
        fun result(): Int = result
    }
}

/** The screens set up your profiles opens. */
enum class YourProfilesTarget { Channels, MyAccount }

/**
 * Set up your profiles: the account's profiles (GET personas), each to set up (its edit screen),
 * the channels to watch without a profile, the account, and done. It remembers the card chosen and
 * the colour in focus.
 */
@HiltViewModel
class YourProfilesViewModel @Inject constructor(
    private val personas: PersonasRemoteDataSource,
) : ViewModel() {

    private val state = MutableLiveData(YourProfilesState(listOf(ChannelsItem)))
    private val destination = EventLiveData<YourProfilesDestination>()

    private var selectedPosition: Int? = null
    private var started = false

    /** The ambient colour of the card in focus (an avatar's); null for one without. */
    var focusedColor: String? = null
        private set

    fun state(): LiveData<YourProfilesState> = state

    fun destination(): LiveData<YourProfilesDestination> = destination

    fun start() {
        if (started) return
        started = true
        viewModelScope.launch {
            val profiles = try {
                personas.fetch().personas.map(PersonaModel::from)
            } catch (e: IOException) {
                started = false
                return@launch
            }
            state.value = YourProfilesState(profiles + ChannelsItem)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun selectedPosition(): Int? = selectedPosition

    fun onProfileSelected(profile: PersonaModel) {
        destination.value = YourProfilesDestination.NavigateFromAvatar(profile, newMode = false)
    }

    fun onChannelsClicked() {
        destination.value = YourProfilesDestination.Navigate(YourProfilesTarget.Channels)
    }

    fun onAccountClicked() {
        destination.value = YourProfilesDestination.Navigate(YourProfilesTarget.MyAccount)
    }

    /** Done: the profiles are set up. */
    fun onSecondaryClicked() {
        destination.value = YourProfilesDestination.Dismiss
    }

    fun onFocusedColorChanged(color: String?) {
        focusedColor = color
    }

    /** Back from a profile's set up: the profiles are read anew (it may have changed). */
    fun onReturnTransitionEnd() {
        started = false
        start()
    }

    /** Delivers each value once, so a navigation is not repeated when the view is made again. */
    private class EventLiveData<T : Any> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) {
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

package com.dortano.feature.auth.ui.dataCapture

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.appsettings.configurations.Configurations
import com.dortano.backend.account.dto.SetFirstPartyDataRequest
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import com.dortano.feature.auth.usecase.FirstPartyDataUseCase
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import com.selnelix.authJourney.AuthJourney
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.Year
import javax.inject.Inject

/** A field of the sign-up data capture, by its name in the app settings' required fields. */
enum class SignUpDataCaptureField(val element: String) {
    FirstName("firstname"),
    LastName("lastname"),
    BirthYear("birthyear"),
    BirthMonth("birthmonth"),
    ZipCode("zipcode"),
    Gender("gender"),
}

/**
 * The sign-up data capture: what it tells ([notification]), the [fields] it asks for and their
 * [values], the genders to choose from, the fields refused ([invalid]).
 */
data class SignUpDataCaptureState(
    val notification: SignUpDataCaptureNotification,
    val fields: List<SignUpDataCaptureField>,
    val values: Map<SignUpDataCaptureField, String> = emptyMap(),
    val genders: List<Configurations.Profiles.DataCapture.Gender> = emptyList(),
    val alphaKeyboardForPostal: Boolean = false,
    val invalid: Set<SignUpDataCaptureField> = emptySet(),
    val isLoading: Boolean = false,
)

sealed interface SignUpDataCaptureEvent {
    data class ValueChanged(val field: SignUpDataCaptureField, val value: String) : SignUpDataCaptureEvent
    data object SubmitClicked : SignUpDataCaptureEvent
}

/** Where the sign-up data capture leads: the data given, the sign-up is complete. */
enum class SignUpDataCaptureDestination { Done }

/**
 * The fields the app settings ask a new account for (its first-party data), each checked: filled
 * in; a year of birth of an age the settings allow, a month 1 to 12; a zip code of five digits
 * (any postal code with a letter keyboard); a gender among the settings'. Then given to the backend
 * (PUT account/first-party-data), which completes the sign-up.
 */
@HiltViewModel
class SignUpDataCaptureViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    configs: Configs,
    private val firstPartyData: FirstPartyDataUseCase,
) : ViewModel<SignUpDataCaptureState, SignUpDataCaptureEvent, SignUpDataCaptureDestination>(
    SignUpDataCaptureState(
        notification = savedStateHandle.get<String>(ARG_NOTIFICATION)
            ?.let { name -> SignUpDataCaptureNotification.entries.firstOrNull { it.name == name } } ?: SignUpDataCaptureNotification.None,
        fields = firstPartyData.requiredFields().mapNotNull { element -> SignUpDataCaptureField.entries.firstOrNull { it.element == element } },
        genders = configs.get().profiles?.dataCapture?.gender.orEmpty(),
        alphaKeyboardForPostal = configs.get().profiles?.firstPartyDataConfig?.signupFPDConfig?.alphaKeyboardForPostal ?: false,
    ),
) {
    private val ages = configs.get().profiles?.firstPartyDataCapture ?: Configurations.Profiles.FirstPartyDataCapture()

    override suspend fun onEvent(event: SignUpDataCaptureEvent) {
        when (event) {
            is SignUpDataCaptureEvent.ValueChanged -> updateState {
                it.copy(values = it.values + (event.field to event.value), invalid = it.invalid - event.field)
            }
            SignUpDataCaptureEvent.SubmitClicked -> submit()
        }
    }

    private suspend fun submit() {
        val current = state.value
        if (current.isLoading) return
        val values = current.fields.associateWith { current.values[it].orEmpty().trim() }
        val invalid = values.filter { (field, value) -> !isValid(field, value, current) }.keys
        if (invalid.isNotEmpty()) {
            updateState { it.copy(invalid = invalid) }
            return
        }
        updateState { it.copy(isLoading = true, invalid = emptySet()) }
        val request = SetFirstPartyDataRequest(
            firstName = values[SignUpDataCaptureField.FirstName],
            lastName = values[SignUpDataCaptureField.LastName],
            birthYear = values[SignUpDataCaptureField.BirthYear],
            birthDate = null,
            birthMonth = values[SignUpDataCaptureField.BirthMonth],
            zipCode = values[SignUpDataCaptureField.ZipCode],
            gender = values[SignUpDataCaptureField.Gender],
            initialDataCaptureComplete = true,
        )
        try {
            firstPartyData.set(request)
        } catch (e: IOException) {
            // A field the backend refused (its 400) is shown as the error of the capture, as a failure to send is.
            val refused = (e as? BackendApi.HttpException)?.code == HTTP_BAD_REQUEST
            updateState { it.copy(isLoading = false, notification = SignUpDataCaptureNotification.Error, invalid = if (refused) values.keys else emptySet()) }
            return
        }
        updateState { it.copy(isLoading = false) }
        navigate(SignUpDataCaptureDestination.Done)
    }

    private fun isValid(field: SignUpDataCaptureField, value: String, state: SignUpDataCaptureState): Boolean {
        if (value.isEmpty()) return false
        return when (field) {
            SignUpDataCaptureField.FirstName, SignUpDataCaptureField.LastName -> true
            SignUpDataCaptureField.BirthYear -> value.toIntOrNull()?.let { Year.now().value - it in ages.minAllowedAge..ages.maxAllowedAge } == true
            SignUpDataCaptureField.BirthMonth -> value.toIntOrNull() in 1..12
            SignUpDataCaptureField.ZipCode -> state.alphaKeyboardForPostal || ZIP_CODE.matches(value)
            SignUpDataCaptureField.Gender -> state.genders.any { it.value == value }
        }
    }

    companion object {
        const val ARG_NOTIFICATION = "notification"
        private const val HTTP_BAD_REQUEST = 400
        private val ZIP_CODE = Regex("\\d{5}")
    }
}

/** Once the data is given the sign-up is complete: its journey ends, or the start runs again as after the sign-up screen. */
class SignUpDataCaptureNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SignUpDataCaptureDestination> {

    override suspend fun navigate(target: SignUpDataCaptureDestination) {
        when (target) {
            SignUpDataCaptureDestination.Done -> {
                if (AuthJourney.complete(fragment)) return
                val navController = NavHostFragment.findNavController(fragment)
                navController.navigate(R.id.startup, null, NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build())
            }
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SignUpDataCaptureModule {
    @Provides
    fun navigator(navigator: SignUpDataCaptureNavigator): Navigator<SignUpDataCaptureDestination> = navigator
}

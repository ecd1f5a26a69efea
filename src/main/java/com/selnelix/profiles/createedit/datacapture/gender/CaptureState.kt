package com.selnelix.profiles.createedit.datacapture.gender

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.dortano.feature.profiles.ui.createedit.name.CreateEditNameFragmentArgs
import com.dortano.feature.profiles.ui.model.DataCaptureGenderModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.fenrario.dortano.R

/**
 * The gender step: the profile, the genders the backend offers (the one chosen selected), the one
 * chosen ([selectedGender]; null: none) and the button: Next (or Done, editing) once one is chosen,
 * else Skip.
 */
internal data class CaptureState(
    val persona: PersonaModel,
    val personaType: PersonaModel.PersonaType,
    val genders: List<DataCaptureGenderModel>,
    val selectedGender: String?,
    val buttonType: ButtonType,
) {
    enum class ButtonType { Next, Done, Skip }
}

/** What the gender step does once. */
sealed class GenderCaptureEvent {
    /** On to the next step: the journey's next (creating), or the profile's edit (editing). */
    data object NextStep : GenderCaptureEvent()

    /** Back to the profiles, [persona] in focus. */
    data class FocusPersona(val persona: PersonaModel?) : GenderCaptureEvent()

    /** To [persona]'s edit screen. */
    data class EditPersona(val persona: PersonaModel) : GenderCaptureEvent()
}

/** Whether the gender step is one of a profile being created, or the edit of the profile [Edit.profileId]. */
sealed class GenderFlowType {
    data object Create : GenderFlowType()

    data class Edit(val profileId: String) : GenderFlowType()
}

/** The gender step's arguments: the journey's [flowType], from the profile of the journey (none while it is created). */
class GenderCaptureArgs(val flowType: GenderFlowType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenderCaptureArgs =
            GenderCaptureArgs(bundle.getString(CreateEditNameFragmentArgs.ARG_PROFILE_ID)?.let(GenderFlowType::Edit) ?: GenderFlowType.Create)
    }
}

/** Where the gender step goes: destinations of the create/edit journey's graph. */
object ProfilesDataCaptureGenderFragmentDirections {

    /** Creating: on to the zip code; editing: the journey's action back to the profile's edit, shown anew. */
    fun actionToNextStep(flowType: GenderFlowType): NavDirections = when (flowType) {
        GenderFlowType.Create -> ActionOnlyNavDirections(R.id.profilesDataCaptureZip)
        is GenderFlowType.Edit ->
            Directions(R.id.action_to_edit_profile, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to flowType.profileId))
    }

    fun actionToPersonaEditor(persona: PersonaModel): NavDirections = editor(persona)

    fun actionToLegacyPersonaEditor(persona: PersonaModel): NavDirections = editor(persona)

    fun actionToProfiles(focusedPersonaId: String?, flowType: GenderFlowType): NavDirections =
        Directions(R.id.profiles, bundleOf())

    private fun editor(persona: PersonaModel): NavDirections =
        Directions(R.id.profilesEdit, bundleOf(CreateEditNameFragmentArgs.ARG_PROFILE_ID to persona.id))

    private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

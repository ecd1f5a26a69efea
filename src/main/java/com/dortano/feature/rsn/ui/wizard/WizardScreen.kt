package com.dortano.feature.rsn.ui.wizard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R

/** The RSN screens' theme: Material's dark colours, as the app's other screens. */
@Composable
fun WizardTheme(content: @Composable () -> Unit) = MaterialTheme(colorScheme = darkColorScheme(), content = content)

/**
 * The RSN wizard's introduction: the step it tells of (n of 3), previous and next to page, continue
 * to start; its view model's navigation goes through [navigation] while shown.
 */
@Composable
fun WizardScreen(state: RSNWizardState, actions: WizardActions, navigation: Navigator<RSNWizardDestination>) {
    rememberNavigatorState(viewModel<RSNWizardViewModel>(), navigation)
    val step = state.currentStep
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = actions.onBackPress) { Text(stringResource(R.string.rsn_back)) }
        Text(stringResource(R.string.rsn_wizard_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.rsn_wizard_step, step.num, WizardCurrentStep.entries.size))
        Text(stringResource(STEP_TEXTS.getValue(step)), style = MaterialTheme.typography.bodyLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (step != WizardCurrentStep.entries.first()) TextButton(onClick = actions.onPrevStep) { Text(stringResource(R.string.rsn_wizard_previous)) }
            if (step != WizardCurrentStep.entries.last()) TextButton(onClick = actions.onNextStep) { Text(stringResource(R.string.rsn_wizard_next)) }
        }
        Button(onClick = actions.onContinue) { Text(stringResource(R.string.rsn_wizard_continue)) }
    }
}

private val STEP_TEXTS = mapOf(
    WizardCurrentStep.ONE to R.string.rsn_wizard_step_zip_code,
    WizardCurrentStep.TWO to R.string.rsn_wizard_step_plan,
    WizardCurrentStep.THREE to R.string.rsn_wizard_step_add_ons,
)

package com.dortano.feature.rsn.ui.planpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.rsn.ui.wizard.WizardTheme
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R

/** The RSN plan step: the plans on offer, each with its price and a button to pick it; back. */
@Composable
fun PlanPickerScreen(state: RSNPlanPickerState, actions: PlanPickerActions, navigation: RSNPlanPickerNavigation) {
    rememberNavigatorState(viewModel<RSNPlanPickerViewModel>(), navigation)
    WizardTheme {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TextButton(onClick = actions.onBackClicked) { Text(stringResource(R.string.rsn_back)) }
            Text(stringResource(R.string.rsn_plan_picker_title), style = MaterialTheme.typography.headlineSmall)
            state.plans.forEach { plan ->
                OutlinedCard(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(plan.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
                        plan.billingHeadlineInfo?.let { Text(it) }
                        Button(onClick = { actions.onPlanClicked(plan) }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.rsn_plan_picker_choose, plan.title.orEmpty()))
                        }
                    }
                }
            }
        }
    }
}

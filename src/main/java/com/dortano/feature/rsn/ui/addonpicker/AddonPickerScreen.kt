package com.dortano.feature.rsn.ui.addonpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.rsn.ui.wizard.WizardTheme
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R

/**
 * The RSN add-on step: the plan picked, the add-ons (each picked or not), the footnote; subscribe with
 * the add-ons or to the plan alone, change the plan, done; what the store answered.
 */
@Composable
fun AddonPickerScreen(state: RSNAddonPickerState, actions: AddonPickerActions, navigation: RSNAddonPickerNavigation) {
    rememberNavigatorState(viewModel<RSNAddonPickerViewModel>(), navigation)
    WizardTheme {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TextButton(onClick = actions.onBackClicked) { Text(stringResource(R.string.rsn_back)) }
            Text(stringResource(R.string.rsn_addon_picker_title), style = MaterialTheme.typography.headlineSmall)
            state.plan?.let { Text(stringResource(R.string.rsn_addon_picker_plan, it.title.orEmpty())) }
            if (state.addons.isEmpty()) Text(stringResource(R.string.rsn_addon_picker_none))
            state.addons.forEach { addon ->
                Row(
                    Modifier.fillMaxWidth().toggleable(value = addon in state.selected, role = Role.Checkbox) { actions.onAddonClicked(addon) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = addon in state.selected, onCheckedChange = null)
                    Column {
                        Text(addon.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
                        addon.billingHeadlineInfo?.let { Text(it) }
                    }
                }
            }
            state.footnote?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            if (state.notPurchased) Text(stringResource(R.string.rsn_addon_picker_not_purchased), color = MaterialTheme.colorScheme.error)
            if (state.isPurchasing) Text(stringResource(R.string.rsn_loading))
            Button(onClick = actions.onPrimaryClicked, enabled = !state.isPurchasing && state.plan != null, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.rsn_addon_picker_subscribe))
            }
            TextButton(onClick = actions.onSecondaryClicked, enabled = !state.isPurchasing && state.plan != null) {
                Text(stringResource(R.string.rsn_addon_picker_plan_only))
            }
            TextButton(onClick = actions.onTertiaryClicked) { Text(stringResource(R.string.rsn_addon_picker_change_plan)) }
            TextButton(onClick = actions.onDoneClicked) { Text(stringResource(R.string.rsn_addon_picker_done)) }
        }
    }
}

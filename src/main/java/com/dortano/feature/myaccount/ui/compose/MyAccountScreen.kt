package com.dortano.feature.myaccount.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.dortano.feature.myaccount.ui.MyAccountEvent
import com.dortano.feature.myaccount.ui.MyAccountState
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.settings.ui.SettingsDestination
import com.dortano.feature.settings.ui.SettingsFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R

/**
 * The my account screen: a plans tab (the account's plans, or that it has none) and a settings tab
 * (the settings screen, a child fragment in [fragmentManager]). Every pointer change on the screen is
 * handed to [registerPointerInputChange] before the screen's own handling.
 */
@Composable
fun MyAccountScreen(
    settingsNavigator: Navigator<SettingsDestination>,
    state: MyAccountState,
    fragmentManager: FragmentManager,
    onUserEvent: (MyAccountEvent) -> Unit,
    registerPointerInputChange: (PointerInputChange) -> Unit,
) {
    val tabs = listOf(MyAccountTabOptions.Plans to R.string.my_account_tab_plans, MyAccountTabOptions.Settings to R.string.my_account_tab_settings)
    Column(
        modifier = Modifier.fillMaxSize()
            .pointerInput(registerPointerInputChange) {
                awaitPointerEventScope {
                    while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach(registerPointerInputChange)
                }
            }
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.my_account_title), style = MaterialTheme.typography.headlineSmall)
        TabRow(selectedTabIndex = tabs.indexOfFirst { it.first == state.tab }.coerceAtLeast(0)) {
            tabs.forEach { (tab, label) ->
                Tab(selected = state.tab == tab, onClick = { onUserEvent(MyAccountEvent.TabSelected(tab)) }, text = { Text(stringResource(label)) })
            }
        }
        when (state.tab) {
            MyAccountTabOptions.Settings -> SettingsTab(fragmentManager)
            else -> when {
                state.isUnavailable -> {
                    Text(stringResource(R.string.my_account_unavailable), color = MaterialTheme.colorScheme.error)
                    TextButton(onClick = { onUserEvent(MyAccountEvent.RetryClicked) }) { Text(stringResource(R.string.my_account_retry)) }
                }
                state.isLoading -> Text(stringResource(R.string.my_account_loading))
                state.plans.isEmpty() -> Text(stringResource(R.string.my_account_no_plan), modifier = Modifier.testTag(TAG_PLANS))
                else -> state.plans.forEach { Text(it, modifier = Modifier.testTag(TAG_PLANS)) }
            }
        }
    }
}

/**
 * The settings tab: the settings screen ([SettingsFragment], its pages open through its own
 * navigator) as a child of my account, added when the tab shows and removed when it goes.
 */
@Composable
private fun SettingsTab(fragmentManager: FragmentManager) {
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = R.id.myAccountSettingsContainer } },
        modifier = Modifier.fillMaxSize().testTag(TAG_SETTINGS),
    )
    DisposableEffect(fragmentManager) {
        // A settings screen restored with my account has no container any more: it is replaced.
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(TAG_SETTINGS)?.let(transaction::remove)
        transaction.add(R.id.myAccountSettingsContainer, SettingsFragment(), TAG_SETTINGS).commit()
        onDispose {
            fragmentManager.findFragmentByTag(TAG_SETTINGS)
                ?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }
}

const val TAG_SETTINGS = "myAccountSettings"
const val TAG_PLANS = "myAccountPlans"

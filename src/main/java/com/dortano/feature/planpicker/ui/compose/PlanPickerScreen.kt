package com.dortano.feature.planpicker.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.planpicker.ui.PlanCard
import com.dortano.feature.planpicker.ui.PlanPickerEvent
import com.dortano.feature.planpicker.ui.PlanPickerMessage
import com.dortano.feature.planpicker.ui.PlanPickerState
import com.fenrario.dortano.R

/**
 * The plans on offer, each with its price and its buy button; what the last purchase or load
 * came to; and the way out.
 */
@Composable
fun PlanPickerScreen(
    state: PlanPickerState,
    onEvent: (PlanPickerEvent) -> Unit,
) {
    Column(
        // Scrolls: the cards and Close may be taller than the screen.
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.plan_picker_title), style = MaterialTheme.typography.headlineSmall)
        if (state.isLoading && state.cards.isEmpty()) {
            Text(stringResource(R.string.plan_picker_loading), modifier = Modifier.testTag(TAG_LOADING))
        }
        state.cards.forEach { PlanCardItem(it, onEvent) }
        when (val message = state.message) {
            is PlanPickerMessage.NotPurchased -> Text(
                stringResource(R.string.plan_picker_not_purchased, message.card.title.orEmpty()),
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.testTag(TAG_MESSAGE),
            )
            PlanPickerMessage.Unavailable -> {
                Text(stringResource(R.string.plan_picker_unavailable), color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag(TAG_MESSAGE))
                TextButton(onClick = { onEvent(PlanPickerEvent.RetryClicked) }) { Text(stringResource(R.string.plan_picker_retry)) }
            }
            null -> Unit
        }
        TextButton(onClick = { onEvent(PlanPickerEvent.CloseClicked) }, modifier = Modifier.testTag(TAG_CLOSE)) {
            Text(stringResource(R.string.plan_picker_close))
        }
    }
}

@Composable
private fun PlanCardItem(plan: PlanCard, onEvent: (PlanPickerEvent) -> Unit) {
    OutlinedCard(modifier = Modifier.fillMaxWidth().testTag(TAG_CARD + plan.card.staticId)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(plan.card.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            plan.card.billingHeadlineInfo?.let { Text(it) }
            if (plan.canBuy) {
                Button(onClick = { onEvent(PlanPickerEvent.BuyClicked(plan.card)) }, modifier = Modifier.fillMaxWidth().testTag(TAG_BUY + plan.card.staticId)) {
                    Text(plan.ctaText ?: stringResource(R.string.plan_picker_buy))
                }
            } else {
                plan.ctaText?.let { Text(it) }
            }
        }
    }
}

const val TAG_LOADING = "planPickerLoading"
const val TAG_MESSAGE = "planPickerMessage"
const val TAG_CLOSE = "planPickerClose"
const val TAG_CARD = "planPickerCard:"
const val TAG_BUY = "planPickerBuy:"

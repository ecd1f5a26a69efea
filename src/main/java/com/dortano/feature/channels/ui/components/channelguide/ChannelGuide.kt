package com.dortano.feature.channels.ui.components.channelguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.channels.ui.ChannelsNavigationDestination
import com.dortano.feature.channels.ui.ChannelsViewModel
import com.dortano.feature.channels.ui.R
import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel
import com.dortano.ui.arch.Navigator
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * The channel guide by the guide's sections (the channels tab's view model, shared with its
 * fragment): each section's name over its channels, each with the programme on air; a channel
 * clicked is selected (and plays); the selected one stands out and, when its offer is the plan
 * picker, offers to subscribe, which [navigator] opens.
 */
@Composable
fun ChannelGuide(navigator: Navigator<ChannelsNavigationDestination>?) {
    val viewModel: ChannelsViewModel = viewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val selected = state.selectedChannel?.channel
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        state.sections.forEach { section ->
            item(key = "section-${section.code}") {
                Text(section.name, modifier = Modifier.padding(16.dp))
            }
            items(section.channels, key = { "${section.code}-${it.id}" }) { channel ->
                val isSelected = channel.id == selected?.id
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (isSelected) SELECTED else Color.Transparent)
                        .clickable { viewModel.onChannelSelected(channel) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text(channel.name.orEmpty())
                    channel.itemAt(Instant.now())?.data?.title?.let { Text(it) }
                    val cta = channel.ctaSet?.ctaType
                    if (isSelected && cta is CollectionsCtaSetUiModel.CtaType.UpsellPlanPicker && navigator != null) {
                        Button(onClick = { scope.launch { navigator.navigate(ChannelsNavigationDestination.PlanPicker(cta.productId, cta.offerId)) } }) {
                            Text(stringResource(R.string.channels_subscribe))
                        }
                    }
                }
            }
        }
    }
}

private val SELECTED = Color(0xFF2A2A3A)

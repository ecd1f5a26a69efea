package com.dortano.feature.search.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpression
import com.dortano.client.feature.search.tasks.SearchAssetsTask.Output.EmptyResultsReason
import com.fenrario.dortano.R
import kotlinx.coroutines.flow.StateFlow

internal const val TAG_SEARCH_QUERY = "search_query"
internal const val TAG_SEARCH_MESSAGE = "search_message"
internal const val TAG_SEARCH_RESULT = "search_result"
private const val PAGE_NAME = "search"

/**
 * The search screen: the query field, then the results (each tracked as an impression when shown
 * and opening its details when clicked), or a line saying why there are none.
 */
@Composable
fun SearchContent(
    state: SearchState,
    query: StateFlow<String>,
    emitEvent: (SearchEvent) -> Unit,
) {
    val text by query.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TextField(
            value = text,
            onValueChange = { emitEvent(SearchEvent.QueryChanged(it)) },
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(TAG_SEARCH_QUERY),
        )
        val message = when {
            state.isLoading -> stringResource(R.string.search_searching)
            state.failed -> stringResource(R.string.search_failed)
            state.emptyResultsReason == EmptyResultsReason.DenyListWords -> stringResource(R.string.search_deny_listed)
            state.emptyResultsReason == EmptyResultsReason.NoMatch -> stringResource(R.string.search_no_results, state.term)
            else -> null
        }
        if (message != null) {
            Text(message, modifier = Modifier.padding(16.dp).testTag(TAG_SEARCH_MESSAGE))
        } else {
            // The last results scroll clear of the main screen's bottom tabs, as browse's rails do.
            LazyColumn(contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.bottom_bar_overlay_height))) {
                itemsIndexed(state.results, key = { _, result -> result.id }) { index, result ->
                    TrackImpression(PAGE_NAME, result.id, index)
                    Text(
                        text = result.title.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { emitEvent(SearchEvent.ResultClicked(result)) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .testTag(TAG_SEARCH_RESULT),
                    )
                }
            }
        }
    }
}

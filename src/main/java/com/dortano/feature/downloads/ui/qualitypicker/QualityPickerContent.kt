package com.dortano.feature.downloads.ui.qualitypicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R

/** The picker's title, a line per quality (its name and description; the marked one selected) and a cancel line. */
@Composable
internal fun QualityPickerContent(
    state: QualityPickerState,
    emitEvent: (QualityPickerEvent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.downloads_quality_picker_title), modifier = Modifier.padding(vertical = 8.dp))
        for (option in state.options) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .semantics { selected = option == state.selected }
                    .clickable { emitEvent(QualityPickerEvent.Pick(option)) }
                    .padding(vertical = 12.dp),
            ) {
                Text(option.name)
                Text(option.description)
            }
        }
        Text(
            stringResource(R.string.downloads_action_close),
            modifier = Modifier.fillMaxWidth().clickable { emitEvent(QualityPickerEvent.Cancel) }.padding(vertical = 12.dp),
        )
    }
}

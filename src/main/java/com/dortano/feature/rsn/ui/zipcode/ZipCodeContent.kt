package com.dortano.feature.rsn.ui.zipcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.rsn.ui.wizard.WizardTheme
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R

/** Hosts an RSN step's content in the RSN screens' theme. */
@Composable
internal fun ContentHost(content: @Composable () -> Unit) = WizardTheme(content)

/**
 * The zip code step: the zip code field, submit and skip; what the backend answered (a refused zip
 * code, a failure to try again, a zip code no network serves with its two ways on); close. Its view
 * model's navigation goes through [navigation] while shown.
 */
@Composable
internal fun ZipCodeContent(state: RSNZipCodeState, callbacks: RSNZipCodeCallbacks, navigation: RSNZipCodeNavigation) {
    rememberNavigatorState(viewModel<RSNZipCodeViewModel>(), navigation)
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = callbacks.onClose) { Text(stringResource(R.string.rsn_close)) }
        Text(stringResource(R.string.rsn_zip_code_title), style = MaterialTheme.typography.headlineSmall)
        var fieldValue by remember { mutableStateOf(TextFieldValue(state.zipCode, TextRange(state.zipCode.length))) }
        OutlinedTextField(
            value = if (fieldValue.text == state.zipCode) fieldValue else TextFieldValue(state.zipCode, TextRange(state.zipCode.length)),
            onValueChange = { fieldValue = it; callbacks.onZipCodeChanged(it) },
            label = { Text(stringResource(R.string.rsn_zip_code_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.testTag(TAG_ZIP_CODE),
        )
        when (state.error) {
            RSNZipCodeError.InvalidZipCode -> Text(stringResource(R.string.rsn_zip_code_invalid), color = MaterialTheme.colorScheme.error)
            RSNZipCodeError.Unavailable -> {
                Text(stringResource(R.string.rsn_unavailable), color = MaterialTheme.colorScheme.error)
                TextButton(onClick = callbacks.onRetry) { Text(stringResource(R.string.rsn_retry)) }
            }
            null -> Unit
        }
        if (state.notServed) {
            Text(stringResource(R.string.rsn_zip_code_not_served, state.zipCode))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = callbacks.onPrimaryAction) { Text(stringResource(R.string.rsn_zip_code_continue)) }
                TextButton(onClick = callbacks.onSecondaryAction) { Text(stringResource(R.string.rsn_zip_code_change)) }
            }
        } else if (state.isLoading) {
            Text(stringResource(R.string.rsn_loading))
        } else {
            Button(onClick = callbacks.onSubmit) { Text(stringResource(R.string.rsn_zip_code_submit)) }
            TextButton(onClick = callbacks.onSkip) { Text(stringResource(R.string.rsn_zip_code_skip)) }
        }
    }
}

const val TAG_ZIP_CODE = "rsnZipCode"

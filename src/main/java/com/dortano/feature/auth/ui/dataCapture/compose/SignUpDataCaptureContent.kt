package com.dortano.feature.auth.ui.dataCapture.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureEvent
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureField
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureNotification
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureState
import com.fenrario.dortano.R

/**
 * The sign-up data capture: its notification (the account is created, or the data could not be
 * given), a field for each piece of data asked for (the genders as choices), a refused field
 * marked, and the button that gives them.
 */
@Composable
fun SignUpDataCaptureContent(state: SignUpDataCaptureState, onEvent: (SignUpDataCaptureEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        when (state.notification) {
            SignUpDataCaptureNotification.AccountCreation -> Text(stringResource(R.string.auth_data_capture_account_created))
            SignUpDataCaptureNotification.BillingCanceled -> Text(stringResource(R.string.auth_data_capture_billing_canceled))
            SignUpDataCaptureNotification.BillingError, SignUpDataCaptureNotification.Error ->
                Text(stringResource(R.string.auth_error_unavailable), color = MaterialTheme.colorScheme.error)
            SignUpDataCaptureNotification.None -> Unit
        }
        Text(stringResource(R.string.auth_data_capture_title), style = MaterialTheme.typography.headlineSmall)
        state.fields.forEach { field ->
            val value = state.values[field].orEmpty()
            val isError = field in state.invalid
            if (field == SignUpDataCaptureField.Gender) {
                Text(stringResource(R.string.auth_data_capture_gender), color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
                state.genders.forEach { gender ->
                    FilterChip(
                        selected = gender.value == value,
                        onClick = { onEvent(SignUpDataCaptureEvent.ValueChanged(field, gender.value)) },
                        label = { Text(gender.label) },
                    )
                }
            } else {
                OutlinedTextField(
                    value = value,
                    onValueChange = { onEvent(SignUpDataCaptureEvent.ValueChanged(field, it)) },
                    label = { Text(stringResource(field.label())) },
                    isError = isError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = field.keyboard(state.alphaKeyboardForPostal)),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        Button(
            onClick = { onEvent(SignUpDataCaptureEvent.SubmitClicked) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_continue))
        }
    }
}

private fun SignUpDataCaptureField.label(): Int = when (this) {
    SignUpDataCaptureField.FirstName -> R.string.auth_data_capture_first_name
    SignUpDataCaptureField.LastName -> R.string.auth_data_capture_last_name
    SignUpDataCaptureField.BirthYear -> R.string.auth_data_capture_birth_year
    SignUpDataCaptureField.BirthMonth -> R.string.auth_data_capture_birth_month
    SignUpDataCaptureField.ZipCode -> R.string.auth_data_capture_zip_code
    SignUpDataCaptureField.Gender -> R.string.auth_data_capture_gender
}

private fun SignUpDataCaptureField.keyboard(alphaKeyboardForPostal: Boolean): KeyboardType = when (this) {
    SignUpDataCaptureField.FirstName, SignUpDataCaptureField.LastName, SignUpDataCaptureField.Gender -> KeyboardType.Text
    SignUpDataCaptureField.BirthYear, SignUpDataCaptureField.BirthMonth -> KeyboardType.Number
    SignUpDataCaptureField.ZipCode -> if (alphaKeyboardForPostal) KeyboardType.Text else KeyboardType.Number
}

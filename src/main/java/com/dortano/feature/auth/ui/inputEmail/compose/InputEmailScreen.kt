package com.dortano.feature.auth.ui.inputEmail.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.inputEmail.InputEmailError
import com.dortano.feature.auth.ui.inputEmail.InputEmailUiEvent
import com.dortano.feature.auth.ui.inputEmail.InputEmailUiState
import com.fenrario.dortano.R

/** The e-mail address, the continue button (off while the address is checked), and the error of the last try. */
@Composable
fun InputEmailScreen(
    uiState: InputEmailUiState,
    sendUiEvent: (InputEmailUiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_input_email_title), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = uiState.email,
            onValueChange = { sendUiEvent(InputEmailUiEvent.EmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        uiState.error?.let { error ->
            Text(
                text = when (error) {
                    InputEmailError.InvalidEmail -> stringResource(R.string.auth_error_invalid_email)
                    InputEmailError.Unavailable -> stringResource(R.string.auth_error_unavailable)
                },
                color = MaterialTheme.colorScheme.error,
            )
        }
        Button(
            onClick = { sendUiEvent(InputEmailUiEvent.ContinueClicked) },
            enabled = uiState.email.isNotBlank() && !uiState.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_continue))
        }
        TextButton(onClick = { sendUiEvent(InputEmailUiEvent.BackClicked) }) {
            Text(stringResource(R.string.auth_back))
        }
    }
}

package com.dortano.feature.auth.ui.forgotPassword.compose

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.forgotPassword.ForgotPasswordError
import com.dortano.feature.auth.ui.forgotPassword.ForgotPasswordEvent
import com.dortano.feature.auth.ui.forgotPassword.ForgotPasswordState
import com.fenrario.dortano.R

/**
 * The e-mail address to send a password reset to, the send button, and what came of it.
 */
@Composable
internal fun ForgotPasswordContent(
    state: ForgotPasswordState,
    onEvent: (ForgotPasswordEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_forgot_password), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = state.email,
            onValueChange = { onEvent(ForgotPasswordEvent.EmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().testTag("forgot_password_email"),
        )
        when {
            state.sent -> Text(stringResource(R.string.auth_forgot_password_sent), modifier = Modifier.testTag("forgot_password_sent"))
            state.error != null -> Text(
                text = when (state.error) {
                    ForgotPasswordError.InvalidEmail -> stringResource(R.string.auth_error_invalid_email)
                    ForgotPasswordError.Unavailable -> stringResource(R.string.auth_error_unavailable)
                },
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.testTag("forgot_password_error"),
            )
        }
        Button(
            onClick = { onEvent(ForgotPasswordEvent.SubmitClicked) },
            enabled = state.email.isNotBlank() && !state.isLoading,
            modifier = Modifier.fillMaxWidth().testTag("forgot_password_submit"),
        ) {
            Text(stringResource(R.string.auth_forgot_password_submit))
        }
        TextButton(onClick = { onEvent(ForgotPasswordEvent.BackClicked) }) {
            Text(stringResource(R.string.auth_back))
        }
    }
}

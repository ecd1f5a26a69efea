package com.dortano.feature.auth.ui.signin.compose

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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.signin.SignInError
import com.dortano.feature.auth.ui.signin.SignInUiEvent
import com.dortano.feature.auth.ui.signin.SignInUiState
import com.fenrario.dortano.R

/**
 * E-mail address and password, the sign-in button (enabled once both are filled), the error of
 * the last attempt, and the way to forgot password.
 */
@Composable
fun SignInScreen(
    uiState: SignInUiState,
    sendUiEvent: (SignInUiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_sign_in_title), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = uiState.email,
            onValueChange = { sendUiEvent(SignInUiEvent.EmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().testTag(TAG_EMAIL),
        )
        OutlinedTextField(
            value = uiState.password,
            onValueChange = { sendUiEvent(SignInUiEvent.PasswordChanged(it)) },
            label = { Text(stringResource(R.string.auth_password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth().testTag(TAG_PASSWORD),
        )
        uiState.error?.let { error ->
            Text(
                text = when (error) {
                    SignInError.InvalidEmail -> stringResource(R.string.auth_error_invalid_email)
                    is SignInError.Rejected -> error.message.ifEmpty { stringResource(R.string.auth_error_rejected) }
                    SignInError.Unavailable -> stringResource(R.string.auth_error_unavailable)
                },
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.testTag(TAG_ERROR),
            )
        }
        Button(
            onClick = { sendUiEvent(SignInUiEvent.SignInClicked) },
            enabled = uiState.canSubmit,
            modifier = Modifier.fillMaxWidth().testTag(TAG_SUBMIT),
        ) {
            Text(stringResource(R.string.auth_sign_in_submit))
        }
        TextButton(onClick = { sendUiEvent(SignInUiEvent.ForgotPasswordClicked) }, modifier = Modifier.testTag(TAG_FORGOT_PASSWORD)) {
            Text(stringResource(R.string.auth_forgot_password))
        }
    }
}

const val TAG_EMAIL = "sign_in_email"
const val TAG_PASSWORD = "sign_in_password"
const val TAG_ERROR = "sign_in_error"
const val TAG_SUBMIT = "sign_in_submit"
const val TAG_FORGOT_PASSWORD = "sign_in_forgot_password"

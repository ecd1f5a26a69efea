package com.dortano.feature.auth.ui.signup.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.signup.SignUpError
import com.dortano.feature.auth.ui.signup.SignUpEvent
import com.dortano.feature.auth.ui.signup.SignUpState
import com.fenrario.dortano.R

/**
 * The sign-up form: e-mail address twice, password twice, the terms, and the error of the last
 * attempt.
 */
@Composable
fun SignUpScreen(
    state: SignUpState,
    dispatch: (SignUpEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_sign_up_title), style = MaterialTheme.typography.headlineSmall)
        Field(state.email, R.string.auth_email, "sign_up_email", KeyboardType.Email) { dispatch(SignUpEvent.EmailChanged(it)) }
        Field(state.confirmEmail, R.string.auth_confirm_email, "sign_up_confirm_email", KeyboardType.Email) { dispatch(SignUpEvent.ConfirmEmailChanged(it)) }
        Field(state.password, R.string.auth_password, "sign_up_password", KeyboardType.Password) { dispatch(SignUpEvent.PasswordChanged(it)) }
        Field(state.confirmPassword, R.string.auth_confirm_password, "sign_up_confirm_password", KeyboardType.Password) { dispatch(SignUpEvent.ConfirmPasswordChanged(it)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = state.termsAccepted,
                onCheckedChange = { dispatch(SignUpEvent.TermsChanged(it)) },
                modifier = Modifier.testTag("sign_up_terms"),
            )
            Text(stringResource(R.string.auth_accept_terms))
        }
        state.error?.let { error ->
            Text(
                text = when (error) {
                    SignUpError.InvalidEmail -> stringResource(R.string.auth_error_invalid_email)
                    SignUpError.EmailsDiffer -> stringResource(R.string.auth_error_emails_differ)
                    SignUpError.PasswordTooShort -> stringResource(R.string.auth_error_password_too_short)
                    SignUpError.PasswordsDiffer -> stringResource(R.string.auth_error_passwords_differ)
                    SignUpError.TermsNotAccepted -> stringResource(R.string.auth_error_terms)
                    is SignUpError.Rejected -> error.message.ifEmpty { stringResource(R.string.auth_error_unavailable) }
                    SignUpError.Unavailable -> stringResource(R.string.auth_error_unavailable)
                },
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.testTag("sign_up_error"),
            )
        }
        Button(
            onClick = { dispatch(SignUpEvent.SubmitClicked) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().testTag("sign_up_submit"),
        ) {
            Text(stringResource(R.string.auth_sign_up_submit))
        }
    }
}

@Composable
private fun Field(value: String, label: Int, tag: String, keyboardType: KeyboardType, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

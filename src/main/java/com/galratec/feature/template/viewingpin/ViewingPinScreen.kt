package com.galratec.feature.template.viewingpin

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.fenrario.dortano.R

/** The viewing PIN: the template's title and text, the PIN twice, the confirm button and why it did not go through. */
@Composable
fun ViewingPinScreen(state: ViewingPinState, action: (ViewingPinEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(state.content?.title ?: stringResource(R.string.template_viewing_pin_title), style = MaterialTheme.typography.headlineSmall)
        state.content?.subtitle?.let { Text(it) }
        PinField(state.pin, stringResource(R.string.template_viewing_pin)) { action(ViewingPinEvent.PinChanged(it)) }
        PinField(state.confirmPin, stringResource(R.string.template_viewing_pin_confirm)) { action(ViewingPinEvent.ConfirmPinChanged(it)) }
        state.error?.let { error ->
            Text(
                text = stringResource(
                    when (error) {
                        ViewingPinError.Invalid -> R.string.template_viewing_pin_invalid
                        ViewingPinError.Mismatch -> R.string.template_viewing_pin_mismatch
                        ViewingPinError.Unavailable -> R.string.auth_error_unavailable
                    },
                ),
                color = MaterialTheme.colorScheme.error,
            )
        }
        Button(onClick = { action(ViewingPinEvent.ConfirmClicked) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.auth_continue))
        }
    }
}

@Composable
private fun PinField(value: String, label: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        modifier = Modifier.fillMaxWidth(),
    )
}

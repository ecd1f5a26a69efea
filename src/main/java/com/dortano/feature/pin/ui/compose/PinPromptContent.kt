package com.dortano.feature.pin.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import pinprompt.PinPromptEvent
import pinprompt.PinPromptState

/** Digits of a PIN. */
internal const val PIN_LENGTH = 4

/**
 * The PIN prompt: the rating of what it unlocks (with [showMeta]), a field of [PIN_LENGTH] hidden
 * digits whose last digit sends [PinPromptEvent.PinEntered] (the field empties for the next try),
 * and a cancel button.
 */
@Composable
internal fun PinPromptContent(pinPromptState: PinPromptState, showMeta: Boolean, onEvent: (PinPromptEvent) -> Unit) {
    var pin by remember { mutableStateOf("") }
    Column(modifier = Modifier.padding(16.dp)) {
        if (showMeta) pinPromptState.rating?.let { Text(text = it) }
        OutlinedTextField(
            value = pin,
            onValueChange = { value ->
                val digits = value.filter(Char::isDigit).take(PIN_LENGTH)
                if (digits.length == PIN_LENGTH) {
                    pin = ""
                    onEvent(PinPromptEvent.PinEntered(digits))
                } else {
                    pin = digits
                }
            },
            isError = pinPromptState.isError,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        TextButton(onClick = { onEvent(PinPromptEvent.Cancel) }) {
            Text(text = stringResource(android.R.string.cancel), color = Color.White)
        }
    }
}

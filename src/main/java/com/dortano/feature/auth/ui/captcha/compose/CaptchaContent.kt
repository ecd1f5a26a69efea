package com.dortano.feature.auth.ui.captcha.compose

import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.dortano.feature.auth.ui.captcha.CaptchaEvent
import com.dortano.feature.auth.ui.captcha.CaptchaState
import com.dortano.feature.auth.ui.captcha.CaptchaUiError
import com.fenrario.dortano.R

/**
 * The captcha's image, the answer field, the continue button (enabled once something is typed),
 * the error of the last answer, and back.
 */
@Composable
fun CaptchaContent(state: CaptchaState, onEvent: (CaptchaEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_captcha_title), style = MaterialTheme.typography.headlineSmall)
        AndroidView(
            factory = { ImageView(it) },
            update = { Glide.with(it).load(state.captcha.captchaImageUrl).into(it) },
            modifier = Modifier.fillMaxWidth().height(96.dp),
        )
        OutlinedTextField(
            value = state.answer,
            onValueChange = { onEvent(CaptchaEvent.AnswerChanged(it)) },
            label = { Text(stringResource(R.string.auth_captcha_answer)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        state.error?.let { error ->
            Text(
                text = when (error) {
                    CaptchaUiError.WrongAnswer -> stringResource(R.string.auth_captcha_error_wrong)
                    is CaptchaUiError.Rejected -> error.message.ifEmpty { stringResource(R.string.auth_error_rejected) }
                    CaptchaUiError.Unavailable -> stringResource(R.string.auth_error_unavailable)
                },
                color = MaterialTheme.colorScheme.error,
            )
        }
        Button(
            onClick = { onEvent(CaptchaEvent.SubmitClicked) },
            enabled = state.canSubmit,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_captcha_submit))
        }
        TextButton(onClick = { onEvent(CaptchaEvent.BackClicked) }) {
            Text(stringResource(R.string.auth_back))
        }
    }
}

package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.feature.auth.ui.noPassword.NoPasswordUiEvent
import com.dortano.feature.auth.ui.noPassword.NoPasswordUiState
import com.fenrario.dortano.R

/**
 * The account of the address has no password: a button to have a link to set one e-mailed (then
 * that it is sent, or failed), and the way on to sign in.
 */
@Composable
fun NoPasswordScreen(
    uiState: NoPasswordUiState,
    sendUiEvent: (NoPasswordUiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_no_password_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.auth_no_password_text, uiState.email))
        when {
            uiState.sent -> Text(stringResource(R.string.auth_no_password_sent))
            uiState.failed -> Text(stringResource(R.string.auth_error_unavailable), color = MaterialTheme.colorScheme.error)
        }
        Button(
            onClick = { sendUiEvent(NoPasswordUiEvent.SendClicked) },
            enabled = !uiState.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_no_password_send))
        }
        TextButton(onClick = { sendUiEvent(NoPasswordUiEvent.SignInClicked) }) {
            Text(stringResource(R.string.auth_sign_in_title))
        }
        TextButton(onClick = { sendUiEvent(NoPasswordUiEvent.BackClicked) }) {
            Text(stringResource(R.string.auth_back))
        }
    }
}

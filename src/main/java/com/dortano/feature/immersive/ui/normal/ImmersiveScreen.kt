package com.dortano.feature.immersive.ui.normal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The welcome texts at the foot of the screen (over its player), then sign up and sign in. */
@Composable
internal fun ImmersiveScreen(state: ImmersiveState, updateState: (ImmersiveEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Bottom) {
        Text(state.header, style = MaterialTheme.typography.headlineMedium)
        Text(state.description, modifier = Modifier.padding(vertical = 16.dp))
        Button(onClick = { updateState(ImmersiveEvent.SignUpClicked) }, modifier = Modifier.fillMaxWidth()) { Text(state.signUpLabel) }
        OutlinedButton(onClick = { updateState(ImmersiveEvent.SignInClicked) }, modifier = Modifier.fillMaxWidth()) { Text(state.signInLabel) }
    }
}

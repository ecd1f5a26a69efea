/*
 * Fragment that renders SecretScreenContent with Compose, using a SecretScreenViewModel from the
 * viewModel helper, which returns the same instance across recompositions.
 */
package com.dortano.secretscreen.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComposeFragment::class)
class SecretScreenFragment : Hilt_SecretScreenFragment() {

    @Composable
    override fun Render() {
        val viewModel = viewModel<SecretScreenViewModel>()
        SecretScreenContent(viewModel)
    }
}

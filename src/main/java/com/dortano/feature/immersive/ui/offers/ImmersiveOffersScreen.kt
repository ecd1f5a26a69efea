package com.dortano.feature.immersive.ui.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.ui.image.compose.AsyncImageDependencies
import com.dortano.ui.image.compose.LocalAsyncImageDependencies
import com.fenrario.dortano.R
import lottie.LocalLottieAnimationProvider
import lottie.LottieAnimationProvider

/**
 * The offers over the screen's player: each offer (a click opens the plan picker), a loading line
 * while they load, a line to try again when they failed.
 */
@Composable
internal fun ImmersiveOffersScreen(
    uiState: List<ImmersiveOffer>,
    feedback: ImmersiveOffersUiState.Feedback?,
    oneTrustManager: OneTrustManager,
    asyncImageDependencies: AsyncImageDependencies,
    lottieAnimationProvider: LottieAnimationProvider,
    onEvent: (ImmersiveOffersEvent) -> Unit,
) {
    CompositionLocalProvider(
        LocalAsyncImageDependencies provides asyncImageDependencies,
        LocalLottieAnimationProvider provides lottieAnimationProvider,
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Bottom) {
            when (feedback) {
                ImmersiveOffersUiState.Feedback.Loading -> Text(stringResource(R.string.browse_loading))
                ImmersiveOffersUiState.Feedback.Failed -> Text("↻", modifier = Modifier.clickable { onEvent(ImmersiveOffersEvent.Retry) })
                null -> uiState.forEach { offer ->
                    Column(modifier = Modifier.fillMaxWidth().clickable { onEvent(ImmersiveOffersEvent.OfferClicked) }.padding(vertical = 8.dp)) {
                        Text(offer.title.orEmpty())
                        offer.headline?.let { Text(it) }
                    }
                }
            }
        }
    }
}

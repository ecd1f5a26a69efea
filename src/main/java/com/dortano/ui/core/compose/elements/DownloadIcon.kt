package com.dortano.ui.core.compose.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

private val DownloadIconSize = 20.dp

/**
 * The icon of a download button: the state's icon, ringed by the download's progress (0..1) while
 * one is known, or by a spinner while [showLoading].
 */
@Composable
fun DownloadIcon(
    @DrawableRes iconRes: Int,
    progress: Float?,
    showLoading: Boolean,
) {
    Box(modifier = Modifier.size(DownloadIconSize), contentAlignment = Alignment.Center) {
        when {
            showLoading -> CircularProgressIndicator(modifier = Modifier.size(DownloadIconSize), strokeWidth = 2.dp, color = Color.White)
            progress != null -> CircularProgressIndicator(
                progress = { progress.coerceIn(0f, 1f) },
                modifier = Modifier.size(DownloadIconSize),
                strokeWidth = 2.dp,
                color = Color.White,
            )
        }
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(DownloadIconSize * 0.6f))
    }
}

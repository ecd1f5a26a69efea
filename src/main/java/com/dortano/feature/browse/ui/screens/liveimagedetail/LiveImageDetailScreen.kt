package com.dortano.feature.browse.ui.screens.liveimagedetail

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.fenrario.dortano.R

/** The live image over its title and synopsis, a close line above; a line to try again when they failed to load. */
@Composable
fun LiveImageDetailScreen(state: LiveImageDetailState, onEvent: (LiveImageDetailEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.actions_menu_close), modifier = Modifier.clickable { onEvent(LiveImageDetailEvent.Close) }.padding(vertical = 8.dp))
        when {
            state.loading -> Text(stringResource(R.string.browse_loading))
            state.failed -> Text("↻", modifier = Modifier.clickable { onEvent(LiveImageDetailEvent.Retry) })
            else -> {
                state.imageUrl?.let { url ->
                    AndroidView(
                        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                        update = { view -> ImageLoaderProvider.get(view).loadUrl(view, view, url, ImageRequestOptions()) },
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    )
                }
                state.title?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
                state.synopsis?.let { Text(it, modifier = Modifier.padding(top = 4.dp)) }
            }
        }
    }
}

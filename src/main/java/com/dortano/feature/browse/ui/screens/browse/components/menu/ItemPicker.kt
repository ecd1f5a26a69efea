package com.dortano.feature.browse.ui.screens.browse.components.menu

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent

/**
 * The browse menu at the top of the screen: the picked page's [title]; tapped, it opens [view]
 * with the pages ([items]) to pick another.
 */
@Composable
fun ItemPicker(
    view: ItemPickerView,
    items: List<String>,
    selectedIndex: Int,
    title: String?,
    onEvent: (BrowseEvent) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    // Opaque and as tall as the title (and the open list): the page's rails scroll under it.
    Column(Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top).background(Color.Black).padding(16.dp)) {
        BasicText(
            text = title.orEmpty(),
            style = TextStyle(color = Color.White, fontSize = 20.sp),
            modifier = Modifier.testTag(TAG_TITLE).clickable(enabled = items.size > 1) { open = !open },
        )
        if (open) {
            AndroidView(
                factory = { view.also { (it.parent as? ViewGroup)?.removeView(it) } },
                update = {
                    it.bind(items, selectedIndex) { index ->
                        open = false
                        onEvent(BrowseEvent.PickerItemSelected(index))
                    }
                },
            )
        }
    }
}

const val TAG_TITLE = "browse_picker_title"

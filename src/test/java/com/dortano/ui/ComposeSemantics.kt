package com.dortano.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The Compose content under this view, as the user perceives it (merged nodes), in order; laid out first (lazy lists compose their items then). */
@OptIn(ExperimentalComposeUiApi::class)
fun View.semanticsNodes(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> {
        measureAndLayoutForTest()
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
    else -> emptyList()
}

/** The texts the Compose content under this view shows, in order. */
fun View.composeTexts(): List<String> = semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the clickable Compose node under this view that shows [text]; false when none does. */
fun View.clickComposeText(text: String): Boolean {
    val node = semanticsNodes().firstOrNull { node ->
        SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    } ?: return false
    node.config[SemanticsActions.OnClick].action!!.invoke()
    return true
}

/** Holds down the Compose node under this view that shows [text] (its long click); false when none can be. */
fun View.longClickComposeText(text: String): Boolean {
    val node = semanticsNodes().firstOrNull { node ->
        SemanticsActions.OnLongClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    } ?: return false
    node.config[SemanticsActions.OnLongClick].action!!.invoke()
    return true
}

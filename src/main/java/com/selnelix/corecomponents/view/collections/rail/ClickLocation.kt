package com.selnelix.corecomponents.view.collections.rail

/** Where on a tile a click landed. */
enum class ClickLocation { TILE }

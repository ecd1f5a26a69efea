package com.dortano.core.common.extensions

/** Whether the collection is there and holds something. */
fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()

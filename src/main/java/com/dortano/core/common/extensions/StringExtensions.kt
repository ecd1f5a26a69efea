package com.dortano.core.common.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True for a string with something besides whitespace in it. */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

/** True for a string with at least one character. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

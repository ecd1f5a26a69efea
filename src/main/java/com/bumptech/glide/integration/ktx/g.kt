/*
 * Declares an empty sealed class; subclasses must share its module.
 */
package com.bumptech.glide.integration.ktx

sealed class g

/*
 * Exception subclass that only wraps the given throwable as its cause.
 */
package com.google.android.libraries.identity.googleid

class d(e: Throwable) : Exception(e)

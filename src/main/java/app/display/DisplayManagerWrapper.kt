package app.display

import android.content.Context

/** Holds the context whose display service the hardware capability checks read. */
class DisplayManagerWrapper(val context: Context)

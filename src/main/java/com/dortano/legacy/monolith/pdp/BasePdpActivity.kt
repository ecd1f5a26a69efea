package com.dortano.legacy.monolith.pdp

import androidx.appcompat.app.AppCompatActivity

/** The base of the details page's activity (its Material tabs want an AppCompat activity and theme). */
abstract class BasePdpActivity : AppCompatActivity()

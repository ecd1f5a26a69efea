package com.dortano.configs

import com.dortano.appsettings.configurations.Configurations

/** Where the user manages (and resets a forgotten) profile PIN on the web; empty when not configured. */
fun Configurations.manageDevicesScreen(): String = forgottenProfilePinLink.orEmpty()

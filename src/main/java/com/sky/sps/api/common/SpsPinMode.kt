package com.sky.sps.api.common

sealed class SpsPinMode

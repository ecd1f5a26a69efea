package com.sky.sps.errors

class SpsInitException(message: String) : IllegalStateException(message)

package com.sky.sps.network.exception

import java.io.IOException

class SpsInvalidSignatureException : IOException("Invalid response signature")

package com.sky.sps.api.heartbeat

class SpsHeartbeatExistsException(message: String) : IllegalStateException(message)

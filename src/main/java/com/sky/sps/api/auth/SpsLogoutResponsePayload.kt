package com.sky.sps.api.auth

class SpsLogoutResponsePayload

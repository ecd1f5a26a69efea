/*
 * Declares the Retrofit call that registers a device by POSTing the request payload to
 * /dcm/devices with the adddevice vendor media type. The Call is sent only when executed or
 * enqueued.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload;
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface RegisterDeviceService {

    @Headers({
            "Content-Type: application/vnd.adddevice.v1+json",
            "accept: application/vnd.adddevice.v1+json"})
    @POST("/dcm/devices")
    Call<SpsRegisterDeviceResponsePayload> registerDevice(
            @Body SpsRegisterDeviceRequestPayload spsRegisterDeviceRequestPayload);

}

/*
 * Declares the Retrofit endpoints for download transactions: listing them, fetching an
 * initialisation token for a protection type, creating a transaction, finalising or cancelling
 * one, updating many at once, and deleting one. The collection path /download/transactions serves
 * GET, POST and a batch PUT, while the per-transaction path takes PUT and DELETE. Each operation
 * declares its own vendor media type in both Content-Type and accept.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload;
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload;
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;
import com.sky.sps.api.play.payload.OvpProtectionType;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

public interface DownloadService {

    /**
     * status and period are sent as query parameters through Retrofit's string converter. Either
     * may be null, in which case it is left out of the URL.
     */
    @Headers({"Content-Type: application/vnd.transactions.v1+json",
            "accept: application/vnd.transactions.v1+json"})
    @GET("/download/transactions")
    Call<SpsGetDLResponsePayload> getDownloads(
            @Query("status") SpsDownloadStatus status,
            @Query("numberOfDaysSinceModified") Integer period
    );

    /**
     * The protection type becomes a path segment, so a null value makes Retrofit throw instead of
     * building the request.
     */
    @Headers({"Content-Type: application/vnd.initialisationtoken.v1+json",
            "accept: application/vnd.initialisationtoken.v1+json"})
    @GET("/download/initialisation-token/{protectionType}")
    Call<SpsBaseProtectionPayload> getInitDownloadToken(@Path("protectionType") OvpProtectionType protectionType);

    @Headers({
            "Content-Type: application/vnd.initiatetransaction.v1+json",
            "accept: application/vnd.initiatetransaction.v1+json"})
    @POST("/download/transactions")
    Call<SpsInitDLResponsePayload> initDownload(@Body SpsInitDLRequestPayload spsInitDlRequestPayload);

    /**
     * Finalising and cancelling use the same PUT path and media type. The two calls differ only in
     * the body sent and the type the response is parsed into.
     */
    @Headers({
            "Content-Type: application/vnd.updatetransaction.v1+json",
            "accept: application/vnd.updatetransaction.v1+json"
    })
    @PUT("/download/transactions/{transactionId}")
    Call<SpsFinaliseDLResponsePayload> notifyFinalisedDownload(
            @Path("transactionId") String transactionId,
            @Body SpsFinaliseDLRequestPayload finaliseDownloadReq
    );

    /**
     * The batch update targets the collection path rather than a single transaction and uses the
     * plural updatetransactions media type.
     */
    @Headers({
            "Content-Type: application/vnd.updatetransactions.v1+json",
            "accept: application/vnd.updatetransactions.v1+json"
    })
    @PUT("/download/transactions")
    Call<SpsBatchUpdateDLResponsePayload> batchUpdateDownloads(
            @Body SpsBatchUpdateDLRequestPayload spsBatchUpdateDlRequestPayload
    );

    @Headers({
            "Content-Type: application/vnd.updatetransaction.v1+json",
            "accept: application/vnd.updatetransaction.v1+json"
    })
    @PUT("/download/transactions/{transactionId}")
    Call<SpsCancelDLResponsePayload> notifyCanceledDownload(
            @Path("transactionId") String transactionId,
            @Body SpsCancelDLRequestPayload spsCancelDlRequestPayload
    );

    @Headers({
            "Content-Type: application/vnd.deletetransaction.v1+json",
            "accept: application/vnd.deletetransaction.v1+json"})
    @DELETE("/download/transactions/{transactionId}")
    Call<SpsDeleteDLResponsePayload> notifyDeletedDownload(@Path("transactionId") String transactionId);
}

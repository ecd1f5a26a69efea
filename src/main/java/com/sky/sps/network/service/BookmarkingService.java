/*
 * Declares the Retrofit endpoints for bookmarks keyed by content identifier: writing one with PUT,
 * reading one, and paging through all of them. All three share one vendor media type.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload;
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload;
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload;
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

public interface BookmarkingService {

    /**
     * contentId fills the {contentId} path segment, and Retrofit rejects a null path value, so
     * callers must always supply one.
     */
    @Headers({
            "Content-Type: application/vnd.bookmarking.v1+json",
            "accept: application/vnd.bookmarking.v1+json"})
    @PUT("/bookmarking/bookmarks/{contentId}")
    Call<SpsCreateBookmarkResponsePayload> createBookmark(@Path("contentId") String contentId,
                                                                          @Body SpsCreateBookmarkRequestPayload payload);

    @Headers({
            "Content-Type: application/vnd.bookmarking.v1+json",
            "accept: application/vnd.bookmarking.v1+json"})
    @GET("/bookmarking/bookmarks/{contentId}")
    Call<SpsGetSingleBookmarkResponsePayload> getBookmark(@Path("contentId") String contentId);

    /**
     * limit, offset and since are boxed so they can be null, and Retrofit leaves a null query
     * parameter out of the URL. For example, passing only limit 20 yields ?limit=20.
     */
    @Headers({
            "Content-Type: application/vnd.bookmarking.v1+json",
            "accept: application/vnd.bookmarking.v1+json"})
    @GET("/bookmarking/bookmarks")
    Call<SpsGetAllBookmarksResponsePayload> getAllBookmarks(@Query("limit") Integer limit,
                                                                            @Query("offset") Integer offset,
                                                                            @Query("since") Long since);
}

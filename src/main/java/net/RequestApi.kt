/*
 * Calls full URLs with per-call query, form fields or body, plus headers. It returns raw
 * Response<ResponseBody>, so callers read the status and text themselves.
 */
package net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Requests to full URLs outside the backend (WeChat's OAuth routes). */
interface RequestApi {

    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap header: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Sends formData URL-encoded as the request body.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormData(
        @Url url: String,
        @FieldMap formData: Map<String, String>,
        @HeaderMap header: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun postBody(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap header: Map<String, String>
    ): Response<ResponseBody>
}

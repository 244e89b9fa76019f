/*
 * Retrofit interface for generic HTTP calls in which the caller supplies the URL or path, the
 * headers and the parameters. Every method except getRange is a suspend function returning the raw
 * Response, leaving status checks and parsing to the caller. getRange instead returns a Call and
 * is marked @Streaming, so the body is read as a stream rather than buffered, with the byte range
 * passed in the RANGE header. postForm and postBody put the path into the relative URL with
 * encoded = true, so slashes in it are not escaped.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @GET
    suspend fun getWithHeaders(
        @HeaderMap headers: HashMap<String, String>,
        @Url url: String
    ): Response<ResponseBody>?

    @GET
    @Streaming
    fun getRange(
        @Header("RANGE") start: String,
        @Url url: String
    ): Call<ResponseBody>

    /**
     * Sends the map as form-urlencoded fields, not as a JSON body.
     */
    @FormUrlEncoded
    @PUT
    suspend fun putJson(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @FieldMap maps: HashMap<String, Any>
    ): Response<ResponseBody>?

    @FormUrlEncoded
    @POST("{path}")
    suspend fun postForm(
        @Path(value = "path", encoded = true) path: String,
        @HeaderMap headers: HashMap<String, String>,
        @FieldMap params: HashMap<String, Any>
    ): Response<ResponseBody>?

    @Multipart
    @POST
    suspend fun postMultipart(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap maps: Map<String, @JvmSuppressWildcards Any>,
        @PartMap files: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ResponseBody>?

    @POST("{path}")
    suspend fun postBody(
        @Path(value = "path", encoded = true) path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): Response<ResponseBody>?

    @DELETE
    suspend fun deleteRequest(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap maps: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseBody>?
}

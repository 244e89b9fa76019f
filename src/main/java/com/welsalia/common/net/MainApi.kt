/*
 * Declares the app's HTTP endpoints as a Retrofit service, with one suspend function per call.
 * Each function turns its arguments into path segments, query parameters, headers or a JSON body,
 * and the converter parses the response into the declared type. The calls cover SMS codes and
 * logins, goods lists, account counts, user info and logout, creating and checking payment orders,
 * feedback, log upload, update checks, ad options and file download. Because every path begins
 * with "/", Retrofit resolves it against the host of the base URL and drops any path the base URL
 * has.
 */
package com.welsalia.common.net

import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.SendPhoneCodeResp
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.data.bean.WePayOrderResp
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import statistics.StatisticsEntity

interface MainApi {

    /**
     * Like every suspend call here, a non-2xx response ends in an HttpException rather than a
     * returned value.
     */
    @POST("/api/auth/sms/valid/code")
    suspend fun sendPhoneCode(@Body sendPhoneCodeReq: SendPhoneCodeReq): SendPhoneCodeResp

    @POST("/api/auth/app/login")
    suspend fun appLogin(@Body loginReq: LoginReq): LoginResp

    /**
     * The two query values go in the URL, and the login request is sent as the body.
     */
    @POST("/api/auth/one_key/login")
    suspend fun oneKeyLogin(
        @Query("umAppkey") umAppkey: String,
        @Query("verifyId") verifyId: String,
        @Body loginReq: LoginReq
    ): LoginResp

    @POST("/api/auth/sms/login")
    suspend fun smsLogin(@Body loginReq: LoginReq): LoginResp

    /**
     * GoodType has SOURCE retention, so it is not kept in compiled code and does not change the
     * request; the type string is sent as given.
     */
    @GoodType
    @GET(value = "/api/app/goods/group/type/{groupId}")
    suspend fun getGoodInfoList(
        @Path("groupId") groupId: String,
        @Query("type") @GoodType type: String
    ): List<GoodInfo>

    @GoodType
    @GET(value = "/api/app/goods/group/type/{groupId}/not")
    suspend fun getGoodInfoListNot(
        @Path("groupId") groupId: String,
        @Query("type") @GoodType type: String
    ): List<GoodInfo>

    /**
     * A PUT with no body; the Any return accepts whatever the converter produces.
     */
    @PUT("/api/app/account/count/consume_one")
    suspend fun consumeOneCount(): Any

    @GET(value = "/api/app/account/count")
    suspend fun getAccountCount(): UserGoodTokenInfo

    @GET(value = "/api/auth/app/info")
    suspend fun getUserInfo(): User

    @DELETE("/api/auth/app/logout")
    suspend fun logout(): Any

    @POST("/api/app/pay/transactions")
    suspend fun createWePayOrder(@Body payOrderReq: PayOrderReq): WePayOrderResp

    /**
     * The body is parsed directly as a Boolean.
     */
    @GET(value = "/api/app/pay/transactions/prepay_id/{prepayId}")
    suspend fun isPrepayIdPaid(
        @Path("prepayId") prepayId: String,
        @Query("type") type: String
    ): Boolean

    @POST("/api/app/pay/transactions/not")
    suspend fun createWePayOrderNot(@Body payOrderReqNot: PayOrderReq): WePayOrderResp

    /**
     * Same path as isPrepayIdPaid plus "/not", but the body is parsed as a status object.
     */
    @GET(value = "/api/app/pay/transactions/prepay_id/{prepayId}/not")
    suspend fun queryPrepayIdStatusNot(
        @Path("prepayId") prepayId: String,
        @Query("type") type: String
    ): OrderStatusWithOutTokenResp

    @POST("/api/app/pay/alipay/transactions")
    suspend fun createAlipayOrder(@Body payOrderReq: PayOrderReq): AlipayOrderResp

    @POST("/api/app/pay/alipay/transactions/not")
    suspend fun createAlipayOrderNot(@Body payOrderReqNot: PayOrderReq): AlipayOrderResp

    @GET(value = "/api/app/pay/alipay/transactions/query")
    suspend fun isAlipayOrderPaid(
        @Query("packetId") packetId: String,
        @Query("outTradeNo") outTradeNo: String
    ): Boolean

    @GET(value = "/api/app/pay/alipay/transactions/query/not")
    suspend fun queryAlipayOrderStatus(
        @Query("appId") appId: String,
        @Query("outTradeNo") outTradeNo: String
    ): OrderStatusWithOutTokenResp

    @POST("/api/app_opinion_feedback/app")
    suspend fun submitFeedback(@Body feedback: Feedback): Any

    /**
     * The list is the JSON body, and appId and channel go in request headers rather than the
     * query.
     */
    @POST("/api/app/login_log/list")
    suspend fun uploadLoginLog(
        @Body statisticsList: MutableList<StatisticsEntity>,
        @Header("appId") appId: String,
        @Header("channel") channel: String,
    ): Any

    /**
     * The request carries a package hash and channel, and the update data comes back parsed as
     * UpdateInfo.
     */
    @GET(value = "/api/app/ad_op/new_update")
    suspend fun checkUpdate(
        @Query("packetSha") packetSha: String,
        @Query("channel") channel: String
    ): UpdateInfo

    @GET(value = "/api/app/ad_op/info")
    suspend fun getAdOptionInfo(
        @Query("packetSha") packetSha: String,
        @Query("versionNum") versionNum: Int,
        @Query("channel") channel: String,
        @Query("deviceNum") deviceNum: String,
        @Query("startTime") startTime: Long,
    ): AdOptionInfo

    @Streaming
    @GET()
    suspend fun downloadFile(@Url downloadUrl: String): ResponseBody

    /**
     * Marker annotation used on getGoodInfoList and getGoodInfoListNot; SOURCE retention keeps it
     * out of compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GoodType
}

// Stand-in for the app's backend (the routes of com.welsalia.common.net.MainApi), for WeChat's OAuth server
// (sns/oauth2/access_token, sns/userinfo) and for QQ's open API (oauth2.0/me, user/get_user_info, for the tokens of
// qqReply): an in-memory JSON server on 127.0.0.1 for the tests and the start command.
// Replies are the bare JSON of each route's return type; a failure is an HTTP status >= 400 with {"code","msg"}.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class BackendServer private constructor(private val http: HttpServer) {

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    // ---- settings the tests set ----

    /** The goods catalogue (server data). */
    val goods: MutableList<Good> = Collections.synchronizedList(
        mutableListOf(
            Good(101, "月度会员", 18.0, 30.0, sort = 1, days = 31),
            Good(102, "季度会员", 45.0, 90.0, bottomCopy = "限时特惠", selectedSwitch = true, sort = 2, days = 92),
            Good(103, "永久会员", 98.0, 198.0, sort = 3, days = 36500),
            Good(201, "10次", 6.0, 10.0, type = "BUY_COUNT", sort = 1, count = 10),
            Good(301, "单次", 1.0, null, type = "SINGLE_USE", sort = 1, count = 1),
        )
    )

    /** What checkUpdate answers. */
    @Volatile
    var updateInfo: Update = Update()

    /** Ad operations by name (absent = off). */
    val adOps: MutableMap<String, AdOp> = ConcurrentHashMap()

    /** The merchant's ids and WeChat pay key used when an order carries no appId. */
    private val wechatAppId = "wx0000000000000000"
    private val wechatMchId = "1900000000"
    private val wechatPayKey = "stand-in-pay-key"
    private val alipayAppId = "2021000000000000"

    // ---- state ----

    private val lock = Any()
    private val ids = AtomicLong(1000)
    private val random = SecureRandom()
    private val users = HashMap<Long, UserRec>()
    private val usersByIdentity = HashMap<String, UserRec>()
    private val tokens = HashMap<String, Long>()
    private val orders = ArrayList<Order>()
    private val smsCodes = HashMap<String, Pair<String, String>>() // phone → (uuid, code)
    private val wxCodes = HashMap<String, WxAccount>()
    private val wxUsedCodes = HashSet<String>()
    private val wxTokens = HashMap<String, WxToken>()
    private val qqTokens = HashMap<String, WxToken>()
    private val feedbackList = ArrayList<JsonObject>()
    private val alipayKey: PrivateKey by lazy {
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private
    }

    // ---- test hooks ----

    /** Marks the order with this order id, prepayId or outTradeNo paid; false if there is none. */
    fun markPaid(id: String): Boolean = synchronized(lock) {
        val order = orders.find { it.orderId.toString() == id || it.prepayId == id || it.outTradeNo == id } ?: return false
        order.paid = true
        true
    }

    fun orders(): List<Order> = synchronized(lock) { orders.toList() }
    fun feedbacks(): List<JsonObject> = synchronized(lock) { feedbackList.map { it.deepCopy() } }

    /** The last code sent by SMS to this phone, as the SMS would carry it. */
    fun smsCode(phone: String): String? = synchronized(lock) { smsCodes[phone]?.second }

    /** A one-time WeChat authorization code for the WeChat account [account], as the WeChat app hands it over after the user agrees. */
    fun wechatCode(account: String, nickname: String = account, headimgurl: String = ""): String = synchronized(lock) {
        val code = "wxcode" + hex(8)
        wxCodes[code] = WxAccount(account, nickname, headimgurl)
        code
    }

    /** QQ's reply to a sign-in for the QQ account [account] after the user agrees: the JSON of a new token. */
    fun qqReply(account: String, nickname: String = account, figureurl: String = ""): String = synchronized(lock) {
        val tok = WxToken(hex(16), digest("qq/$account").take(32).uppercase(Locale.ROOT), "UID_" + digest(account).take(28),
            WxAccount(account, nickname, figureurl))
        qqTokens[tok.accessToken] = tok
        JsonObject().apply {
            addProperty("ret", 0)
            addProperty("openid", tok.openid)
            addProperty("access_token", tok.accessToken)
            // As with WeChat tokens, expires_in is only reported here: the stub keeps the token
            // valid for the server's whole life, while QQ refuses an access token once it has
            // expired.
            addProperty("expires_in", 7776000)
        }.toString()
    }

    fun stop() = http.stop(0)

    // ---- HTTP ----

    private class Fail(val status: Int, val code: String, msg: String) : Exception(msg)

    private class Call(val ex: HttpExchange) {
        val method: String = ex.requestMethod.uppercase(Locale.ROOT)
        val path: String = ex.requestURI.rawPath
        val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
        }
        val bodyText: String by lazy { ex.requestBody.readBytes().toString(Charsets.UTF_8) }
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun q(name: String): String = query[name]?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "400", "missing query parameter $name")
        fun json(): JsonElement = try {
            JsonParser.parseString(bodyText).takeIf { !it.isJsonNull } ?: throw Fail(400, "400", "empty body")
        } catch (e: Fail) {
            throw e
        } catch (e: Exception) {
            throw Fail(400, "400", "malformed JSON body")
        }
        fun obj(): JsonObject = json().takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "400", "a JSON object body is expected")

        companion object {
            fun dec(s: String): String = URLDecoder.decode(s, "UTF-8")
        }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val call = Call(ex)
            val reply: Any = try {
                route(call)
            } catch (e: Fail) {
                send(ex, e.status, JsonObject().apply { addProperty("code", e.code); addProperty("msg", e.message) })
                return
            }
            send(ex, 200, reply as? JsonElement ?: gson.toJsonTree(reply))
        } catch (e: Exception) {
            try {
                send(ex, 500, JsonObject().apply { addProperty("code", "500"); addProperty("msg", e.toString()) })
            } catch (ignored: Exception) {
            }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(c: Call): Any {
        val p = c.path
        val m = c.method
        fun seg(prefix: String, suffix: String = ""): String? =
            if (p.startsWith(prefix) && p.endsWith(suffix) && p.length > prefix.length + suffix.length)
                Call.dec(p.substring(prefix.length, p.length - suffix.length)).takeIf { '/' !in it } else null
        return when {
            m == "POST" && p == "/api/auth/sms/valid/code" -> sendPhoneCode(c)
            m == "POST" && p == "/api/auth/app/login" -> appLogin(c)
            m == "POST" && p == "/api/auth/one_key/login" -> oneKeyLogin(c)
            m == "POST" && p == "/api/auth/sms/login" -> smsLogin(c)
            m == "GET" && seg("/api/app/goods/group/type/", "/not") != null -> goodsOf(seg("/api/app/goods/group/type/", "/not")!!, c.q("type"))
            m == "GET" && seg("/api/app/goods/group/type/") != null -> { userOf(c); goodsOf(seg("/api/app/goods/group/type/")!!, c.q("type")) }
            m == "PUT" && p == "/api/app/account/count/consume_one" -> consumeOne(c)
            m == "GET" && p == "/api/app/account/count" -> accountCount(c)
            m == "GET" && p == "/api/auth/app/info" -> synchronized(lock) { userJson(userOf(c), null) }
            m == "DELETE" && p == "/api/auth/app/logout" -> logout(c)
            m == "POST" && p == "/api/app/pay/transactions" -> wePayOrder(c, userOf(c))
            m == "POST" && p == "/api/app/pay/transactions/not" -> wePayOrder(c, optionalUser(c))
            m == "GET" && seg("/api/app/pay/transactions/prepay_id/", "/not") != null ->
                { c.q("type"); statusNot(orderBy(seg("/api/app/pay/transactions/prepay_id/", "/not")!!, "WEPAY"), optionalUser(c)) }
            m == "GET" && seg("/api/app/pay/transactions/prepay_id/") != null ->
                { c.q("type"); paid(orderBy(seg("/api/app/pay/transactions/prepay_id/")!!, "WEPAY"), userOf(c)) }
            m == "POST" && p == "/api/app/pay/alipay/transactions" -> alipayOrder(c, userOf(c))
            m == "POST" && p == "/api/app/pay/alipay/transactions/not" -> alipayOrder(c, optionalUser(c))
            m == "GET" && p == "/api/app/pay/alipay/transactions/query" -> alipayPaid(c)
            m == "GET" && p == "/api/app/pay/alipay/transactions/query/not" -> alipayStatusNot(c)
            m == "POST" && p == "/api/app_opinion_feedback/app" -> feedback(c)
            m == "POST" && p == "/api/app/login_log/list" -> loginLog(c)
            m == "GET" && p == "/api/app/ad_op/new_update" -> { c.q("packetSha"); c.q("channel"); updateInfo }
            m == "GET" && p == "/api/app/ad_op/info" -> adOptionInfo(c)
            m == "GET" && p == "/sns/oauth2/access_token" -> wxAccessToken(c)
            m == "GET" && p == "/sns/userinfo" -> wxUserInfo(c)
            m == "GET" && p == "/oauth2.0/me" -> qqMe(c)
            m == "GET" && p == "/user/get_user_info" -> qqUserInfo(c)
            else -> throw Fail(404, "404", "no route $m $p")
        }
    }

    // ---- users ----

    private fun tokenOf(c: Call): String? = c.header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    private fun userOf(c: Call): UserRec = synchronized(lock) {
        val token = tokenOf(c) ?: throw Fail(401, "401", "not logged in")
        users[tokens[token] ?: throw Fail(401, "401", "token invalid or expired")]!!
    }

    private fun optionalUser(c: Call): UserRec? = synchronized(lock) { tokenOf(c)?.let { tokens[it] }?.let { users[it] } }

    private fun isVip(u: UserRec) = u.vipUntil?.isAfter(LocalDateTime.now()) == true

    private fun userJson(u: UserRec, token: String?) = JsonObject().apply {
        addProperty("id", u.id)
        if (token != null) addProperty("token", token)
        addProperty("mStatus", isVip(u))
        addProperty("packetId", u.packetId)
        addProperty("nickName", u.nickName)
        addProperty("avatarUrl", u.avatarUrl)
        addProperty("expireTime", u.vipUntil?.format(TIME))
    }

    /** Finds or creates the user of this identity, gives it a new token and answers LoginResp. */
    private fun login(identity: String, req: JsonObject): JsonObject = synchronized(lock) {
        val u = usersByIdentity.getOrPut(identity) {
            val id = ids.incrementAndGet()
            UserRec(id, 500000 + id, identity).also { users[id] = it }
        }
        str(req, "wechatName", "nickname", "nickName")?.takeIf { it.isNotEmpty() }?.let { u.nickName = it }
        str(req, "wechatPicture", "headImg", "avatarUrl")?.takeIf { it.isNotEmpty() }?.let { u.avatarUrl = it }
        val token = hex(16)
        tokens[token] = u.id
        JsonObject().apply {
            addProperty("token", token)
            add("user", userJson(u, token))
        }
    }

    private fun checkDevice(req: JsonObject) {
        if (str(req, "deviceId").isNullOrEmpty()) throw Fail(400, "400", "deviceId is required")
    }

    private fun appLogin(c: Call): JsonObject {
        val req = c.obj()
        checkDevice(req)
        val type = str(req, "type", "userType")?.uppercase(Locale.ROOT) ?: throw Fail(400, "400", "login type is required")
        val openId = str(req, "openId", "openid")
        val unionId = str(req, "unionId", "unionid")
        if (type == "WECHAT") {
            // The app sends WeChat's access token as code: it must be one this OAuth server issued, for that openid.
            val tok = synchronized(lock) { str(req, "code")?.let { wxTokens[it] } }
            if (tok == null || tok.openid != openId) throw Fail(401, "40001", "invalid WeChat access token")
        }
        if (type == "QQ") {
            val tok = synchronized(lock) { str(req, "code")?.let { qqTokens[it] } }
            if (tok == null || tok.openid != openId) throw Fail(401, "100016", "invalid QQ access token")
        }
        val key = unionId?.takeIf { it.isNotEmpty() } ?: openId?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "400", "openId is required")
        return login("$type:$key", req)
    }

    private fun oneKeyLogin(c: Call): JsonObject {
        c.q("umAppkey")
        val phone = c.q("verifyId")
        val req = c.obj()
        checkDevice(req)
        return login("PHONE:$phone", req)
    }

    private fun sendPhoneCode(c: Call): JsonObject {
        val req = c.obj()
        val phone = str(req, "phone") ?: throw Fail(400, "400", "phone is required")
        if (!PHONE.matches(phone)) throw Fail(400, "400", "invalid phone number")
        val uuid = UUID.randomUUID().toString()
        val code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000))
        synchronized(lock) { smsCodes[phone] = uuid to code }
        return JsonObject().apply { addProperty("uuid", uuid) }
    }

    private fun smsLogin(c: Call): JsonObject {
        val req = c.obj()
        checkDevice(req)
        val phone = str(req, "phone", "openId", "openid") ?: throw Fail(400, "400", "phone is required")
        synchronized(lock) {
            val sent = smsCodes[phone]
            val uuid = str(req, "uuid")
            if (sent == null || sent.second != str(req, "smsCode", "code") || (uuid != null && uuid != sent.first)) {
                throw Fail(400, "400", "wrong verification code")
            }
            smsCodes.remove(phone)
        }
        return login("PHONE:$phone", req)
    }

    private fun logout(c: Call): JsonObject = synchronized(lock) {
        userOf(c)
        tokens.remove(tokenOf(c))
        JsonObject()
    }

    private fun accountCount(c: Call): JsonObject = synchronized(lock) {
        val u = userOf(c)
        JsonObject().apply {
            addProperty("count", u.count)
            addProperty("expireTime", u.vipUntil?.format(TIME))
        }
    }

    private fun consumeOne(c: Call): JsonObject = synchronized(lock) {
        val u = userOf(c)
        if (u.count <= 0) throw Fail(400, "400", "no uses left")
        u.count--
        JsonObject()
    }

    // ---- goods and orders ----

    private fun goodsOf(groupId: String, type: String): JsonArray = JsonArray().apply {
        synchronized(goods) { goods.filter { (it.groupId == null || it.groupId == groupId) && it.type == type } }.forEach { g ->
            add(JsonObject().apply {
                addProperty("id", g.id)
                addProperty("name", g.name)
                addProperty("realPrice", g.realPrice)
                addProperty("originalPrice", g.originalPrice)
                addProperty("bottomCopy", g.bottomCopy)
                addProperty("displaySwitch", g.displaySwitch)
                addProperty("selectedSwitch", g.selectedSwitch)
                addProperty("sort", g.sort)
            })
        }
    }

    /** Reads PayOrderReq and creates the unpaid order of its good (by packetId, else by goodName) for the price the catalogue asks. */
    private fun newOrder(c: Call, user: UserRec?, payChannel: String, prepay: Boolean): Order {
        val req = c.obj()
        val goodId = long(req, "packetId")
        val goodName = str(req, "goodName")
        val good = synchronized(goods) {
            goods.find { if (goodId != null) it.id == goodId else it.name == goodName }
        } ?: throw Fail(400, "400", "unknown good ${goodId ?: goodName}")
        val money = double(req, "money") ?: throw Fail(400, "400", "money is required")
        if (Math.abs(money - good.realPrice) > 0.005) throw Fail(400, "400", "money $money does not match the price ${good.realPrice}")
        synchronized(lock) {
            // Without a token the order belongs to the user named by userPacketId, if any.
            val owner = user ?: long(req, "userPacketId")?.let { pid -> users.values.find { it.packetId == pid } }
            val id = ids.incrementAndGet()
            val order = Order(
                id, LocalDateTime.now().format(TRADE) + id, if (prepay) "wx" + LocalDateTime.now().format(TRADE) + hex(8) else null,
                payChannel, good, money, owner?.id, str(req, "appId"), str(req, "deviceId"), str(req, "channelId", "channel"),
            )
            orders.add(order)
            return order
        }
    }

    private fun wePayOrder(c: Call, user: UserRec?): JsonObject {
        val order = newOrder(c, user, "WEPAY", true)
        val appId = order.appId ?: wechatAppId
        val nonce = hex(16)
        val timeStamp = java.time.Instant.now().epochSecond.toString()
        // WeChat's APP pay signature: MD5 over the sorted fields and the merchant key, upper-case hex.
        val fields = sortedMapOf(
            "appid" to appId, "noncestr" to nonce, "package" to "Sign=WXPay",
            "partnerid" to wechatMchId, "prepayid" to order.prepayId!!, "timestamp" to timeStamp,
        )
        val plain = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=$wechatPayKey"
        val sign = MessageDigest.getInstance("MD5").digest(plain.toByteArray()).joinToString("") { "%02X".format(it) }
        return JsonObject().apply {
            add("signMap", JsonObject().apply {
                addProperty("appid", appId)
                addProperty("partnerid", wechatMchId)
                addProperty("prepayid", order.prepayId)
                addProperty("nonceStr", nonce)
                addProperty("timeStamp", timeStamp)
                addProperty("package", "Sign=WXPay")
                addProperty("sign", sign)
            })
            addProperty("outTradeNo", order.outTradeNo)
        }
    }

    private fun alipayOrder(c: Call, user: UserRec?): JsonObject {
        val order = newOrder(c, user, "ALIPAY", false)
        val biz = JsonObject().apply {
            addProperty("out_trade_no", order.outTradeNo)
            addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.money))
            addProperty("subject", order.good.name)
            addProperty("product_code", "QUICK_MSECURITY_PAY")
        }
        // Alipay's app-pay order string: sorted fields, RSA2-signed, each value URL-encoded.
        val fields = sortedMapOf(
            "app_id" to (order.appId ?: alipayAppId), "biz_content" to gson.toJson(biz), "charset" to "utf-8", "format" to "json",
            "method" to "alipay.trade.app.pay", "sign_type" to "RSA2", "timestamp" to LocalDateTime.now().format(TIME), "version" to "1.0",
        )
        val plain = fields.entries.joinToString("&") { "${it.key}=${it.value}" }
        val sign = Signature.getInstance("SHA256withRSA").run {
            initSign(alipayKey)
            update(plain.toByteArray(Charsets.UTF_8))
            Base64.getEncoder().encodeToString(sign())
        }
        val body = (fields + ("sign" to sign)).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        return JsonObject().apply { addProperty("body", body) }
    }

    private fun orderBy(id: String, payChannel: String): Order = synchronized(lock) {
        orders.find { it.payChannel == payChannel && (it.prepayId == id || it.outTradeNo == id) }
            ?: throw Fail(404, "404", "order $id not found")
    }

    /** Whether the order is paid; on the first query after payment its owner (if any) gets what the good gives. */
    private fun settle(order: Order, querying: UserRec?): Boolean = synchronized(lock) {
        if (order.userId != null && querying != null && order.userId != querying.id) throw Fail(403, "403", "not your order")
        if (order.paid && !order.granted) {
            val u = order.userId?.let { users[it] }
            if (u != null) {
                if (order.good.type == "BUY_DURATION") {
                    val now = LocalDateTime.now()
                    u.vipUntil = (u.vipUntil?.takeIf { it.isAfter(now) } ?: now).plusDays(order.good.days)
                } else {
                    u.count += order.good.count
                }
                order.granted = true
            }
        }
        order.paid
    }

    private fun paid(order: Order, user: UserRec): JsonPrimitive = JsonPrimitive(settle(order, user))

    private fun statusNot(order: Order, user: UserRec?): JsonObject {
        val paid = settle(order, user)
        return JsonObject().apply {
            addProperty("outTradeNo", order.outTradeNo)
            addProperty("paid", paid)
            addProperty("status", if (paid) "SUCCESS" else "NOTPAY")
        }
    }

    private fun alipayPaid(c: Call): JsonPrimitive {
        val user = userOf(c)
        if (c.q("packetId") != user.packetId.toString()) throw Fail(400, "400", "packetId does not match the user")
        return paid(orderBy(c.q("outTradeNo"), "ALIPAY"), user)
    }

    private fun alipayStatusNot(c: Call): JsonObject {
        val appId = c.q("appId")
        val order = orderBy(c.q("outTradeNo"), "ALIPAY")
        if (order.appId != null && order.appId != appId) throw Fail(404, "404", "order not found for app $appId")
        return statusNot(order, optionalUser(c))
    }

    // ---- records ----

    private fun feedback(c: Call): JsonObject {
        val req = c.obj()
        if (str(req, "content").isNullOrBlank()) throw Fail(400, "400", "content is required")
        synchronized(lock) { feedbackList.add(req) }
        return JsonObject()
    }

    private fun loginLog(c: Call): JsonObject {
        val body = c.json()
        if (!body.isJsonArray) throw Fail(400, "400", "a JSON array body is expected")
        return JsonObject()
    }

    private fun adOptionInfo(c: Call): JsonObject {
        c.q("packetSha"); c.q("deviceNum"); c.q("startTime")
        c.q("versionNum").toIntOrNull() ?: throw Fail(400, "400", "versionNum must be a number")
        c.q("channel")
        return JsonObject().apply {
            addProperty("appStatus", "ONLINE")
            add("adOpList", JsonArray().apply {
                adOps.toSortedMap().forEach { (name, op) ->
                    add(JsonObject().apply {
                        addProperty("operation", name)
                        addProperty("auditStatus", op.auditStatus)
                        addProperty("memberStatus", op.memberStatus)
                        addProperty("onlineStatus", op.onlineStatus)
                        addProperty("numValue", op.numValue)
                    })
                }
            })
            add("adExtraVos", JsonArray())
        }
    }

    // ---- WeChat OAuth ----

    private fun wxError(code: Int, msg: String) = JsonObject().apply { addProperty("errcode", code); addProperty("errmsg", msg) }

    private fun wxAccessToken(c: Call): JsonObject = synchronized(lock) {
        val appid = c.query["appid"].orEmpty()
        if (appid.isEmpty()) return wxError(41002, "appid missing")
        // Only the presence of secret is checked here, so any non-empty secret gets a token for
        // any appid; WeChat's own server refuses a secret that does not belong to the appid.
        if (c.query["secret"].isNullOrEmpty()) return wxError(41004, "appsecret missing")
        if (c.query["grant_type"] != "authorization_code") return wxError(40002, "invalid grant_type")
        val code = c.query["code"].orEmpty()
        if (code in wxUsedCodes) return wxError(40163, "code been used")
        val account = wxCodes.remove(code) ?: return wxError(40029, "invalid code")
        wxUsedCodes.add(code)
        // openid is per app, unionid per WeChat account.
        val tok = WxToken(hex(16), "o" + digest("$appid/${account.account}").take(27), "u" + digest(account.account).take(27), account)
        wxTokens[tok.accessToken] = tok
        JsonObject().apply {
            addProperty("access_token", tok.accessToken)
            // The token is announced as lasting 7200 seconds, but in this stub it never expires:
            // wxUserInfo and appLogin accept it for the server's whole life, whereas WeChat
            // refuses an access token after expires_in.
            addProperty("expires_in", 7200)
            addProperty("refresh_token", hex(16))
            addProperty("openid", tok.openid)
            addProperty("scope", "snsapi_userinfo")
            addProperty("unionid", tok.unionid)
        }
    }

    private fun wxUserInfo(c: Call): JsonObject = synchronized(lock) {
        val tok = wxTokens[c.query["access_token"].orEmpty()]
            ?: return wxError(40001, "invalid credential, access_token is invalid or not latest")
        if (c.query["openid"] != tok.openid) return wxError(40003, "invalid openid")
        JsonObject().apply {
            addProperty("openid", tok.openid)
            addProperty("nickname", tok.account.nickname)
            addProperty("sex", 0)
            addProperty("province", "")
            addProperty("city", "")
            addProperty("country", "")
            addProperty("headimgurl", tok.account.headimgurl)
            add("privilege", JsonArray())
            addProperty("unionid", tok.unionid)
        }
    }

    // ---- QQ open API ----

    private fun qqMe(c: Call): JsonObject = synchronized(lock) {
        val tok = qqTokens[c.query["access_token"].orEmpty()]
            ?: return JsonObject().apply { addProperty("error", 100016); addProperty("error_description", "access token check failed") }
        JsonObject().apply {
            addProperty("openid", tok.openid)
            if (c.query["unionid"] == "1") addProperty("unionid", tok.unionid)
        }
    }

    private fun qqUserInfo(c: Call): JsonObject = synchronized(lock) {
        val tok = qqTokens[c.query["access_token"].orEmpty()]
        JsonObject().apply {
            when {
                c.query["oauth_consumer_key"].isNullOrEmpty() -> { addProperty("ret", 100001); addProperty("msg", "appid missing") }
                tok == null -> { addProperty("ret", 100016); addProperty("msg", "access token check failed") }
                c.query["openid"] != tok.openid -> { addProperty("ret", 100013); addProperty("msg", "invalid openid") }
                else -> {
                    addProperty("ret", 0)
                    addProperty("msg", "")
                    addProperty("nickname", tok.account.nickname)
                    addProperty("figureurl_qq", tok.account.headimgurl)
                }
            }
        }
    }

    // ---- helpers ----

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun digest(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val TRADE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        private val PHONE = Regex("^1\\d{10}$")

        private fun prim(o: JsonObject, vararg names: String): JsonPrimitive? =
            names.asSequence().mapNotNull { o.get(it) }.firstOrNull { it !is JsonNull && it.isJsonPrimitive }?.asJsonPrimitive

        private fun str(o: JsonObject, vararg names: String): String? = prim(o, *names)?.asString
        private fun long(o: JsonObject, vararg names: String): Long? = prim(o, *names)?.let { if (it.isNumber) it.asLong else it.asString.toLongOrNull() }
        private fun double(o: JsonObject, vararg names: String): Double? = prim(o, *names)?.let { if (it.isNumber) it.asDouble else it.asString.toDoubleOrNull() }

        /** Starts a server on a free port of 127.0.0.1. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = BackendServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            http.start()
            return server
        }
    }
}

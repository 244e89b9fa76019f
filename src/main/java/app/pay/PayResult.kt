/*
 * Reads the three fields of Alipay's result map; resultStatus is "" when the key is absent or the
 * map is null.
 */
package app.pay

/** Alipay's payV2 result map: resultStatus, result, memo. */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}

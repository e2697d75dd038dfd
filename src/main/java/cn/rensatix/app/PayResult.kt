package cn.rensatix.app

/** What Alipay's PayTask answered: its status code ("9000" is paid), result text and memo. */
class PayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
    val result: String? = raw?.get("result")
    val memo: String? = raw?.get("memo")
}

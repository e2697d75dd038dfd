/*
 * Receives calls from page JavaScript through WebView's JavascriptInterface and turns each one
 * into a JsMessage for one optional callback. Each exposed method reads its JSON argument, if it
 * has one. It then sets an action code and either a data string or a ShareBean, and passes the
 * message to callback.onMessage. With a null callback nothing is delivered. Fields are read in two
 * ways: getJsonField yields an empty string for bad JSON or a missing key, while direct parses
 * require the key and throw otherwise. Share payloads come from three private builders, and
 * buildShareBean picks among them by a type field.
 */
package cn.rensatix.app

import android.webkit.JavascriptInterface
import cn.cymenia.app.features.share.ShareBean
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * WebView calls these methods on its own background thread rather than the main thread, so any UI
 * work done in onMessage must switch threads itself.
 */
class JsBridge(private val callback: JsCallback?) {
    /**
     * JavaScript 调用Android 前端处理失败
     */
    @JavascriptInterface
    fun failclick() {
        callback?.onMessage(JsMessage().apply {
            setAction("jstbaF")
        })
    }

    /**
     * JavaScript 调用Android 前端处理成功
     */
    @JavascriptInterface
    fun successclick() {
        callback?.onMessage(JsMessage().apply {
            setAction("jstbas")
        })
    }

    /**
     * JavaScript 调用Android 打开新页面
     */
    @JavascriptInterface
    fun opennewpage(data: String) {
        Logger.i("opennewpage-->${data}")
        callback?.onMessage(JsMessage().also {
            // A missing url key or text Gson cannot parse gives an empty data string here rather
            // than an exception, so the message is still sent.
            it.setData(getJsonField(data, "url"))
            it.setAction("jsalonp")
        })
    }

    /**
     * JavaScript 调用Android 关闭当前页
     */
    @JavascriptInterface
    fun closepage() {
        callback?.onMessage(JsMessage().apply {
            setAction("jsalccp")
        })
    }

    /**
     * JavaScript 调用Android 打开支付宝
     */
    @JavascriptInterface
    fun openalipay() {
        // Sets the paying flag on the LoginManager instance before dispatching; openwechat does
        // the same.
        LoginManager.getInstance().setPaying(true)
        callback?.onMessage(JsMessage().apply {
            setAction("jsaltb")
        })
    }

    /**
     * JavaScript 调用Android 打开微信
     */
    @JavascriptInterface
    fun openwechat() {
        LoginManager.getInstance().setPaying(true)
        callback?.onMessage(JsMessage().apply {
            setAction("jsalwechat")
        })
    }

    /**
     * JavaScript 调用Android vip商品提交订单
     */
    @JavascriptInterface
    fun viporder(data: String) {
        Logger.i("viporder-->${data}")
        callback?.onMessage(JsMessage().also {
            it.setData(getJsonField(data, "goodsId"))
            it.setAction("jsavoc")
        })
    }

    /**
     * JavaScript 调用Android 跳转商品详情页
     */
    @JavascriptInterface
    fun details(data: String) {
        Logger.i("details-->${data}")
        val goodsId = getJsonField(data, "goodsId")
        val platform = getJsonField(data, "platform")
        val type = getJsonField(data, "type")
        callback?.onMessage(JsMessage().apply {
            setAction("jsagd")
            setData("details://?goodsId=$goodsId&platform=$platform&type=$type")
        })
    }

    @JavascriptInterface
    fun downloadpic(data: String) {
        Logger.d("downloadpic-->${data}")
        val root = JsonParser().parse(data)
        // Unlike getJsonField, this read has no fallback: a missing url key leaves url null and
        // asString throws, as does unparsable text. The same holds in enterpdd, shareOnlyPicture
        // and upgradesvip.
        val url = root.asJsonObject["url"]
        callback?.onMessage(JsMessage().apply {
            setData(url.asString)
            setAction("jsaldlpic")
        })
    }

    /**
     * JavaScript 调用Android 分享链接
     */
    @JavascriptInterface
    fun share(data: String) {
        Logger.d("share-->${data}")
        val root = JsonParser().parse(data)
        // All four act_ keys must be present; the bean equals the one buildLinkShareBean builds,
        // but it is sent with a different action code.
        val actUrl = root.asJsonObject["act_url"]
        val actTitle = root.asJsonObject["act_title"]
        val actImg = root.asJsonObject["act_img"]
        val actContent = root.asJsonObject["act_content"]

        callback?.onMessage(JsMessage().apply {
            setAction("jsashare")
            setShareBean(
                ShareBean(
                    actUrl.asString,
                    actTitle.asString,
                    actContent.asString,
                    "stlink",
                    actImg.asString,
                    ""
                )
            )
        })
    }

    /**
     * JavaScript 调用Android 分享到朋友
     */
    @JavascriptInterface
    fun sendtofriend(data: String) {
        Logger.d("sendtofriend-->${data}")
        callback?.onMessage(JsMessage().apply {
            setAction("jsasharefr")
            setShareBean(buildLinkShareBean(data))
        })
    }

    /**
     * Sends the same link bean as sendtofriend; the two differ only in action code.
     */
    @JavascriptInterface
    fun sendfriendscircle(data: String) {
        Logger.i("sendfriendscircle-->${data}")
        callback?.onMessage(JsMessage().apply {
            setAction("jsasharemm")
            setShareBean(buildLinkShareBean(data))
        })
    }


    /**
     * JavaScript 调用Android 前往登录
     */
    @JavascriptInterface
    fun nativelogin() {
        callback?.onMessage(JsMessage().apply { setAction("jsalnal") })
    }

    /**
     * JavaScript 调用Android 前往首页
     */
    @JavascriptInterface
    fun navhome() {
        callback?.onMessage(JsMessage().apply { setAction("jsalnh") })
    }


    /**
     * JavaScript 签到任务
     */
    @JavascriptInterface
    fun signintask(data: String) {
        Logger.i("signintask-->${data}")
        callback?.onMessage(JsMessage().apply {
            setAction("jsasit")
            setData("signintask://${getJsonField(data, "type")}")
        })
    }

    @JavascriptInterface
    fun enterpdd(data: String) {
        val root = JsonParser().parse(data)
        val url = root.asJsonObject["url"]
        callback?.onMessage(JsMessage().apply {
            setAction("jsalpdd")
            setData(url.asString)
        })
    }

    /**
     * JavaScript 处理图片跳转
     */
    @JavascriptInterface
    fun handlepicjump(data: String) {
        Logger.i("handlepicjump-->${data}")
        try {
            val root = JsonParser().parse(data)
            // If the info key is absent, nothing is sent. If present, toString re-serializes it,
            // so {"info":{"id":5}} passes on the text {"id":5}.
            val info = root.asJsonObject["info"]

            if (info != null) {
                callback?.onMessage(JsMessage().also {
                    it.setData(info.toString())
                    it.setAction("jsga")
                })
            }

        } catch (exception: JsonParseException) {
            exception.printStackTrace()
            showToast("JsonParseException")
        }
    }

    /**
     * JavaScript 打开其他平台应用
     */
    @JavascriptInterface
    fun openotherplatform(data: String) {
        Logger.i("openotherplatform-->$data")
        val js = JsMessage()
        val appname = getJsonField(data, "appname")
        // A missing or unparsable appname yields an empty string, so such calls are only logged
        // and send nothing.
        if (appname.isNotEmpty()) {
            js.setData(appname)
            js.setAction("jsotpa")
            callback?.onMessage(js)
        } else {
            Logger.d("appname is empty")
        }
    }

    @JavascriptInterface
    fun entervenue(data: String) {
        Logger.i("活动转链-->${data}")
        val type = getJsonField(data, "platform")
        val path: String = getJsonField(data, "activityUrl")
        callback?.onMessage(JsMessage().apply {

            // With platform "2" and activityUrl "a/b" the data is platform=2&activityUrl=a/b;
            // neither value is escaped.
            setData("platform=${type}&activityUrl=${path}")
            setAction("jsaltaob")
        })
    }

    @JavascriptInterface
    fun shareOnlyPicture(data: String?) {
        Logger.d("shareOnlyPicture-->${data}")
//        {"url":"图片url"}
        val root = JsonParser().parse(data)
        val url = root.asJsonObject["url"]

        callback?.onMessage(JsMessage().apply {
            setData(url.asString)
            setAction("jsaop")
        })
    }

    /**
     * The bean, including its sharePlatform, comes from buildShareBean, which decides the kind of
     * share from the type field.
     */
    @JavascriptInterface
    fun newshare(data: String) {
        Logger.i("newshare-->${data}")
        callback?.onMessage(JsMessage().apply {
            setAction("jsasharenew")
            setShareBean(buildShareBean(data))
        })
    }

    @JavascriptInterface
    fun paymethods(data: String) {
        Logger.i("paymethods-->${data}")
        val orderNo = getJsonField(data, "orderNo")
        val expireMillis = getJsonField(data, "expireMillis")
        callback?.onMessage(JsMessage().apply {
            setAction("jsaltbPAY")
            // A numeric JSON value arrives as its text, so orderNo "A1" and expireMillis 900000
            // give orderNo=A1&expireMillis=900000.
            setData("orderNo=$orderNo&expireMillis=$expireMillis")
        })
    }

    @JavascriptInterface
    fun shareprodmini(data: String) {
        Logger.i("shareprodmini-->${data}")
        callback?.onMessage(JsMessage().apply {
            setAction("jsasharewxalets")
            // The mini-program bean's share type is the same code as this action.
            setShareBean(buildMiniProgramShareBean(data))
        })

    }

    @JavascriptInterface
    fun upgradesvip(data: String?) {
        val root = JsonParser().parse(data)
        val prodid = root.asJsonObject["prodid"]

        callback?.onMessage(JsMessage().apply {
            setData(prodid.asString)
            setAction("jsabvr")
        })
    }

    /**
     * Picks the bean by the type field, compared as a string. "1" gives an image-only bean, "2" a
     * link bean, "3" a mini-program bean, and anything else an empty ShareBean. Both name and type
     * are read before the choice, so a missing one throws even for unknown types. The name becomes
     * sharePlatform only for "1" and "2".
     */
    private fun buildShareBean(data: String?): ShareBean {
        val parser = JsonParser()
        val root = parser.parse(data)
        val platform = root.asJsonObject["name"].asString
        val typeRoot = parser.parse(data)
        val type = typeRoot.asJsonObject["type"].asString

        when (type) {
            "1" -> {
                val root2 = parser.parse(data)
                val actImg = root2.asJsonObject["act_img"]
                // This share type matches the action code that shareOnlyPicture sends.
                return ShareBean(shareType = "jsaop", imageUrl = actImg.asString, sharePlatform = platform)
            }
            "2" -> {
                // Each field is read from a fresh parse of the same text, so the values equal
                // those from a single parse; each key is required.
                val root2 = parser.parse(data)
                val actUrl = root2.asJsonObject["act_url"]
                val root3 = parser.parse(data)
                val actTitle = root3.asJsonObject["act_title"]
                val root4 = parser.parse(data)
                val actImg = root4.asJsonObject["act_img"]
                val root5 = parser.parse(data)
                val actContent = root5.asJsonObject["act_content"]
                return ShareBean(
                    actUrl.asString,
                    actTitle.asString,
                    actContent.asString,
                    "jsalink",
                    actImg.asString,
                    sharePlatform = platform
                )
            }
            "3" -> {
                return buildMiniProgramShareBean(data)
            }
        }
        return ShareBean()
    }


    /**
     * Reads four act_ fields, each required, and builds a link bean with the same fixed fourth and
     * sixth arguments that share uses.
     */
    private fun buildLinkShareBean(data: String?): ShareBean {
        val parser = JsonParser()
        val root1 = parser.parse(data)
        val actUrl = root1.asJsonObject["act_url"]
        val root2 = parser.parse(data)
        val actTitle = root2.asJsonObject["act_title"]
        val root3 = parser.parse(data)
        val actImg = root3.asJsonObject["act_img"]
        val root4 = parser.parse(data)
        val actContent = root4.asJsonObject["act_content"]
        val url = actUrl.asString
        val title = actTitle.asString
        val content = actContent.asString
        val thumbImage = actImg.asString
        return ShareBean(url, title, content, "stlink", thumbImage, "")
    }

    /**
     * All six keys are required. compatibleUrl becomes the first constructor argument, and
     * shareUrl is the last, after originalId.
     */
    private fun buildMiniProgramShareBean(data: String?): ShareBean {
        val parser = JsonParser()
        val root1 = parser.parse(data)
        val shareTitle = root1.asJsonObject["shareTitle"]
        val root2 = parser.parse(data)
        val shareDesc = root2.asJsonObject["shareDesc"]
        val root3 = parser.parse(data)
        val sharePhoto = root3.asJsonObject["sharePhoto"]
        val root4 = parser.parse(data)
        val shareUrl = root4.asJsonObject["shareUrl"]
        val root5 = parser.parse(data)
        val originalId = root5.asJsonObject["originalId"]
        val root6 = parser.parse(data)
        val compatibleUrl = root6.asJsonObject["compatibleUrl"]

        return ShareBean(compatibleUrl.asString, shareTitle.asString, shareDesc.asString, "jsasharewxalets",
            sharePhoto.asString, "", originalId.asString, shareUrl.asString)

    }

    /**
     * Returns the named field as a string, or an empty string when the key is absent or Gson
     * raises JsonParseException, which is logged. For example, asking {"url":"a"} for goodsId
     * gives an empty string. Other Gson failures, such as an object-valued field, still throw.
     */
    private fun getJsonField(data: String, fieldName: String): String {
        return try {
            val root = JsonParser().parse(data)
            root.asJsonObject[fieldName]?.asString ?: ""
        } catch (exception: JsonParseException) {
            Logger.d("JsonParseException-->$exception")
            ""
        }
    }

}

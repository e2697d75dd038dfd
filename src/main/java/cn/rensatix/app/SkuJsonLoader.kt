/*
 * Reads the bundled sku.json asset, parses it with Gson into an XtSkuBean and stores it on the
 * detail activity. Invoking the object as a function runs the load.
 */
package cn.rensatix.app

import android.content.res.AssetManager
import cn.cymenia.app.features.goods.ui.detail.xt.XtwjGoodsDetailActivity
import cn.cymenia.domin.bean.sku.XtSkuBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

class SkuJsonLoader(@JvmField val activity: XtwjGoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        loadSku()
    }

    fun loadSku() {
        //读取json
        val stringBuilder = StringBuilder()
        // The assets come from the application instance, not from the activity.
        val assetManager: AssetManager = XTWJApplication.getInstance().assets
        val bf = BufferedReader(
            InputStreamReader(
                assetManager.open("sku.json")
            )
        )
        var line: String?
        bf.use { reader ->
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        }
        val sku = Gson().fromJson<XtSkuBean>(stringBuilder.toString(), object : TypeToken<XtSkuBean>() {}.type)
        activity.sku = sku
        Logger.d(sku.toString())
    }
}

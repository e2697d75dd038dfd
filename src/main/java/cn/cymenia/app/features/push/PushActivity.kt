package cn.cymenia.app.features.push

import android.content.Intent
import cn.rensatix.app.Logger
import cn.rensatix.app.NavigationHelper
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import com.umeng.message.UmengNotifyClickActivity

class PushActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body = intent?.getStringExtra("body")
        Logger.d("UmengPushData:" + body)
        // The splash screen starts before the jump target, so the target opens on top of it.
        val i = Intent(this@PushActivity, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
        val jsonObject = JsonParser().parse(body)
        // The "ticker" field carries the jump target as an ads bean in JSON form.
        val ticker = jsonObject.asJsonObject.get("ticker")
        // The ticker is parsed from its string value or its JSON text form; a missing or empty
        // ticker opens no target.
        val tickerJson = if (ticker == null || ticker.isJsonNull) "" else if (ticker.isJsonPrimitive) ticker.asString else ticker.toString()
        if (tickerJson.isNotEmpty()) {
            val bean = GsonUtils.fromJson(tickerJson, GeneralAdsBean::class.java)
            NavigationHelper.openJump(this@PushActivity, bean, true)
        }
        // This activity only relays the click, so it closes once both screens are launched.
        finish()
    }

}

/*
 * A dialog button handler that, on any button click, opens a fixed Alipay web address through an
 * ACTION_VIEW intent started from the activity held by the given PayWebViewClient.
 */
package cn.rensatix.app

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * 打开支付宝支付监听器类
 *
 * @param activity 支付Web视图客户端实例
 */
class OpenAlipayClickListener(private val activity: PayWebViewClient) : DialogInterface.OnClickListener {

    /**
     * 处理对话框点击事件
     *
     * @param dialogInterface 对话框接口
     * @param i 点击的按钮编号
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val alipayUrl = "https://d.alipay.com"
        val uri = Uri.parse(alipayUrl)
        val alipay = Intent(Intent.ACTION_VIEW, uri)
        // The clicked button index is ignored, so every button of the dialog leads here.
        activity.activity.startActivity(alipay)
    }
}

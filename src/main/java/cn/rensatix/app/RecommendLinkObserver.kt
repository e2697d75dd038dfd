/*
 * Opens the recommend-instruction link in CommonWebActivity whenever the observed bean carries
 * one.
 */
package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class RecommendLinkObserver(val context : Context) : Observer<HtmlLinkBean> {

   override fun onChanged(bean: HtmlLinkBean?) {

      // A null bean, or a bean with no recommendInstruction, opens nothing.
      bean?.recommendInstruction?.apply {

         CommonWebActivity.start(  context  , this  )

      }


   }
}

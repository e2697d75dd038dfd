/*
 * Exposes Umeng's WXCallbackActivity under this package, inheriting all its behavior unchanged.
 */
package me.jessyan.peach.shop.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

}

/*
 * Subclasses MeizuPushReceiver without additions, so all behavior is inherited.
 */
package cn.cymenia.app.features.push

import org.android.agoo.mezu.MeizuPushReceiver

class MeizuReceiver : MeizuPushReceiver()

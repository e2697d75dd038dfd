package cn.rensatix.app

import android.os.Build

/** The device header of every request: maker, model and Android release. */
fun getDeviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

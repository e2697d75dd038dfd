package cn.rensatix.app

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.Utils

/**
 * The application: holds the app context for the code that reaches it statically, and runs the
 * app-wide set-up (utilcode's init).
 */
class XTWJApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
    }

    companion object {
        private lateinit var app: XTWJApplication

        @get:JvmName("instanceValue")
        val instance: XTWJApplication
            get() = app

        @JvmStatic
        fun instance(): XTWJApplication = app

        @JvmStatic
        fun getInstance(): XTWJApplication = app

        @get:JvmName("contextValue")
        val context: Context
            get() = app.applicationContext

        @JvmStatic
        fun getContext(): Context = app.applicationContext

        @JvmStatic
        fun getProcessAppContext(): Context = app.applicationContext
    }
}

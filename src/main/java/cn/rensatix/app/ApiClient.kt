/*
 * Builds one shared Retrofit setup: a Gson with custom adapters for dates, numbers and BigDecimal,
 * and an OkHttp client with 20-second timeouts, a logging and a header interceptor, plus RxJava2
 * call adapters. Callers get the single ApiClient through instance() and request service
 * interfaces from it. The Retrofit behind them is built lazily on the first createService or
 * retrofit call and reused after that.
 */
package cn.rensatix.app

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 用于创建和管理网络请求的API客户端
 */
class ApiClient {
    /**
     * OkHttp客户端构建器
     */
    private val okHttpBuilder = OkHttpClient.Builder()

    /**
     * Gson对象，用于序列化和反序列化JSON
     */
    private val gson = GsonBuilder()
        .setPrettyPrinting()
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .setDateFormat(DateFormat.LONG)
        .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleAdapter())
        .registerTypeAdapter(Int::class.javaObjectType, IntegerAdapter())
        .registerTypeAdapter(Long::class.javaPrimitiveType, LongAdapter())
        .registerTypeAdapter(BigDecimal::class.java, BigDecimalAdapter())
        .create()

    /**
     * Retrofit实例
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy { buildRetrofit() }

    /**
     * 创建网络服务
     */
    fun <T> createService(serviceClass: Class<T>): T {
        // Each call returns a new service proxy, but every proxy shares the one lazily built
        // Retrofit and its OkHttp client.
        return retrofit().create(serviceClass)
    }

    /**
     * 创建日志拦截器
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logInterceptor = HttpLoggingInterceptor()
        // Level NONE lets requests pass through this interceptor without logging anything.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return logInterceptor
    }

    /**
     * 构建Retrofit实例
     */
    private fun buildRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(BuildConfig.BASE_URL)
            .client(buildHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
        return builder.build()
    }

    /**
     * 构建OkHttp客户端
     */
    private fun buildHttpClient(): OkHttpClient {
        // Changes the field-level builder, so it must run only once per ApiClient; buildRetrofit
        // is reached only through retrofitLazy, and each further call would add both interceptors
        // to the builder again.
        okHttpBuilder.apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            addInterceptor(createLoggingInterceptor())
            // OkHttp runs interceptors in the order added, so the logging interceptor sees each
            // request before HeaderInterceptor handles it.
            addInterceptor(HeaderInterceptor())
        }
        return okHttpBuilder.build()
    }

    /**
     * 获取Retrofit实例
     */
    internal fun retrofit(): Retrofit {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build just one
        // Retrofit.
        return retrofitLazy.value
    }

    companion object {
        /**
         * 获取ApiClient单例
         */
        fun instance() = SingletonHolder.instance
    }

    /**
     * 单例持有者
     */
    private object SingletonHolder {
        /**
         * Created on first access to SingletonHolder; JVM class initialization makes this happen
         * once, even across threads.
         */
        val instance = ApiClient()
    }
}

package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.common.AppVersionBean
import cn.cymenia.domin.bean.common.HtmlLinkBean
import com.umeng.analytics.MobclickAgent
import io.reactivex.schedulers.Schedulers

/**
 * The app-wide hub of the server's page links (HtmlLinkBean, saved when user/links answers) and of
 * the latest app version, which screens observe under many names, and of event tracking (umeng).
 */
class Analytics private constructor() {
    private val links = MutableLiveData<HtmlLinkBean>()
    private val version = MutableLiveData<AppVersionBean>()
    private val credits = MutableLiveData<String>()
    private val income = MutableLiveData<Resource<Any?>>()

    fun saveLink(link: HtmlLinkBean) {
        links.postValue(link)
        credits.postValue(link.credits)
    }

    fun updateVersion(bean: AppVersionBean) = version.postValue(bean)

    fun track(context: Context, eventId: String) = MobclickAgent.onEvent(context, eventId)

    fun trackWithLabel(context: Context, eventId: String, label: String) = MobclickAgent.onEvent(context, eventId, label)

    // The pages' links, under the names their screens use.
    @get:JvmName("linkData")
    val liveData: LiveData<HtmlLinkBean> get() = links
    val loginState: LiveData<HtmlLinkBean> get() = links
    val howRecommend: LiveData<HtmlLinkBean> get() = links
    val recommendLiveData: LiveData<HtmlLinkBean> get() = links
    val categoryLinkLiveData: LiveData<HtmlLinkBean> get() = links
    val userInfo: LiveData<HtmlLinkBean> get() = links

    /** The credits (currency) page's link. */
    val currency: LiveData<String> get() = credits
    fun liveData(): LiveData<HtmlLinkBean> = links
    fun getLiveData(): LiveData<HtmlLinkBean> = links
    fun requestData(): LiveData<HtmlLinkBean> = links
    fun checkInLiveData(): LiveData<HtmlLinkBean> = links
    fun privacyLiveData(): LiveData<HtmlLinkBean> = links
    fun inviteLink(): LiveData<HtmlLinkBean> = links
    fun fetchServiceLink(): LiveData<HtmlLinkBean> = links
    fun loadOrderInstruction(): LiveData<HtmlLinkBean> = links
    fun loadWithdrawDescription(): LiveData<HtmlLinkBean> = links
    fun loadPerfectGoodsLink(): LiveData<HtmlLinkBean> = links

    /** The user's income, as the income page shows it. */
    fun getIncomeLiveData(): LiveData<Resource<Any?>> = income

    fun updateLiveData(): LiveData<AppVersionBean> = version
    /** About us' check: asks the backend and answers the asker alone (Home's dialog watches the start's answer). */
    fun getLatestVersion(): LiveData<AppVersionBean> {
        val latest = MutableLiveData<AppVersionBean>()
        ApiClient.instance().createService(ApiProvider::class.java).getAppVersion()
            .subscribeOn(Schedulers.io()).subscribe({ latest.postValue(it.data) }, {})
        return latest
    }

    /** The one hub, under the names its callers reach it by. */
    object Holder {
        private val hub = Analytics()

        fun instance(): Analytics = hub
        fun getInstance(): Analytics = hub
        fun get(): Analytics = hub
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: Analytics get() = Holder.get()
        val holder: Holder get() = Holder
        val client: Analytics get() = Holder.get()

        fun instance(): Analytics = Holder.get()
        @JvmStatic
        fun getInstance(): Analytics = Holder.get()
        fun get(): Analytics = Holder.get()
    }
}

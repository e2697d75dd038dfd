package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

/**
 * LiveDataCallback 类实现了 CountdownListener 接口，用于处理倒计时事件。
 *
 * @property liveData 用于发布倒计时事件的 LiveData 对象。
 */
class LiveDataCallback(private val liveData: MutableLiveData<Resource<Long>>) : CountdownObserver2.CountdownListener {

    /**
     * 当倒计时完成时调用此方法。
     * 此方法会将 LiveData 的值设置为一个表示倒计时结束的 Resource 对象。
     */
    override fun onFinish() {
        // Posted, as the ticks come on a background thread. Finished with null data marks the end
        // of the countdown.
        liveData.postValue(Resource.finished(null))
    }

    /**
     * 当倒计时更新时调用此方法。
     * @param tick 倒计时的当前时间。
     * 此方法会将 LiveData 的值设置为一个表示当前倒计时状态的 Resource 对象。
     */
    override fun onTick(tick: Long?) {
        // A null tick publishes nothing and keeps the previous value.
        tick?.let {
            liveData.postValue(Resource.success(it))
        }
    }
}

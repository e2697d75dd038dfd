/*
 * Serves the address screens by wrapping update, list and delete use cases, each created lazily
 * with this view model, plus an area-tree task run on a shared single-thread executor. Every
 * public call returns a new MutableLiveData that the matching callback or task receives, so a
 * caller must observe the value returned by that same call. The two list loads call showLoading
 * before executing, while update and delete do not. release disposes all three use cases.
 */
package cn.cymenia.app.features.authentication.setting.address

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AddressListCallback
import cn.rensatix.app.AddressListUseCaseFactory
import cn.rensatix.app.AddressQuery
import cn.rensatix.app.AreaTreeTask
import cn.rensatix.app.DelAddressUseCase
import cn.rensatix.app.PagedAddressListCallback
import cn.rensatix.app.Resource
import cn.rensatix.app.ServiceProvider
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.UpdateAddressCallback
import cn.rensatix.app.UpdateAddressFactory
import cn.rensatix.app.UpdateAddressObserver
import cn.rensatix.app.UpdateAddressUseCase
import cn.rensatix.app.UpdateUseCaseFactory
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.address.AddressBean
import cn.cymenia.domin.bean.address.UserAddressBean

class UpdateAddressViewModel : BaseViewModel() {

    val repository = ServiceProvider.repository.userRepository()


    /**
     * Created on first use by its factory, which is given this view model.
     */
    private val updateUseCase by lazy(UpdateUseCaseFactory(this))

    private val addressListUseCase by lazy(AddressListUseCaseFactory(this))

    private val deleteUseCase by lazy(UpdateAddressFactory(this))

    override fun release() {
        // Because the use cases are lazy, disposing one that was never used creates it first.
        updateUseCase.dispose()
        addressListUseCase.dispose()
        deleteUseCase.dispose()
    }

    fun loadAreaTree() = MutableLiveData<Resource<AddressBean>>().also {
        try {
            // The task receives the LiveData to fill; execute may throw if the executor rejects
            // the task.
            ThreadUtil.singleExecutor.execute(AreaTreeTask(it))
        } catch (e: Exception) {
            e.printStackTrace()
            // postValue can be called from any thread; a failed submit gives the caller an error
            // Resource with null data.
            it.postValue(Resource.error(null))
        }
    }

    fun loadAddressList(request:AddressQuery. AddressListRequest): MutableLiveData<Resource<List<UserAddressBean>>> {
        showLoading()
        val response =
            MutableLiveData<Resource<List<UserAddressBean>>>()
        // Both list loads use the same use case and differ only in the callback type.
        addressListUseCase.execute(request, AddressListCallback(this, response, this))
        return response
    }

    /**
     * 分页加载地址列表
     */
    fun loadAddressListPaged(
        request: AddressQuery.AddressListRequest,
        isRefresh: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<UserAddressBean>>> {
        showLoading()
        val response = MutableLiveData<Resource<List<UserAddressBean>>>()
        // Changes the caller's request object before the use case reads it, so reusing that object
        // keeps these paging flags.
        request.setPagingParams(isRefresh, isLoadMore)
        addressListUseCase.execute(
            request,
            PagedAddressListCallback(this, response, this)
        )
        return response
    }

    fun deleteAddress(id: Int): MutableLiveData<Resource<String>> {
        // The id is sent as given, including the -1 that the activity uses when it has no id.
        val req = DelAddressUseCase.DelAddressReq(id)
        val result = MutableLiveData<Resource<String>>()
        deleteUseCase.execute(req, UpdateAddressCallback(this, result, this))
        return result
    }

    fun updateAddress(request: UpdateAddressUseCase.UpdateAddressRequest): MutableLiveData<Resource<String>> {
        val response = MutableLiveData<Resource<String>>()
        updateUseCase.execute(request, UpdateAddressObserver(this, response, this))
        return response
    }

}

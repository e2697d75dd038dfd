package cn.rensatix.app

import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.base.ListResponse
import io.reactivex.Observable

/** 地址列表: loads the user's ship addresses, a page at a time. */
class AddressQuery(private val userRepository: UserRepository2) :
    UseCase<AddressQuery.AddressListRequest, ListResponse<UserAddressBean>>() {

    class AddressListRequest : PagingBase()

    override fun execute(request: AddressListRequest): Observable<ListResponse<UserAddressBean>> =
        userRepository.getAddressList(request)
}

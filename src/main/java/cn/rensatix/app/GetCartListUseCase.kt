package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean
import io.reactivex.Observable

/** Reads the user's cart, with the totals of the SKUs given as checked. */
class GetCartListUseCase(private val cartRepository: CartRepository) :
    UseCase<GetCartListUseCase.Params, ObjectResponse<XtCartBean>>() {

    /** allCheck: 1 when every goods is checked; skuIds: the checked SKU ids, comma separated. */
    data class Params(val allCheck: Int, val skuIds: String) : EmptyRequest()

    override fun execute(request: Params): Observable<ObjectResponse<XtCartBean>> =
        cartRepository.getCartList(request)
}

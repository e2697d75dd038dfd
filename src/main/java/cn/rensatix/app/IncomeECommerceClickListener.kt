package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.mine.incomext.ecommerce.XtIncomeECommerceVB

class IncomeECommerceClickListener(private val viewModel: XtIncomeECommerceVB, private val paramProvider: CategoryItem):
    View.OnClickListener {
    override fun onClick(v: View) {
        // The click is forwarded only when it is not a repeated tap.
        if (ViewUtils.isSafeClick(v)){
            viewModel.itemClick.invoke(paramProvider.getParam())
        }
    }
}

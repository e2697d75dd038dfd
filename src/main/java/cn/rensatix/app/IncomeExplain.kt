package cn.rensatix.app

import android.content.Context

/** Shows what an income figure means in the income explain dialog; its close button dismisses it. */
fun showIncomeExplain(context: Context?, textRes: Int) {
    var dialog: CommonDialog? = null
    dialog = CommonDialog.Builder(context)
        .setLayout(R.layout.dialog_income_explain_des)
        .setText(R.id.desContent, ViewUtils.getString(textRes))
        .setClickListener(R.id.desClose) { dialog?.dismiss() }
        .setStyle(0).show()
}

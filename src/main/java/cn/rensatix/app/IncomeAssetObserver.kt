/*
 * Observes asset results and writes the total income and balance into the income activity's text
 * views.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.income.MyIncomeActivity
import cn.cymenia.domin.bean.user.AssetBean
import com.blankj.utilcode.util.SpanUtils

internal class IncomeAssetObserver(
    private val activity: MyIncomeActivity
) : Observer<Resource<AssetBean>> {
    override fun onChanged(rd: Resource<AssetBean>?) {
        // Only a status of 0 updates the views; any other status, or a null result, leaves them
        // unchanged.
        if (rd?.status == 0) {
            // Builds one spanned string with the currency label at 30 dp and the income figure at
            // 50 dp.
            activity.findViewById<TextView>(R.id.totalIncome).text = SpanUtils.with(activity.findViewById(R.id.totalIncome))
                .append(activity.getString(R.string.rmb))
                .setFontSize(30, true)
                .append(rd.data?.totalIncome.toString())
                .setFontSize(50, true)
                .create()
            activity.findViewById<TextView>(R.id.totalBalance).text = String.format(activity.getString(R.string.account_balance),rd.data?.totalBalance)
        }
    }
}

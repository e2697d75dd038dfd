/*
 * Supplies the row type for a UserInfoBean by inflating the basic-info layout. The holder looks up
 * no views and onBindViewHolder writes nothing, so the row always shows the layout exactly as
 * inflated, whatever the bean holds.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.domin.bean.user.UserInfoBean

class UserInfoVB : ItemViewBinder<UserInfoBean, UserInfoVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):ViewHolder {
        val v = inflater.inflate(R.layout.item_user_basic_info, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewHolder, item: UserInfoBean) {
    }


}

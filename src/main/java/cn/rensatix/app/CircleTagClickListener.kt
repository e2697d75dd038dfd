/*
 * Handles clicks on category Chips in a CircleSubFragment, using the MaterialCategory stored in
 * each chip's tag; other views and chips without such a tag are ignored. Depending on circleType
 * and parentId, a click either opens CircleContentListActivity for the category or makes it the
 * selected first-level category and reloads materials.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.CircleContentListActivity
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialCategory
import com.google.android.material.chip.Chip

class CircleTagClickListener(val fragment: CircleSubFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (v !is Chip) return
        // 1. 获取绑定的数据对象
        val category = v.tag as? MaterialCategory ?: return

        // 2. 类型为 1 时直接打开内容列表
        if (fragment.circleType == 1) {
            val context = fragment.context ?: return
            // With circleType 1, every category opens the list whatever its parentId, and a
            // missing id is sent as 0.
            CircleContentListActivity.start(
                context,
                fragment.circleType,
                category.id ?: 0,
                category.cateName.toString()
            )
            return
        }

        // 3. 子分类：打开内容列表
        if ((category.parentId ?: 0) > 0) {
            val context = fragment.context ?: return
            CircleContentListActivity.start(
                context,
                fragment.circleType,
                category.id ?: 0,
                category.cateName.toString()
            )
        }
        // 4. 一级分类：切换选中并重新加载
        else if (category.id != null) {
            // 已选中时保持选中状态
            if (fragment.selectedIndex == category.id) {
                v.isChecked = true
                return
            }

            // 更新状态
            val catChip = category.id ?: -1
            // Only reached when parentId is null or not above 0 and id is non-null, so the -1 and
            // 1 fallbacks below are never used here.
            fragment.selectedIndex = catChip

            fragment.requestFlag = category.id ?: 1
            fragment.loadMaterials(true, false)
        }
    }
}

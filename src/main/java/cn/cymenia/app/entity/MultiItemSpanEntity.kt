/*
 * Adds a per-item span size to the adapter library's MultiItemEntity contract.
 */
package cn.cymenia.app.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
interface MultiItemSpanEntity : MultiItemEntity {

    fun getSpanSize(): Int
}

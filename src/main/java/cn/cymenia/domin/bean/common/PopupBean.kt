package cn.cymenia.domin.bean.common

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 活动弹窗类
 * */
@Entity(tableName = "activity_popup")
class PopupBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var type: Int = -1,         // 类型
    var title: String?,         // 标题
    var picture: String?,       // 图片
    var linkUrl: String?,       // 链接地址
    var description: String?,   // 描述
    var action: Int?            // 目标动作
)

package cn.cymenia.domin.bean

/**
 * desc 空实体类
 */
class EmptyData

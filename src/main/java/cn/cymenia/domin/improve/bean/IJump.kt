package cn.cymenia.domin.improve.bean

/**
 * 通用跳转
 */
interface IJump

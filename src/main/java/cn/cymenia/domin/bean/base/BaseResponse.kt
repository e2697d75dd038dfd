package cn.cymenia.domin.bean.base

/**
 * desc 最基本的请求结果
 */
open class BaseResponse {
    /**
     * Starts at -1 until a value is assigned.
     */
    var code: Int = -1      // 状态码
    var msg: String = ""        // 消息
    var tokenStatus: Int = -1   // 登录状态
}

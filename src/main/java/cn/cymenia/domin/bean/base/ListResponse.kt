/*
 * Extends BaseResponse's code, msg and tokenStatus with a list payload of T.
 */
package cn.cymenia.domin.bean.base

/**
 * desc 返回多对象的请求结果
 */
class ListResponse<T> : BaseResponse() {
    var data: List<T>? = null
}

/*
 * Extends BaseResponse with one nullable payload of T, left open for subclasses.
 */
package cn.cymenia.domin.bean.base

/**
 * desc 返回单个对象的请求结果
 */
open class ObjectResponse<T> : BaseResponse() {
    var data: T? = null
}

package cn.rensatix.app

/**
 * Thrown when an unimplemented operation is requested.
 * 当请求一个未实现的操作时抛出这个错误
 */
public class NotImplementedOperationError(message: String = "An operation is not implemented.") : Error(message)

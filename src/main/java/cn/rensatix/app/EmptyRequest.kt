package cn.rensatix.app

/** A request that carries no parameters of its own; paged requests extend it. */
open class EmptyRequest

package cn.rensatix.app

/**
 * Adds nothing to EmptyRequest; serves as its concrete type.
 */
class EmptyPlaceholder : EmptyRequest()

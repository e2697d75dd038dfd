package cn.rensatix.app

/**
 * Adds nothing to EmptyBase; serves as its concrete type.
 */
class EmptyPlaceholder : EmptyBase()

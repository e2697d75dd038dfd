package cn.rensatix.app

/**
 * Immutable holder for a single type string, set at construction.
 */
class TypeHolder(val type: String)

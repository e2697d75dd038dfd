/*
 * Exposes an optional parent scope and whether the owner is still active.
 */
package cn.rensatix.app

internal interface ScopeOwner {
    public val parent: ParentScope?
    public val isActive: Boolean
}

/*
 * An empty class with no members, so its instances carry only their identity.
 */
package cn.rensatix.app

internal class PlaceholderObject

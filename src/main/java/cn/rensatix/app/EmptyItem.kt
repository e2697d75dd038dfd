/*
 * Marker class with no fields and only a no-argument constructor.
 */
package cn.rensatix.app

class EmptyItem constructor()

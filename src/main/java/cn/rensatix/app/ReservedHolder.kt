/*
 * Declares an empty class with no members or behaviour of its own.
 */
package cn.rensatix.app

class ReservedHolder

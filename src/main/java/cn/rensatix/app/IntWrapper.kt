/*
 * Holds a single read-only Int value in an object.
 */
package cn.rensatix.app

class IntWrapper(val value: Int)

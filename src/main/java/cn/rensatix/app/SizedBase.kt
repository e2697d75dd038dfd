/*
 * Abstract base whose subclasses fix a read-only size at construction.
 */
package cn.rensatix.app

abstract class SizedBase(val size: Int)

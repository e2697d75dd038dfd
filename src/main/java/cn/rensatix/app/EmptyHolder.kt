/*
 * Declares an internal singleton object with no members or state.
 */
package cn.rensatix.app

internal object EmptyHolder{

}

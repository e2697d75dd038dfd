/*
 * Declares an empty class that has no members or behavior.
 */
package cn.rensatix.app

class 瓶装水

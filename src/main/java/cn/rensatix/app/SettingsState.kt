/*
 * Mutable holder of a text value and an enabled flag, starting as empty and false.
 */
package cn.rensatix.app

class SettingsState {
    var text: String = ""
    var enabled: Boolean = false
}

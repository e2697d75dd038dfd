/*
 * Mutable report request whose fields all start null; it passes 1 to SizedBase and exposes VERSION
 * as 1.
 */
package cn.rensatix.app

class ReportRequest : SizedBase(1) {
    companion object {
        const val VERSION = 1
    }

    var name: String? = null
    var code: String? = null
    var type: String? = null
    var value: String? = null
    var remark: String? = null
    var extra: String? = null
    var enabled: Boolean? = null
}

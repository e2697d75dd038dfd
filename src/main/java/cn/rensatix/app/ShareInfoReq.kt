/*
 * Mutable request data carrying a share id, platform and share type, extending EmptyRequest.
 */
package cn.rensatix.app

data class ShareInfoReq(
    var shareId: Long,
    var platform: String,
    var shareType: Int,
) : EmptyRequest()

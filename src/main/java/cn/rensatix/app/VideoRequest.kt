package cn.rensatix.app

/** Paging request of the video posts that follow one post; single = 1 asks for that post alone. */
class VideoRequest(val userId: Long?) : PagingBase() {
    var status: Int? = null
    var single: Int? by this::status
}

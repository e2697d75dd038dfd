package cn.cymenia.domin.bean.circle

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/**
 * Element type of contentGoodsViews. The bean holds it as nullable, so callers must handle null as
 * well as an empty list.
 */
typealias ContentGoodsList = List<GeneralGoodsBean>

/**
 * Element type of labelName. Callers get a list of names even though labelId is a single string,
 * so they should not assume the two line up. The field is nullable, so null and an empty list both
 * mean no labels.
 */
typealias LabelNameArrive = List<String>

/**
 * Element type of articleImgList, the article's image URLs. It is nullable in the bean.
 */
typealias ArticleImgArrive = List<String>

/**
 * 好物文章详情
 * @param articleContent 文章详情描述图文详情
 * @param articleImgId 文章的图片id
 * @param articleImgList 文章的图片url
 * @param cateId 配置的文章类型id
 * @param cateName 配置的文章类型名称
 * @param cateType 配置的文章类型
 * @param collectCount 文章被收藏次数
 * @param collectStatus 文章是否被收藏
 * @param contentGoodsId 文章关联的商品id
 * @param contentGoodsViews 商品视图详情
 * @param coverImg 图片封面
 * @param coverImgHeight 图片封面高度
 * @param coverImgWidth 图片封面宽度
 * @param disLikeStatus 文章是否不喜欢
 * @param faceImg 用户头像
 * @param followStatus 用户是否被关注
 * @param forwardCount 文章被转发次数
 * @param forwardStatus 是否转发文章
 * @param id 文章id
 * @param labelId 文章绑定的标签id
 * @param labelName 文章绑定的标签名称
 * @param likeCount 文章被点赞次数
 * @param likeStatus 是否喜欢文章
 * @param nickname 用户昵称
 * @param readCount 文章被阅读次数
 * @param status 文章的状态
 * @param statusName 文章的状态名称
 * @param title 文章标题
 * @param updatedTime 修改时间
 * @param userId 用户id
 * @param videoCoverHeight 视频封面高度
 * @param videoCoverImg 视频封面图
 * @param videoCoverWidth 视频封面宽度
 * @param videoDuration 视频时长
 * @param videoUrl 视频URL
 */
data class GoodStuffDetailBean(
    val articleContent: String?,
    val articleImgId: String?,
    val cateId: Int?,
    val cateName: String?,
    val cateType: Int?,
    val collectCount: String?,
    val collectStatus: Boolean?,
    val contentGoodsId: String?,
    val contentGoodsViews: ContentGoodsList?,
    val articleImgList: ArticleImgArrive?,
    val coverImg: String?,
    val coverImgHeight: Int?,
    val coverImgWidth: Int?,
    val disLikeStatus: Boolean?,
    val likeStatus: Boolean?,
    val faceImg: String?,
    val followStatus: Boolean?,
    val forwardCount: String?,
    val forwardStatus: Boolean?,
    val id: Long?,
    val labelId: String?,
    val labelName: LabelNameArrive?,
    val likeCount: String?,
    val nickname: String?,
    val readCount: String?,
    val status: Int?,
    val statusName: String?,
    val title: String?,
    val updatedTime: String?,
    val userId: Long?,
    val videoCoverHeight: Int?,
    val videoCoverImg: String?,
    val videoCoverWidth: Int?,
    val videoDuration: Int?,
    val videoUrl: String?
)

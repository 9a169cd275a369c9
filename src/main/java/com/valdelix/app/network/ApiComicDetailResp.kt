package com.valdelix.app.network

/** 漫画详情 */
data class ApiComicDetailResp(
    val comicInfo: ApiComic,
    val chapters: List<ApiChapter>,
    /** 上次阅读的章节 id */
    val lastReadChapterId: String?,
    /** 是否已收藏 */
    val favorites: Boolean,
)

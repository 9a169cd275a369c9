package com.valdelix.app.network

/** 分类标签 */
data class ApiComicClass(
    val classId: String,
    val className: String,
)

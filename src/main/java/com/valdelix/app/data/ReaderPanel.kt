package com.valdelix.app.data

// ==========================================
// 阅读器相关配置
// ==========================================
data class ReaderPanel(
    val imageAsset: String,
    val text: String,
    val highlight: String? = null,
    val isRight: Boolean = false
)

package com.valdelix.app.network

/**
 * Expiry stays a raw String, so isComicVip checks its text only and never compares it with the
 * current date.
 */
data class ApiUserInfo(
    val id: String,
    val showUserId: String,
    val nickname: String,
    val avatarUrl: String,
    val comicVipExpiry: String,
    val gender: String,
    val balance: Int,
    val phone: String,
    val nameplateAssetImg: String,
    val headImgAssetImg: String,
    val backgroundAssetImg: String
) {
    // A blank expiry, or one starting with "2026-01-01", counts as not VIP.
    val isComicVip: Boolean
        get() = comicVipExpiry.isNotBlank() && !comicVipExpiry.startsWith("2026-01-01")
}

package com.valdelix.app

import com.valdelix.app.network.ApiRoleCompanion

/**
 * Sealed, so a when over routes must cover every subtype. Data classes compare by arguments, so
 * Rank(true) equals another Rank(true).
 */
sealed class AppRoute {
    data class Home(val isBoy: Boolean = false) : AppRoute()
    data object Category : AppRoute()
    data class Rank(val isBoy: Boolean = false) : AppRoute()
    data object Guoman : AppRoute()
    data object Mine : AppRoute()

    data object Companion : AppRoute()
    data class AiChat(val role: ApiRoleCompanion) : AppRoute()

    data class ComicDetail(val comicId: String, val title: String) : AppRoute()
    data object Search : AppRoute()

    data object SecretGarden : AppRoute()
    data object VipPerks : AppRoute()
    data class VipPlan(val isPrivateZone: Boolean = false) : AppRoute()

    data class ProfileSub(val key: String) : AppRoute()
}

/*
 * Holds one role tied to a comic by id and name, with its static and dynamic image, gender text,
 * intro and opening speech, all as strings.
 */
package com.valdelix.app.network

data class ApiRoleCompanion(
    val id: String, val comicId: String, val comicName: String, val roleName: String,
    val roleStaticImage: String, val roleDynamicImage: String, val genderText: String,
    val roleIntro: String, val openingSpeech: String,
)

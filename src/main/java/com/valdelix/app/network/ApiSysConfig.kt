/*
 * Holds seven read-only values; as a data class, instances compare, hash and copy by every field.
 */
package com.valdelix.app.network

data class ApiSysConfig(
    val adId: String,
    val serviceAgreementUrl: String,
    val privacyAgreementUrl: String,
    val artificialUrl: String,
    val specialNote: String,
    val official: String,
    val privateZoneEntranceEnabled: Boolean
)

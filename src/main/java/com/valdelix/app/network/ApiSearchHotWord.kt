/*
 * Pairs a search keyword with its count, which is kept as a string.
 */
package com.valdelix.app.network

data class ApiSearchHotWord(val keyword: String, val count: String)

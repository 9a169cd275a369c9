/*
 * Models the outcome of a call as Success carrying data, or as Error or VipRequired each carrying
 * a code and message. Because T is declared out and both failure cases use Nothing, either failure
 * can stand wherever any ApiResult<T> is expected.
 */
package com.valdelix.app.network

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val message: String) : ApiResult<Nothing>()
    data class VipRequired(val code: Int, val message: String) : ApiResult<Nothing>()
}

/*
 * Holds one recharge entry: user name, package name and pay time, all as strings.
 */
package com.valdelix.app.network

data class ApiRechargeTicker(val userName: String, val packageName: String, val payTime: String)

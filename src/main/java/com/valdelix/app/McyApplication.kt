/*
 * Initializes Umeng analytics once when the application process starts. It turns on SDK logging,
 * runs a pre-initialization and then a full initialization with the same key and channel, and
 * finally switches page tracking to automatic collection.
 */
package com.valdelix.app

import android.app.Application
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class McyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // 友盟统计初始化 - 使用 preInit + init 双步初始化
        initUmeng()
    }

    private fun initUmeng() {
        // Catching Throwable rather than Exception means any SDK failure, including errors, is
        // only logged and never stops the application from starting.
        try {
            // 启用日志
            UMConfigure.setLogEnabled(true)

            // 步骤1: 预初始化
            UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL)

            // 步骤2: 正式初始化
            UMConfigure.init(
                this,
                UMENG_APP_KEY,
                UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )

            // 自动采集页面数据
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            Log.d(TAG, "UMeng initialized: appKey=$UMENG_APP_KEY, channel=$UMENG_CHANNEL")
        } catch (e: Throwable) {
            Log.e(TAG, "UMeng init failed: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "McyApplication"
        const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        const val UMENG_CHANNEL = "mcy"
    }
}

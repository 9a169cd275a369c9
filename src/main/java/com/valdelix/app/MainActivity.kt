package com.valdelix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.app.network.McyApiConfig

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both inits run before setContent, so MainApp first composes after them.
        McyApiConfig.init(this)
        TakuAdManager.init(this)
        enableEdgeToEdge()
        setContent {
            MainApp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first.
        TakuAdManager.onHostActivityResumed()
    }
}

/*
 * Starts the Compose UI from the activity's onCreate and defines shared color constants. The
 * activity draws edge to edge and hands all of its content to ValroriaCommandApp.
 */
package com.valroria.commandcenter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the content is laid out behind the system bars.
        enableEdgeToEdge()
        setContent {
            ValroriaCommandApp()
        }
    }
}

/**
 * Each value is ARGB with alpha byte FF, so every color is fully opaque; internal limits use to
 * this module.
 */
internal val STPGBlack = Color(0xFF050608)
internal val STPGOrange = Color(0xFFFF7A1A)
internal val STPGText = Color(0xFFECEFF3)
internal val STPGRed = Color(0xFFFF4040)
internal val STPGGreen = Color(0xFF3DDC84)
internal val STPGGray = Color(0xFF8A9099)

/** The app's root: MaterialTheme, Surface, STPGCommandCenter. */
@Composable
fun ValroriaCommandApp() {
    ComposableSingletons.appTheme()
}

package themeui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's colours (those of res/values/colors.xml) on a full-screen surface, for the Compose screens. */
@Composable
fun ThemedSurface(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(primary = Color(0xFF1B5E20), secondary = Color(0xFFFFC107))) {
        Surface(Modifier.fillMaxSize(), content = content)
    }
}

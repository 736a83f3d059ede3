/*
 * Keeps the settings screen as one composable lambda in an object, so the same lambda is reused.
 * Each composition reads MainActivity.appSettings, falling back to a default AppSettings when it
 * is null, and shows the language and default category as read-only rows.
 */
package com.zendarix.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import com.zendarix.MainActivity
import settings.AppSettings

/** The settings screen's content, given to SettingContent (which provides the window insets it pads by). */
object ComposableSingletons {
    val lambda: @Composable () -> Unit = { SettingsScreen(MainActivity.appSettings ?: AppSettings()) }
}

@Composable
private fun SettingsScreen(settings: AppSettings) {
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        Text("Réglages", style = MaterialTheme.typography.h5)
        // Any language code other than fr is shown as English.
        SettingRow("Langue", if (settings.languageCode == "fr") "Français" else "English")
        Divider()
        SettingRow("Catégorie par défaut", settings.defaultCategory)
    }
}

@Composable
private fun SettingRow(label: String, value: String) {
    Column(Modifier.padding(vertical = 12.dp)) {
        Text(label, style = MaterialTheme.typography.subtitle1)
        Text(value, style = MaterialTheme.typography.body2)
    }
}

/*
 * Lets a lazy list item show AboutCard by delegating to it directly.
 */
package app.veltarel.veltarel.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SettingsAboutItem() = AboutCard()

/*
 * Draws a rounded, single-line search field whose text the caller owns. Each keystroke goes out
 * through onSearchValueChange, and the field shows only the searchText that is passed back in. A
 * centered hint sits over the field while that text is empty, and a clear button appears only when
 * it is not. Both depend on the same searchText, so they swap on the recomposition after each
 * change.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A top-level lambda, so the same leading-icon instance is passed on every recomposition; the icon
 * gets 12dp of padding on its start side only.
 */
val searchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Search,
        "Search",
        modifier = Modifier.padding(start = 12.dp, end = 0.dp)
    )
}

val searchCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "Close"
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    searchText: String,
    onSearchValueChange: (String) -> Unit,
    clearSearchQuery: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Centers its children in a full-width box; the hint at the end is a later child, so it is
    // drawn on top of the TextField.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        TextField(
            value = searchText,
            onValueChange = onSearchValueChange,
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = searchIcon,
            singleLine = true,
            trailingIcon = {
                if (searchText.isNotEmpty()) {
                    // The field empties only when clearSearchQuery leads the caller to pass back
                    // an empty searchText, since no text is held locally here.
                    IconButton(
                        onClick = clearSearchQuery,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                end = 10.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            )
                    ) {
                        searchCloseIcon()
                    }
                }
            },
            shape = RoundedCornerShape(30.dp),
            colors = TextFieldDefaults.textFieldColors(
                disabledIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )
        // The hint is drawn over the field at 80% opacity across its full width. Typing one
        // character, for example "a", makes searchText non-empty and removes the hint.
        if (searchText.isEmpty()) {
            Text(
                text = "Search Locations",
                Modifier
                    .fillMaxWidth()
                    .alpha(0.8f),
                textAlign = TextAlign.Center
            )
        }
    }
}

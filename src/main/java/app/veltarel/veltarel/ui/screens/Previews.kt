package app.veltarel.veltarel.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun HomeScreenPreview() = HomeScreenPreviewContent()

@Preview
@Composable
fun SignInScreenPreview() = SignInScreenPreviewContent()

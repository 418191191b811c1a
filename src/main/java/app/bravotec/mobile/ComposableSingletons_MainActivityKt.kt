/*
 * Holds reusable Compose content lambdas as fields of one internal object, so each screen can pass
 * them into slots instead of writing the same inline blocks. The receiver type of each field marks
 * where it fits: RowScope lambdas are row-shaped content such as button labels, LazyItemScope
 * lambdas are lazy list items, and the ColumnScope lambda fills a column. The lambdas hold no
 * state and take no arguments, so they render the same fixed text, icons and colors every time.
 */
package app.bravotec.mobile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Each field is initialized once when the object loads, so every caller gets the same lambda
 * instance.
 */
internal object ComposableSingletons_MainActivityKt {
  internal val retryText: @Composable RowScope.() -> Unit = {
    Text(text = "Retry")
  }

  /**
   * Both icons have the Lime tint built in, so call sites need not pass a color.
   */
  internal val refreshIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "Refresh", tint = Lime)
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = "Back", tint = Lime)
  }

  /**
   * The loading and empty lambdas show placeholder cards while a list has no real items to render.
   */
  internal val paceLoading: @Composable LazyItemScope.() -> Unit = {
    LoadingCard(text = "Loading live pace...")
  }

  internal val signalsLoading: @Composable LazyItemScope.() -> Unit = {
    LoadingCard(text = "Loading signals...")
  }

  internal val tasksEmpty: @Composable LazyItemScope.() -> Unit = {
    NoticeCard(title = "No tasks yet", text = "The default checklist is empty.", accent = Amber)
  }

  internal val signalsEmpty: @Composable LazyItemScope.() -> Unit = {
    NoticeCard(title = "No signals", text = "No Seeker Pace signals are available right now.", accent = Amber)
  }

  internal val connectText: @Composable RowScope.() -> Unit = {
    Text(text = "Connect and Sign")
  }

  internal val viewSessionText: @Composable RowScope.() -> Unit = {
    Text(text = "View signed session")
  }

  internal val disconnectText: @Composable RowScope.() -> Unit = {
    Text(text = "Disconnect local session")
  }

  /**
   * The three headers differ only in their subtitle string.
   */
  internal val paceHeader: @Composable LazyItemScope.() -> Unit = {
    AppHeader(subtitle = "Verify first, then move")
  }

  internal val tasksHeader: @Composable LazyItemScope.() -> Unit = {
    AppHeader(subtitle = "Local daily readiness checklist")
  }

  internal val walletHeader: @Composable LazyItemScope.() -> Unit = {
    AppHeader(subtitle = "Wallet-signed session identity")
  }

  /**
   * Renders three source rows and then a disclaimer, stacked in this order inside the caller's
   * column.
   */
  internal val aboutSources: @Composable ColumnScope.() -> Unit = {
    SourceStrip(title = "Solana Mobile", url = "https://solanamobile.com/")
    SourceStrip(title = "Solana RPC", url = "https://solana.com/docs/rpc")
    SourceStrip(title = "Mobile Wallet Adapter", url = "https://docs.solanamobile.com/")
    Text(text = "Seeker Pace is not an official rewards checker and does not execute trades or transactions.", color = TextSecondary, fontSize = 13.sp)
  }
}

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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.sp

/**
 * Holds composable lambdas that capture no state. Each one is built once, and the same instance is
 * passed on every recomposition instead of a new lambda being allocated.
 */
internal object ComposableSingletons_MainActivityKt {
  /**
   * Entries with a receiver are the @Composable fun itself: the compose compiler already wraps it,
   * and wrapping it again in composableLambdaInstance made the cast fail.
   */
  internal val retryText: (@Composable RowScope.() -> Unit) = @Composable fun RowScope.() {
    Text(text = "Retry")
  }

  /**
   * The first argument is the key the Compose runtime uses to identify this lambda. Each entry
   * here needs its own value, and negative keys work as well as positive ones. False marks the
   * lambda as untracked, which fits because nothing inside it reads state that can change.
   * The icons carry a contentDescription so screen readers announce the action. Both icons are
   * tinted Lime.
   */
  internal val refreshIcon: (@Composable () -> Unit) = composableLambdaInstance(1489184690, false, @Composable fun() {
    Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "Refresh", tint = Lime)
  }) as (@Composable () -> Unit)

  internal val backIcon: (@Composable () -> Unit) = composableLambdaInstance(-2055744470, false, @Composable fun() {
    Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = "Back", tint = Lime)
  }) as (@Composable () -> Unit)

  /**
   * The loading, empty-state and header entries extend LazyItemScope so each can be passed
   * directly as a single lazy-list item.
   */
  internal val paceLoading: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    LoadingCard(text = "Loading live pace...")
  }

  internal val signalsLoading: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    LoadingCard(text = "Loading signals...")
  }

  internal val tasksEmpty: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    NoticeCard(title = "No tasks yet", text = "The default checklist is empty.", accent = Amber)
  }

  internal val signalsEmpty: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    NoticeCard(title = "No signals", text = "No Seeker Pace signals are available right now.", accent = Amber)
  }

  internal val connectText: (@Composable RowScope.() -> Unit) = @Composable fun RowScope.() {
    Text(text = "Connect and Sign")
  }

  internal val viewSessionText: (@Composable RowScope.() -> Unit) = @Composable fun RowScope.() {
    Text(text = "View signed session")
  }

  internal val disconnectText: (@Composable RowScope.() -> Unit) = @Composable fun RowScope.() {
    Text(text = "Disconnect local session")
  }

  internal val paceHeader: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    AppHeader(subtitle = "Verify first, then move")
  }

  internal val tasksHeader: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    AppHeader(subtitle = "Local daily readiness checklist")
  }

  internal val walletHeader: (@Composable LazyItemScope.() -> Unit) = @Composable fun LazyItemScope.() {
    AppHeader(subtitle = "Wallet-signed session identity")
  }

  /**
   * Children are laid out top to bottom in call order, so the disclaimer always sits below the
   * three source strips.
   */
  internal val aboutSources: (@Composable ColumnScope.() -> Unit) = @Composable fun ColumnScope.() {
    SourceStrip(title = "Solana Mobile", url = "https://solanamobile.com/")
    SourceStrip(title = "Solana RPC", url = "https://solana.com/docs/rpc")
    SourceStrip(title = "Mobile Wallet Adapter", url = "https://docs.solanamobile.com/")
    Text(text = "Seeker Pace is not an official rewards checker and does not execute trades or transactions.", color = TextSecondary, fontSize = 13.sp)
  }
}

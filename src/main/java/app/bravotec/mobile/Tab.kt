/*
 * Fixed set of four tabs, each pairing a display label with a rounded Material icon vector.
 */
package app.bravotec.mobile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material.icons.rounded.Radar
import androidx.compose.material.icons.rounded.SignalCellularAlt
import androidx.compose.material.icons.rounded.TaskAlt
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Ordinals follow declaration order, and each label is stored separately from the constant's name.
 */
enum class Tab(val label: String, val icon: ImageVector) {
    Pace("Pace", Icons.Rounded.Radar),
    Signals("Signals", Icons.Rounded.SignalCellularAlt),
    Tasks("Tasks", Icons.Rounded.TaskAlt),
    Wallet("Wallet", Icons.Rounded.AccountBalanceWallet),
}

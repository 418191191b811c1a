/*
 * A suspending callback that sets the wallet state to an opening message, then replaces it with
 * whatever signSession returns.
 */
package app.bravotec.mobile

import androidx.compose.runtime.MutableState
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import kotlinx.coroutines.CoroutineScope

internal class OpenWalletAction(
    private val sender: ActivityResultSender,
    private val wallet: MutableState<WalletState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is set first so the message shows while signSession is still pending.
        updateWallet(wallet, WalletState("Opening wallet"))
        updateWallet(wallet, signSession(sender))
    }
}

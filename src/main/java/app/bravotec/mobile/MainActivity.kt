/*
 * Hosts a themed Compose app whose tabs show pace, signals and tasks read as JSON over HTTP, plus
 * a wallet screen that signs a session message through the Solana Mobile Wallet Adapter. All
 * screen state lives in objects remembered by BravoTecApp, so state changes redraw the screen.
 * loadAll fills that state from a coroutine and sets the loading and error flags around the
 * requests. A non-null detail value replaces the current tab's content until the back button or a
 * tab clears it. signSession runs the wallet flow and turns each outcome into a WalletState, which
 * updateWallet stores.
 */
package app.bravotec.mobile

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import io.github.novacrypto.base58.Base58.base58Encode
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Creates one result sender per activity instance in onCreate, before any content is set, and
 * passes it down so the wallet flow can launch the wallet app and receive its reply.
 */
class MainActivity : ComponentActivity() {
    private lateinit var activityResultSender: ActivityResultSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultSender = ActivityResultSender(this)

        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = Lime,
                    secondary = Cyan,
                    background = Ink,
                    surface = Panel,
                    error = Danger,
                ),
            ) {
                BravoTecApp(activityResultSender)
            }
        }
    }
}

/**
 * These colours are used by the theme below and also directly by composables that colour text and
 * cards themselves.
 */
val Lime = Color(0xFFB6FF3B)
val Cyan = Color(0xFF3BD8FF)
val Ink = Color(0xFF0B1014)
val Panel = Color(0xFF18222A)
val Danger = Color(0xFFFF5A5F)
val Amber = Color(0xFFFFB020)
val TextSecondary = Color(0xFF9AA8B2)

/** Where pace, signals and tasks are read from: the one setting for the API. */
const val API_BASE = "http://127.0.0.1:8080"

private val S = ComposableSingletons_MainActivityKt

@Composable
fun BravoTecApp(sender: ActivityResultSender) {
    // Coroutines launched in this scope are cancelled when BravoTecApp leaves the composition,
    // which cancels any load still in flight.
    val scope = rememberCoroutineScope()
    // With expectSuccess set, a non-2xx response throws instead of returning a body, so loadAll
    // reports it through the error state.
    val client = remember { HttpClient(CIO) { expectSuccess = true } }
    val completed = remember { mutableStateListOf<String>() }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val pace = remember { mutableStateOf<PaceDto?>(null) }
    val signals = remember { mutableStateOf(emptyList<SignalDto>()) }
    val tasks = remember { mutableStateOf(emptyList<TaskDto>()) }
    val wallet = remember { mutableStateOf(WalletState()) }
    val tab = remember { mutableStateOf(Tab.Pace) }
    val detail = remember { mutableStateOf<Detail?>(null) }
    // Remembered once, so every retry and refresh reuses the same state objects the UI reads.
    val reload = remember { LoadAllAction(scope, client, completed, loading, error, pace, signals, tasks) }
    val open = { d: Detail -> detail.value = d }
    // The Unit key runs the first load once, on first composition, and does not rerun it on
    // recomposition.
    LaunchedEffect(Unit) { reload() }
    Scaffold(containerColor = Ink, bottomBar = {
        NavigationBar(containerColor = Panel) {
            Tab.entries.forEach { t ->
                NavigationBarItem(tab.value == t, { tab.value = t; detail.value = null }, { Icon(t.icon, null) }, label = { Text(t.label) })
            }
        }
    }) { padding ->
        LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val d = detail.value
            if (d != null) {
                item { IconButton({ detail.value = null }, content = S.backIcon) }
                detailScreen(d, wallet.value)
            } else when (tab.value) {
                Tab.Pace -> {
                    item(content = S.paceHeader)
                    val p = pace.value
                    val e = error.value
                    item {
                        Row {
                            IconButton(reload, content = S.refreshIcon)
                            if (p != null) TextButton({ open(Detail.PaceSource(p)) }) { Text("Sources") }
                            TextButton({ open(Detail.About) }) { Text("About") }
                        }
                    }
                    // Loading is checked before error and data, so a reload hides any old pace and
                    // any old error until it finishes.
                    if (loading.value) item(content = S.paceLoading)
                    else if (e != null) item {
                        NoticeCard("Could not load", e, Danger)
                        Button(reload, content = S.retryText)
                    } else if (p != null) item {
                        Fields(
                            "Health" to p.health, "Slot" to p.slot, "Epoch" to p.epoch, "Epoch progress" to p.epochProgress,
                            "Slots remaining" to p.slotsRemaining, "Blockhash" to p.blockhash,
                            "Last valid block height" to p.lastValidBlockHeight, "Mode" to p.mode, "Summary" to p.summary, "Updated" to p.updatedAt,
                        )
                    }
                }
                Tab.Signals -> {
                    item { AppHeader("Live signals") }
                    val s = signals.value
                    // While loading, the empty notice is suppressed. The rows below are emitted
                    // either way, so earlier signals stay visible under the loading card during a
                    // reload.
                    if (loading.value) item(content = S.signalsLoading)
                    else if (s.isEmpty()) item(content = S.signalsEmpty)
                    val row = SignalItemContent(s) { open(Detail.Signal(it)) }
                    items(s.size, SignalKeyAt({ it.id }, s), SignalContentTypeAt(SignalsNoContentType, s)) { row(this, it) }
                }
                Tab.Tasks -> {
                    item(content = S.tasksHeader)
                    // The tasks tab has no loading check, so the empty notice also shows while the
                    // first load is running.
                    if (tasks.value.isEmpty()) item(content = S.tasksEmpty)
                    items(tasks.value) { t ->
                        Block(Modifier.clickable(onClick = OpenTaskAction({ open(Detail.Task(it)) }, t))) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Column(Modifier.weight(1f)) {
                                    Text(t.title, fontWeight = FontWeight.Bold)
                                    Text(t.tab, color = TextSecondary)
                                }
                                // Reading completed here makes the row redraw when the list
                                // changes, so the toggle icon follows membership.
                                val done = t.id in completed
                                // remove returns false when the id is absent, and only then is it
                                // added. One call flips membership and never adds the id twice.
                                IconToggleButton(done, { ToggleTaskAction({ if (!completed.remove(it)) completed.add(it) }, t)() }) { TaskToggleIcon(done)() }
                            }
                        }
                    }
                }
                Tab.Wallet -> {
                    item(content = S.walletHeader)
                    item { WalletFields(wallet.value) }
                    item { Button({ scope.launch(block = OpenWalletAction(sender, wallet)) }, content = S.connectText) }
                    // The session button appears only after a signature has been stored, which
                    // signSession does only on success.
                    if (wallet.value.signature.isNotEmpty()) item { OutlinedButton({ open(Detail.WalletSession) }, content = S.viewSessionText) }
                    // Disconnect replaces the stored state with a default WalletState rather than
                    // editing fields.
                    item { OutlinedButton({ updateWallet(wallet, WalletState()) }, content = S.disconnectText) }
                }
            }
        }
    }
}

/**
 * The when is exhaustive over the sealed Detail class, so adding a variant will not compile until
 * a branch is added here.
 */
private fun LazyListScope.detailScreen(d: Detail, wallet: WalletState) = when (d) {
    is Detail.Signal -> with(d.signal) {
        item { Fields("Signal" to title, "Status" to status, "Priority" to priority, "Category" to category, "Reason" to reason) }
        // Each checklist entry becomes its own list item, shown as a dash-prefixed line.
        items(checklist) { Text("- $it") }
        item { SourceStrip(sourceLabel, sourceUrl) }
    }
    is Detail.Task -> item { with(d.task) { Fields("Task" to title, "Tab" to tab, "Reason" to reason) } }
    is Detail.PaceSource -> items(d.pace.sources) { SourceStrip(it.label, it.url) }
    Detail.WalletSession -> item { WalletFields(wallet) }
    Detail.About -> item { Column(verticalArrangement = Arrangement.spacedBy(12.dp), content = S.aboutSources) }
}

@Composable
private fun WalletFields(w: WalletState) = Fields("Status" to w.status, "Address" to w.address, "Signature" to w.signature, "Error" to w.error)

@Composable
private fun Fields(vararg lines: Pair<String, Any>) = Block {
    lines.forEach { (k, v) -> Text("$k: $v") }
}

@Composable
private fun Block(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier.fillMaxWidth(), colors = CardDefaults.cardColors(Panel)) { Column(Modifier.padding(16.dp), content = content) }

@Composable
fun AppHeader(subtitle: String) = Text(subtitle, color = Lime, fontSize = 22.sp, fontWeight = FontWeight.Bold)

@Composable
fun LoadingCard(text: String) = Block { Text(text, color = Cyan) }

@Composable
fun NoticeCard(title: String, text: String, accent: Color) = Block {
    Text(title, color = accent, fontWeight = FontWeight.Bold)
    Text(text, color = TextSecondary)
}

@Composable
fun SourceStrip(title: String, url: String) = Block {
    Text(title, fontWeight = FontWeight.Bold)
    Text(url, color = Cyan)
}

@Composable
fun SignalRow(signal: SignalDto, onOpen: (SignalDto) -> Unit) = Block(Modifier.clickable { onOpen(signal) }) {
    Text(signal.title, fontWeight = FontWeight.Bold)
    Text("${signal.status} - priority ${signal.priority} - ${signal.category}", color = TextSecondary)
}

/**
 * T is reified, so the decode type comes from the call site. The pace assignment in loadAll infers
 * PaceDto from pace's type. Default Json rejects unknown keys, so an extra field in a response
 * throws and ends up in the error state.
 */
private suspend inline fun <reified T> HttpClient.fetch(path: String): T = Json.decodeFromString(get("$API_BASE/$path").bodyAsText())

/** Loads pace, signals and tasks; completed keeps only the ids of tasks that still exist. */
fun loadAll(
    scope: CoroutineScope, client: HttpClient, completed: SnapshotStateList<String>, loading: MutableState<Boolean>,
    error: MutableState<String?>, pace: MutableState<PaceDto?>, signals: MutableState<List<SignalDto>>, tasks: MutableState<List<TaskDto>>,
) {
    // Both flags are set synchronously before launching, so the next frame already shows the
    // loading card and no stale error.
    loading.value = true
    error.value = null
    scope.launch {
        try {
            // The three requests run one after another. A failure stops the later ones and leaves
            // their previous values in place, while values already assigned in this run are kept.
            pace.value = client.fetch("pace.json")
            signals.value = client.fetch<SignalsResponse>("signals.json").items
            tasks.value = client.fetch<TasksResponse>("tasks.json").items
            // Drops ids of tasks that no longer exist. For example, completed [a, b] with new
            // tasks [b, c] becomes [b].
            completed.retainAll(tasks.value.map { it.id })
        } catch (e: Exception) {
            // Falls back to toString when the exception has no message, so the error card is never
            // blank.
            error.value = e.message ?: e.toString()
        } finally {
            // Runs on success and failure alike, so the loading card cannot stay up after a
            // request ends.
            loading.value = false
        }
    }
}

fun updateWallet(wallet: MutableState<WalletState>, state: WalletState) {
    wallet.value = state
}

/** Asks the wallet to authorize and to sign a session message that names the time it was made. */
suspend fun signSession(sender: ActivityResultSender): WalletState {
    val adapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://bravotec.app"), Uri.parse("favicon.ico"), "BravoTec"))
    // The current time in milliseconds goes into the text, so each signing request has a different
    // message.
    val message = "Sign in to BravoTec at ${System.currentTimeMillis()}".toByteArray()
    // Signs the single message with the first authorized account. If the wallet authorizes no
    // accounts, first() throws NoSuchElementException.
    val result = adapter.transact(sender) { auth -> signMessagesDetached(arrayOf(message), arrayOf(auth.accounts.first().publicKey)) }
    // Success fills the first three WalletState arguments with "Signed", the base58 public key of
    // the first account and the base58 first signature of the first message. The other outcomes
    // set only error. For Failure, the exception message is preferred over the result's own
    // message.
    return when (result) {
        is TransactionResult.Success -> WalletState(
            "Signed",
            base58Encode(result.authResult.accounts.first().publicKey),
            base58Encode(result.payload.messages.first().signatures.first()),
        )
        is TransactionResult.NoWalletFound -> WalletState(error = result.message)
        is TransactionResult.Failure -> WalletState(error = result.e.message ?: result.message)
    }
}

/*
 * Drives MainActivity through Compose test rules in Robolectric while Api serves its JSON, then
 * checks DTO decoding on its own. Tests change entries of api.files and tap Refresh on the Pace
 * tab to make the app load them again. They find nodes by text, content description or selectable
 * tab label, waiting up to five seconds for text to appear.
 */
package app.bravotec.mobile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.github.novacrypto.base58.Base58.base58Decode
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Order 0 makes this rule wrap the activity rule, so the server is up before MainActivity
     * starts and is stopped after it closes.
     */
    @get:Rule(order = 0)
    val api = Api()

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    private fun see(text: String) = app.waitUntilAtLeastOneExists(hasText(text, substring = true), 5_000)
    private fun tap(text: String) = app.onNodeWithText(text).performClick()
    private fun icon(name: String) = app.onNodeWithContentDescription(name).performClick()

    /**
     * Only selectable nodes count, so a tab is not mixed up with the same words elsewhere on
     * screen.
     */
    private fun open(tab: Tab) = app.onNode(isSelectable() and hasText(tab.label)).performClick()
    /**
     * Refresh is on Pace, so a reload for another tab goes there first and waits for the Health
     * line before switching.
     */
    private fun reloadAndOpen(tab: Tab) {
        open(Tab.Pace)
        icon("Refresh")
        see("Health:")
        open(tab)
    }

    @Test
    fun startsOnPaceWithTheFourTabsInOrder() {
        see("Slot: 301234567")
        // The left edges, taken in Tab.entries order, equal their sorted copy only if the tabs run
        // left to right in enum order.
        val lefts = Tab.entries.map { app.onNodeWithText(it.label).fetchSemanticsNode().boundsInRoot.left }
        assertEquals(lefts.sorted(), lefts)
    }

    @Test
    fun paceRefreshesRetriesAndOpensSourcesAndAbout() {
        see("Health: ok")
        // Changes what the next load reads: health becomes degraded and the slot becomes 5.
        api.files["pace.json"] = api.files["pace.json"]!!.replace("ok", "degraded").replace("301234567", "5")
        icon("Refresh")
        see("Slot: 5")
        // With the server down the refresh fails and Retry shows; restarting the server first lets
        // Retry load the degraded health.
        api.after()
        icon("Refresh")
        see("Retry")
        api.before()
        tap("Retry")
        see("Health: degraded")
        tap("Sources")
        see("https://solana.com/docs/rpc")
        icon("Back")
        tap("About")
        see("not an official rewards checker")
        icon("Back")
        see("Health: degraded")
    }

    @Test
    fun signalsOpenTheirDetailAndShowANoticeWhenNone() {
        open(Tab.Signals)
        tap("Epoch nearly half done")
        see("Check the blockhash")
        icon("Back")
        see("watch - priority 2 - network")
        api.files["signals.json"] = "{}"
        reloadAndOpen(Tab.Signals)
        see("No signals")
    }

    @Test
    fun tasksToggleOpenAndForgetTicksOfTasksThatAreGone() {
        open(Tab.Tasks)
        see("Sign a session")
        val toggles = app.onAllNodesWithContentDescription("Toggle task")
        toggles[0].performClick().assertIsOn()
        toggles[1].assertIsOff()
        toggles[0].performClick().assertIsOff()
        toggles[1].performClick()
        tap("Sign a session")
        see("Reason: Prove the wallet is yours.")
        icon("Back")
        toggles[1].assertIsOn()
        // put returns the old tasks for restoring later. After a reload with none and then with
        // them back, the second toggle is off, so ticks are not kept for tasks that vanished.
        val tasks = api.files.put("tasks.json", "{}")!!
        reloadAndOpen(Tab.Tasks)
        see("No tasks yet")
        api.files["tasks.json"] = tasks
        reloadAndOpen(Tab.Tasks)
        see("Sign a session")
        app.onAllNodesWithContentDescription("Toggle task")[1].assertIsOff()
    }

    @Test
    fun walletSignsShowsTheSessionAndDisconnects() {
        open(Tab.Wallet)
        tap("Connect and Sign")
        see("Status: Signed")
        // Keeps the text after ": " on the Address line; it must decode from Base58 to a 32-byte
        // public key.
        val address = app.onNodeWithText("Address:", substring = true).fetchSemanticsNode().config[SemanticsProperties.Text][0].text.substringAfter(": ")
        assertEquals(32, base58Decode(address).size)
        tap("View signed session")
        see(address)
        icon("Back")
        tap("Disconnect local session")
        see("Status: Not connected")
    }
}

class DecodingTest {
    /**
     * Every signal field except checklist, so the checklist default can be seen.
     */
    private val signal = """{"id": "s", "title": "t", "status": "s", "priority": 1, "category": "c", "reason": "r", "sourceLabel": "l", "sourceUrl": "u"}"""

    @Test
    fun defaultsFillMissingFieldsAndRequiredOnesFail() {
        assertEquals(PaceDto(), Json.decodeFromString<PaceDto>("{}"))
        assertEquals(emptyList<String>(), Json.decodeFromString<SignalDto>(signal).checklist)
        assertThrows(SerializationException::class.java) { Json.decodeFromString<SignalDto>(signal.replace("\"title\": \"t\", ", "")) }
    }
}

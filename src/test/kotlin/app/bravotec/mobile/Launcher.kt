/*
 * Starts MainActivity in Robolectric and waits up to 10 seconds until no text contains Loading. It
 * then prints the semantics tree, draws the window's decor view into a bitmap and writes it as a
 * PNG to target/screen.png.
 */
package app.bravotec.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Not a test: starts the app in Robolectric, its host, prints its screen and saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        app.waitUntil(10_000) { app.onAllNodesWithText("Loading", substring = true).fetchSemanticsNodes().isEmpty() }
        println(app.onRoot().printToString())
        val view = app.activity.window.decorView
        // Native graphics mode makes this drawing yield real pixels; the target folder must
        // already exist or the write throws.
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

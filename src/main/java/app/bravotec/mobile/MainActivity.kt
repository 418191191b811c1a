package app.bravotec.mobile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender

class MainActivity : ComponentActivity() {
    private lateinit var activityResultSender: ActivityResultSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because the sender registers for activity results, which must happen
        // before the activity starts.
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
                // Wallet requests from the whole UI go through this one sender.
                BravoTecApp(activityResultSender)
            }
        }
    }
}

package app.fit

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralbelix.myheart.R
import palette.AppTheme

/**
 * The Health Connect screen: the top bar with its back button (ConnectButtonContent) over the body
 * of the connection state (SyncStatusContent).
 */
@Composable
fun HealthScreen(uiState: HealthScreenState, onBack: () -> Unit, onConnect: () -> Unit) {
    // onBack goes to both the top bar and the body. The body gets the Scaffold's padding so it
    // starts below the top bar.
    Scaffold(
        topBar = { ConnectButtonContent(onBack, 1).invoke(currentComposer, 0) },
    ) { padding ->
        SyncStatusContent(uiState, onBack, onConnect).invoke(padding, currentComposer, 0)
    }
}

/** The body while Health Connect is not connected: what connecting does, and the connect button. */
@Composable
fun DisconnectedContent(padding: PaddingValues, onConnect: () -> Unit) {
    // The Scaffold padding clears the top bar, the second padding adds a 16 dp margin, and
    // spacedBy puts 16 dp between the text and the button.
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.health_disconnected))
        // This composable only forwards the click. The connection itself is left to whoever passes
        // onConnect.
        Button(onClick = onConnect) {
            Text(stringResource(R.string.health_connect))
        }
    }
}

/** The body once Health Connect is connected: the sync is on, and the button goes back. */
@Composable
fun ConnectedContent(padding: PaddingValues, onBack: () -> Unit) {
    // This uses the same layout as DisconnectedContent, so the text and button keep their places
    // when the state changes.
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.health_connected))
        // Once connected there is nothing left to do here, so OK leaves through onBack.
        Button(onClick = onBack) {
            Text(stringResource(R.string.dialog_ok))
        }
    }
}

/**
 * The privacy-policy screen (HealthPrivacyPolicyActivity, as PrivacyPolicyContent.java's lambdas draw it): the theme,
 * a top bar with the title and a back button that calls onClose, and the padded content hosting the policy's view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyContent(onClose: () -> Unit) {
    AppTheme(false, false) {
        // This screen has its own Scaffold and top bar. Its back button only calls onClose, and
        // where that leads is up to the caller.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = AppBarLambda.PRIVACY_POLICY_TITLE,
                    navigationIcon = { IconButton(onClick = onClose, content = AppBarLambda.PRIVACY_POLICY_BACK_ICON) },
                )
            },
        ) { paddings ->
            Column(Modifier.padding(paddings)) {
                // The policy's own view (ViewLambda.PRIVACY_POLICY_VIEW) and its text or address are in no file:
                // the content stays an empty container.
                AndroidView(factory = { context -> FrameLayout(context) })
            }
        }
    }
}

/**
 * The composable lambdas of the top bars: the Health Connect screen's (SecondaryLambdaCache) and the privacy-policy
 * screen's (ScreenLambdaCache), each a title and a back icon.
 */
object AppBarLambda {
    @JvmField
    val SECONDARY_TITLE: @Composable () -> Unit = { Text(stringResource(R.string.health_title)) }

    @JvmField
    val SECONDARY_BACK_ICON: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }

    @JvmField
    val PRIVACY_POLICY_TITLE: @Composable () -> Unit = { Text(stringResource(R.string.health_privacy_policy)) }

    @JvmField
    val PRIVACY_POLICY_BACK_ICON: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
}

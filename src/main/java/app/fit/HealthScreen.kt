package app.fit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralbelix.myheart.R

/**
 * The Health Connect screen: the top bar with its back button (ConnectButtonContent) over the body
 * of the connection state (SyncStatusContent).
 */
@Composable
fun HealthScreen(uiState: UiState2, onBack: () -> Unit, onConnect: () -> Unit) {
    Scaffold(
        topBar = { ConnectButtonContent(onBack, 1).invoke(currentComposer, 0) },
    ) { padding ->
        SyncStatusContent(uiState, onBack, onConnect).invoke(padding, currentComposer, 0)
    }
}

/** The body while Health Connect is not connected: what connecting does, and the connect button. */
@Composable
fun DisconnectedContent(padding: PaddingValues, onConnect: () -> Unit) {
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.health_disconnected))
        Button(onClick = onConnect) {
            Text(stringResource(R.string.health_connect))
        }
    }
}

/** The body once Health Connect is connected: the sync is on, and the button goes back. */
@Composable
fun ConnectedContent(padding: PaddingValues, onBack: () -> Unit) {
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.health_connected))
        Button(onClick = onBack) {
            Text(stringResource(R.string.dialog_ok))
        }
    }
}

/** The composable lambdas of the screen's top bar (SecondaryLambdaCache): its title and its back icon. */
object AppBarLambda {
    @JvmField
    val SECONDARY_TITLE: @Composable () -> Unit = { Text(stringResource(R.string.health_title)) }

    @JvmField
    val SECONDARY_BACK_ICON: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
}

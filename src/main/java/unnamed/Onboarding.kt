package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.ralbelix.myheart.R
import com.ralbelix.myheart.onboarding.OnboardingActivity
import kotlin.reflect.KClass

// The Compose and view-model helpers of the first-run onboarding (OnboardingActivity), by the names it uses.

object EdgeToEdge {
    /**
     * Afterwards the content draws behind the system bars.
     */
    fun enable(activity: ComponentActivity) = activity.enableEdgeToEdge()
}

object ComposeActivityContent {
    /**
     * The block runs with the composer current inside setContent and 0 as its changed flags.
     */
    fun setContent(activity: ComponentActivity, content: ComposableLambda) =
        activity.setContent { content.invoke(currentComposer, 0) }
}

/** A restartable composable lambda of the given group key around block (a (Composer, Int) function). */
fun ComposableBlock(block: Any, key: Int, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** The activity's view model, made on first use from the activity's store, factory and extras. */
class LazyViewModel<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any,
    factoryProducer: () -> Any,
    extrasProducer: () -> Any
) : Lazy<VM> by ViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    { factoryProducer() as ViewModelProvider.Factory },
    { extrasProducer() as CreationExtras }
)

/** Kind 0 gives the activity's default factory, 1 its store, 2 its default creation extras. */
class OnboardingViewModelProducer(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    // Any kind other than 0 or 1 yields the creation extras.
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/** The onboarding screen's view model; the screen keeps no state beyond the activity. */
class OnboardingViewModel : ViewModel()

/** Kind 1: asks for one runtime permission. */
@Suppress("UNUSED_PARAMETER")
fun ResultContract(kind: Int) = ActivityResultContracts.RequestPermission()

/** Kind 24: once the permission asked during onboarding is answered, either way, onboarding finishes. */
class ResultCallback(private val activity: OnboardingActivity, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // The granted flag is never read. Other kinds ignore the result.
        if (kind == 24) activity.finishOnboarding()
    }
}

/** Kind 0: the onboarding page; its button finishes onboarding. */
class OnboardingContent(private val activity: OnboardingActivity, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Built once per instance; the lambda captures the activity.
     */
    private val page: @Composable () -> Unit = { OnboardingPage(activity) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (page as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * Needs the activity only for its finish call; all text comes from string resources, so it follows
 * the device language.
 */
@Composable
fun OnboardingPage(activity: OnboardingActivity) {
    // No colours or typography are passed, so MaterialTheme's defaults apply.
    MaterialTheme {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.onboarding_text), Modifier.padding(vertical = 16.dp))
            // The same finish as the permission callback's, so either path ends onboarding.
            Button(onClick = { activity.finishOnboarding() }) { Text(stringResource(R.string.onboarding_start)) }
        }
    }
}

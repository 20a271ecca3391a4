package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import java.io.IOException
import com.ralbelix.myheart.pdf.PdfViewerActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

// The Hilt activity base of the Compose PDF viewer (PdfViewerActivity), by the names it uses.
typealias BaseComponentActivity = ComponentActivity
typealias GeneratedComponentHolder = GeneratedComponentManager<Any>

/**
 * The activity's Hilt component manager, which also keeps the activity's saved-state holder for
 * the retained component (set up in onCreate, cleared in onDestroy).
 */
class ComponentManager(activity: Activity) : ActivityComponentManager(activity) {
    private var savedStateHolder: SavedStateHandleHolder? = null

    // A holder that is still valid keeps the extras it had. Only an invalid one gets this
    // activity's creation extras. Throws ClassCastException for an activity that is not a
    // ComponentActivity.
    fun initSavedState() {
        val holder = savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras((activity as ComponentActivity).defaultViewModelCreationExtras)
        }
        savedStateHolder = holder
    }

    fun clearSavedState() {
        // Does nothing when initSavedState never ran.
        savedStateHolder?.clear()
    }
}

/**
 * The inject hook the activity adds before onCreate; kind 10 is the PDF viewer's, which has no
 * injected fields and only marks itself injected.
 */
class ContextAvailableListener(private val target: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: android.content.Context) {
        // Kinds other than 9 and 10 do nothing.
        when (kind) {
            9 -> {
                val activity = target as com.ralbelix.myheart.onboarding.OnboardingActivity
                // The flag keeps a repeated callback from building the component a second time.
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent()
                }
            }
            10 -> {
                val activity = target as PdfViewerActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent()
                }
            }
        }
    }
}

/**
 * The viewer's content: every page of the PDF at uri, one under the other.
 */
@Composable
fun PdfViewerContent(activity: ComponentActivity, uri: Uri) {
    // Renders on the composition thread, again only when uri changes, and keeps every page's
    // bitmap in memory while shown.
    val pages = remember(uri) { renderPages(activity, uri) }
    LazyColumn(Modifier.fillMaxSize().background(Color.LightGray)) {
        // An unreadable file gives an empty list and an empty column.
        items(pages.size) { index ->
            Image(pages[index].asImageBitmap(), contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(8.dp))
        }
    }
}

/** Draws each page of the PDF at uri on white; none when the file can't be opened. */
fun renderPages(activity: Activity, uri: Uri): List<Bitmap> {
    // openFileDescriptor may also return null; a failure, a denied permission or null all give no
    // pages.
    val descriptor = try {
        activity.contentResolver.openFileDescriptor(uri, "r")
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    } ?: return emptyList()
    // Until the renderer exists, the descriptor is closed here on failure. After that the renderer
    // owns it and closes it when closed.
    val renderer = try {
        PdfRenderer(descriptor)
    } catch (e: IOException) {
        descriptor.close()
        return emptyList()
    } catch (e: SecurityException) {
        descriptor.close()
        return emptyList()
    }
    // use closes the renderer after the last page, even when rendering throws. Each page is closed
    // before the next one is opened, as PdfRenderer requires.
    return renderer.use {
        (0 until renderer.pageCount).map { index ->
            renderer.openPage(index).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                // A new bitmap is transparent; white keeps pages without a background readable.
                bitmap.eraseColor(AndroidColor.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        }
    }
}

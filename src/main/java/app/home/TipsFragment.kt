/*
 * Shows the home tip list in a RecyclerView and handles the user's actions on it. onCreateView
 * inflates the layout and attaches the adapter. onViewCreated then collects the view model's state
 * into that adapter, and when the last Google account has no server auth code it tries a silent
 * sign-in that reloads permissions. The two dismiss methods open a link in a Custom Tab, log an
 * analytics event and store the tip's flag in the "tips" preferences. onActivityResult handles
 * request 1001 by refreshing the items and, on success, enabling automatic backup and possibly
 * writing an updated user.
 */
package app.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.backup.DataMapper
import app.list.ListItem
import com.ralbelix.myheart.R
import androidx.viewbinding.ViewBindings
import app.measurement.User
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import viewmodel.PressureViewModelFactory

@AndroidEntryPoint
class TipsFragment : InjectableFragment() {

    /**
     * Must be assigned before onCreateView runs, because the RecyclerView receives it there;
     * reading it unassigned throws.
     */
    lateinit var adapter: TipsAdapter

    /**
     * Read only when viewModel is first accessed, so it must be set before onViewCreated or either
     * dismiss method touches the view model.
     */
    lateinit var binding: PressureViewModelFactory
    // Built by the injected factory (ProviderFactory case 9), not by the default one.
    val viewModel: MainViewModel by viewModels { binding }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenCreated suspends the block while the view lifecycle is below CREATED.
        // collectLatest cancels an unfinished block when a newer state arrives. A state that is
        // not a List throws ClassCastException at the cast.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.stateFlowAlias
                .collectLatest { state ->
                    adapter.submitList(state as List<ListItem>)
                }
        }
        // Values are dropped. flowWithLifecycle cancels collection below STARTED and restarts it
        // on the next start, so upstream runs only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pendingFlowAlias
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { }
        }


        val account = GoogleSignIn.getLastSignedInAccount(requireContext())

        if (account != null) {
            // Silent sign-in runs only for an existing account that lacks a server auth code. Only
            // a successful sign-in reloads permissions, and no failure listener is attached.
            if (account.serverAuthCode == null) {
                GoogleSignIn.getClient(requireActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .silentSignIn()
                    .addOnSuccessListener {
                        viewModel.loadPermissions()
                    }
            }
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        
        val displayDataSource = inflater.inflate(R.layout.communication_session, container, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(displayDataSource, R.id.recycler)
        // Stops inflation with an exception naming the missing id, since the adapter has nowhere
        // to attach.
        if (recyclerView == null) {
            val resourceName = displayDataSource.resources.getResourceName(R.id.recycler)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        val root = displayDataSource as ConstraintLayout

        recyclerView.adapter = adapter

        return root
    }

    fun dismissCommunityTip() {
        // If no activity can open the link, a toast replaces both the tab and the analytics event.
        // Other exceptions from launchUrl are not caught here.
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(requireContext(), viewModel.groupLinkUri)

            val fireBaseAnalytics = Bundle()

            Timber.d("Track event %s, with params: %s", "clicked_group", fireBaseAnalytics.toString())
            FirebaseAnalytics.getInstance(requireContext()).logEvent("clicked_group", fireBaseAnalytics)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Please install a browser", Toast.LENGTH_SHORT).show()
        }

        // Runs whether or not the link opened. commit = true writes to disk before returning, and
        // this is the same key TipsFlow checks before offering the community tip.
        requireContext().getSharedPreferences("tips", Context.MODE_PRIVATE)
            .edit(commit = true) {
                putBoolean("KEY_TIP_COMMUNITY", true)
            }
    }

    /**
     * Same sequence as dismissCommunityTip, but with the music link, the clicked_music event and
     * KEY_TIP_CALM.
     */
    fun dismissCalmTip() {
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(requireContext(), viewModel.musicLinkUri)

            val fireBaseAnalytics = Bundle()

            Timber.d("Track event %s, with params: %s", "clicked_music", fireBaseAnalytics.toString())
            FirebaseAnalytics.getInstance(requireContext()).logEvent("clicked_music", fireBaseAnalytics)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Please install a browser", Toast.LENGTH_SHORT).show()
        }

        requireContext().getSharedPreferences("tips", Context.MODE_PRIVATE)
            .edit(commit = true) {
                putBoolean("KEY_TIP_CALM", true)
            }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1001 is handled here; every other result goes to the default
        // implementation.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("Signed in successfully.")
                val model = viewModel
                // The menu rows are built again on both success and failure.
                model.itemsFactory.refresh()

                val context = model.context
                // Backup is switched on before the user check, so it stays on even when no user
                // update follows.
                DataMapper.setAutomaticBackupEnabled(context, true)

                val e = model.data
                val cp = e.getCurrentUser2()

                // The stored user is replaced only while its name still equals the default name
                // string.
                if (cp.name == context.getString(
                        R.string.defaultUserName
                    )
                ) {
                    val lastAccount =
                        GoogleSignIn.getLastSignedInAccount(context)
                    if (lastAccount != null) {
                        (lastAccount.idToken ?: lastAccount.email ?: lastAccount.displayName)
                            ?.let {
                                User.copy(cp, it, false, 16)
                            }
                            ?.let { cp ->
                                // Room writes off the main thread.
                                Single.fromCallable { e.userManager.userDao.insertUser(cp) }
                                    .subscribeOn(Schedulers.io())
                                    .subscribe { _ ->
                                    }
                            }
                    }
                }
            } else {
                viewModel.itemsFactory.refresh()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}

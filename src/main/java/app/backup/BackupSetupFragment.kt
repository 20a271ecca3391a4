/*
 * Runs the backup settings screen: it inflates the binding, installs the toolbar and the backup
 * list, and on view creation checks whether the last signed-in account holds the Drive app-data
 * scope. With that scope it calls enableBackupIfPermitted, which runs a Drive task on the IO
 * scheduler and reports back on the main thread through BackupStateHandler; without it, automatic
 * backup is switched off in DataMapper. Failures reach handleBackupError, which can launch an auth
 * recovery activity whose result under request code 10008 turns backup on or off again. Each Rx
 * subscription is passed to ObserverWrapper through fragment lifecycle callbacks.
 */
package app.backup

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import logging.Logs
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import app.backup2.DriveServiceProvider
import app.backup2.BackupListAdapter
import app.backup2.SelectionListener
import app.tasks2.MultiTaskCallable
import app.callback.ValueCallback
import app.databinding.AbstractRecordBinding
import kotlin.jvm.internal.Ref
import app.delegates.ObserverWrapper
import app.async.SequenceOp
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.internal.utils.ActionBarHelper
import com.google.android.gms.common.api.Scope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelix.myheart.sync.BackupViewModel
import java.io.IOException
import java.net.UnknownHostException

class BackupSetupFragment : BaseBackupSetupFragment(), SelectionListener {

    /**
     * Read in onAttach, so it must be assigned before the fragment attaches; reading a lateinit
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BackupListAdapter

    /**
     * Set in onCreateView and read by every later step, so handleBackupError and
     * enableBackupIfPermitted may only run once the view exists.
     */
    lateinit var binding: AbstractRecordBinding

    /**
     * Filled from the host context in onAttach; onViewCreated force-unwraps it.
     */
    var listener: ValueCallback? = null

    /**
     * Fully qualified class name, sent through listener when the view is created.
     */
    val fragmentName: String = BackupSetupFragment::class.java.name

    val backupViewModel: BackupViewModel by viewModels()

    /** The backup list's row actions (BackupClickListener) reach the view model under this name. */
    fun getViewModel(): BackupViewModel = backupViewModel

    /**
     * Chooses a reaction by error type: a recoverable auth error launches its intent, a JSON error
     * is scanned for a usageLimits domain (only logged) and a storageQuotaExceeded reason
     * (dialog), and a network IOException shows the header and waits for connectivity; in every
     * case, including unmatched types, the footer is hidden at the end.
     */
    fun handleBackupError(e: Throwable) {
        if (e is UserRecoverableAuthIOException) {
            val intent = e.getIntent()
            if (intent != null) {
                // 10008 is the code onActivityResult matches to handle the result of the auth
                // screen.
                startActivityForResult(intent, 10008)
            }
        } else if (e is GoogleJsonResponseException) {
            val errorInfo = e.details.errors.firstOrNull { it.domain == "usageLimits" }
            if (errorInfo != null) {
                Timber.e("Fucked up oath")
            }

            // Checked independently of the usageLimits scan, so a response carrying both entries
            // logs and also shows the dialog.
            val errorInfo2 = e.details.errors.firstOrNull { it.reason == "storageQuotaExceeded" }
            if (errorInfo2 != null) {
                val context = context
                if (context != null) {
                    MaterialAlertDialogBuilder(context)
                        .setTitle(2131951682)
                        .setMessage(getString(2131951685))
                        .setNegativeButton(2131951617, null)
                        .setPositiveButton(2131952129, DialogClickHandler(0, this))
                        .show()
                }
            }
        } else if (e is IOException && (e is UnknownHostException || e.message == "NetworkError")) {
            // Only UnknownHostException, or an IOException whose message is exactly
            // "NetworkError", counts as lost connectivity; other IOExceptions just hide the
            // footer.
            binding.setHeaderVisible(true)
            val context2 = context
            if (context2 != null) {
                // Retry once connectivity comes back
                val receiver = ReceiverDispatcher(this, 0, context2 as FragmentContextWrapper)
                // The cast above requires the context to be a FragmentContextWrapper, else it
                // throws ClassCastException; a new receiver is registered on every such failure.
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                context2.registerReceiver(receiver, filter)
            }
        }
        binding.setFooterVisible(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10008) {
            // -1 is Activity.RESULT_OK: the flag is saved as enabled and the Drive task retried;
            // any other result, such as a cancel, stores backup as disabled.
            if (resultCode == -1) {
                DataMapper.setAutomaticBackupEnabled(context, true)
                binding.setDetailsVisible(true)
                binding.enableSwitch.setChecked(true)

                enableBackupIfPermitted()
            } else {
                DataMapper.setAutomaticBackupEnabled(context, false)
                binding.setDetailsVisible(false)
                binding.enableSwitch.setChecked(false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The adapter reports row selections back to this fragment through SelectionListener.
        adapter.selectionListener = this
        // Unchecked cast: a host that doesn't implement ValueCallback throws ClassCastException
        // here.
        listener = context as ValueCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val inflatedBinding = AbstractRecordBinding.inflate(inflater, container, false)
        binding = inflatedBinding

        val root = inflatedBinding.root
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val back = android.R.id.home
        // Only the home (up) item is handled; other items return false so other handlers can take
        // them.
        if (itemId == back) {
            activity!!.onBackPressed()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume, so the title is applied again each time the screen returns, before the
        // screen view is logged.
        val title = getString(2131951792)
        val toolbar = binding.toolbar
        toolbar.setTitle(title)

        val activity = activity
        val screenName = "BackupSetupFragment"
        Logs.logScreen(activity, screenName, "Backup")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener!!.onValue(fragmentName)

        val toolbar = binding.toolbar
        // The host must be an AppCompatActivity to take the toolbar as its action bar.
        val hostActivity = activity as AppCompatActivity
        hostActivity.setSupportActionBar(toolbar)
        ActionBarHelper.setTitle(hostActivity, "")

        // Without this the fragment would not receive onOptionsItemSelected for the home item.
        setHasOptionsMenu(true)

        val layoutManager = LinearLayoutManager(context)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setHasFixedSize(true)
        recyclerView.setAdapter(adapter)

        val binding = this.binding
        binding.setFooterVisible(true)

        val driveScope = Scope("https://www.googleapis.com/auth/drive.appdata")
        // No signed-in account with the app-data scope hides the details and forces the stored
        // flag off, so the switch can't stay on without permission.
        val hasPermission = GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(requireContext()),
            driveScope
        )
        // The footer is hidden again right after the permission check; enableBackupIfPermitted
        // shows it anew if it starts a task.
        binding.setFooterVisible(false)
        binding.setDetailsVisible(hasPermission)
        if (!hasPermission) {
            DataMapper.setAutomaticBackupEnabled(context, false)
            binding.enableSwitch.setChecked(false)
        } else {
            enableBackupIfPermitted()
        }

        val viewModel = backupViewModel
        // The view model's state stream uses BackupStateHandler variants 2 and 3, while
        // enableBackupIfPermitted uses 0 and 1.
        val onSuccess = DelegatingCallback(BackupStateHandler(this, 2), 0)
        val onError = DelegatingCallback(BackupStateHandler(this, 3), 1)
        val events = viewModel.state
        val observer = events.subscribe(onSuccess, onError)

        // Dispose the subscription together with this fragment
        val forwarder = Ref.ObjectRef<Disposable>()
        forwarder.element = observer
        val host = activity
        if (host != null) {
            val fragmentManager = host.supportFragmentManager
            fragmentManager.registerFragmentLifecycleCallbacks(ObserverWrapper(forwarder, this, fragmentManager), false)
        }

        binding.actionButton.setOnClickListener(ClickHandler(this, 0))
        binding.subtitleText.setOnClickListener(ClickHandler(this, 1))
        // The switch is set from the stored flag before its listener is attached, so neither this
        // call nor the one in the permission branch fires CheckedChangeDispatcher.
        binding.enableSwitch.setChecked(DataMapper.isAutomaticBackupEnabled(context))
        val onCheckChanged = CheckedChangeDispatcher(0, this)
        binding.enableSwitch.setOnCheckedChangeListener(onCheckChanged)
    }

    /**
     * Returns quietly when detached or when DriveServiceProvider yields null; otherwise it shows
     * the footer and subscribes to the task, so each call makes its own subscription and lifecycle
     * registration.
     */
    fun enableBackupIfPermitted() {
        val context = context ?: return
        val credential = DriveServiceProvider.createDriveService(context) ?: return

        binding.setFooterVisible(true)

        backupViewModel
        val task = MultiTaskCallable(1, credential)
        // fromCallable defers the call until subscription, so the Drive work starts at subscribe,
        // on the IO thread.
        val source = Observable.fromCallable(task)
        val mapper = SequenceOp(3)
        val observable = source.map(mapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess = DelegatingCallback(BackupStateHandler(this, 0), 2)
        val onError = DelegatingCallback(BackupStateHandler(this, 1), 3)
        val observer = observable.subscribe(onSuccess, onError)

        // Dispose the subscription together with this fragment
        val forwarder = Ref.ObjectRef<Disposable>()
        forwarder.element = observer
        val host = activity
        if (host != null) {
            val fragmentManager = host.supportFragmentManager
            fragmentManager.registerFragmentLifecycleCallbacks(ObserverWrapper(forwarder, this, fragmentManager), false)
        }
    }
}

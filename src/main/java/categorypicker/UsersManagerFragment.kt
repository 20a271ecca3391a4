/*
 * Lists users by streaming data.users() into showItems from onViewCreated, and disposes that
 * subscription in onDestroyView. Adding and editing both open UserManagerActivity through the
 * mediator's target. Editing passes the user id. Adding first asks isAdditionalUserFree and
 * otherwise shows the upgrade prompt. Deletion goes through the mediator's dialog, and only while
 * more than one user is listed. The host must implement ValueCallback, and adapter and data must
 * be set before onCreate builds the Mediator from them.
 */
package categorypicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.ralbelix.myheart.R
import com.ralbelix.myheart.UserManagerActivity

import logging.Logs
import app.callback.ValueCallback
import factory.CardFactory
import mediator.Mediator
import adapter.BaseListAdapter
import purchase.UpgradePrompt
import timber.log.Timber
import app.di.component.UserDataController
import app.userlist.UserAdapter
import app.measurement.User

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class UsersManagerFragment : HiltListFragment<User>() {
    lateinit var data: UserDataController
    private lateinit var receiver: ValueCallback
    lateinit var mediator: Mediator
    /**
     * Must hold a value before onCreate, which passes it to Mediator, and before getAdapter is
     * called.
     */
    internal lateinit var adapter: UserAdapter
    /**
     * Assigned in onViewCreated; onDestroyView disposes it without a check, so it relies on
     * onViewCreated having run.
     */
    private lateinit var subscription: Disposable
    /**
     * Invoked like a function in onAddClicked, inside a coroutine, and its Boolean result chooses
     * between opening the editor and showing the upgrade prompt.
     */
    lateinit var isAdditionalUserFree: CardFactory

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        receiver = activity as ValueCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Mediator's target is used later as a Context to start activities, and its source
        // count gates deletion.
        mediator = Mediator(activity, adapter, data)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        val title = R.string.activity_users_manager_title

        with(hostActivity) {
            setTitle(title)
            Logs.logScreen(this@UsersManagerFragment.activity, "UsersManagerFragment", "Users list")
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_item_list
    override fun onAddClicked() {
        // The check waits until the view is STARTED and is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (isAdditionalUserFree()) {
                mediator.target.startActivity(Intent(mediator.target, UserManagerActivity::class.java))
            } else UpgradePrompt.show(this@UsersManagerFragment, "users", false)
        }
    }

    override fun onItemDelete(item: User) {
        // With a count of 1 nothing happens, so the last user cannot be deleted from this list.
        if (mediator.source.count > 1) {
            mediator.showDialogDeleteUser(item)
        }
    }

    override fun onItemEdit(item: User) {
        val userActivity = Intent(mediator.target, UserManagerActivity::class.java).apply {
            // The id under "user_id" tells UserManagerActivity which user to edit; onAddClicked
            // omits it.
            putExtra(
                "user_id",
                item.id
            )
        }
        mediator.target.startActivity(userActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends a fixed key to the host each time a view is created, before the users subscription
        // starts.
        receiver.onValue("ca.v")
        subscription = data.users().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::showItems,
                { e -> Timber.e(e) })
    }

    override fun getAdapter(): BaseListAdapter<User> = adapter

    override fun getScreenName(): String = "ca.v"

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

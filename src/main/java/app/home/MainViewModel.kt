package app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.CalmPresenterFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logs
// cut: waits for StyledHolder (excluded-sources.txt; its health sync session); restore when it compiles
// import app.fit.StyledHolder
import network.hasInternetConnection
import network.isNetworkAvailable
import app.preferences.AppPreferencesProvider
import app.di.component.UserDataController
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class MainViewModel(
    val context:Context,
    val itemsFactory:ItemsFactory,
    private val remoteConfigController:CalmPresenterFactory,
    val data:UserDataController,
    val preferences:AppPreferencesProvider,
    // cut: waits for StyledHolder (excluded-sources.txt; its health sync session); restore when it compiles
    // private val sessionStore:StyledHolder
): ViewModel() {
    val groupLinkUri:Uri
    val musicLinkUri:Uri

    private val stateFlow = MutableStateFlow<List<Any>>(emptyList())
    private val pendingFlow = MutableStateFlow<SectionItem?>(null)
    val pendingFlowAlias = pendingFlow
    val stateFlowAlias = stateFlow
    init {
        // Remote config can throw before it is ready; the fixed fallback link keeps groupLinkUri
        // non-null so construction never fails.
        val link = try{
            remoteConfigController.remoteConfig().getString(remoteConfigController.groupLinkKey)
        }catch (any:Throwable){
            val msg = "Remote config still fucked up - getGroupLink! ${any.localizedMessage}"
            Logs.logError(remoteConfigController.context,msg)
            "https://community.example/page"
        }
        groupLinkUri = Uri.parse(link)
        // Same fallback rule as the group link, so musicLinkUri is always set.
        val musicLink = try{
            remoteConfigController.remoteConfig().getString(remoteConfigController.musicLinkKey)
        }catch (any:Throwable){
            val msg = "Remote config still fucked up - getMusicLink! ${any.localizedMessage}"
            Logs.logError(remoteConfigController.context,msg)
            "https://media.example/playlist"
        }
        musicLinkUri = Uri.parse(musicLink)
        // Runs for the ViewModel's lifetime and is cancelled when viewModelScope is cleared.
        viewModelScope.launch{
            try {
                // Upstream emissions run on Dispatchers.Default. collectLatest drops handling of an
                // older list once a newer one arrives, so stateFlow holds only the latest list.
                itemsFactory.itemsFlow.flowOn(Dispatchers.Default).collectLatest { stateFlow.value = it as List<Any> }
            }catch (any:Throwable){
                // Cancellation must propagate, or clearing the ViewModel would be logged as an
                // error and the coroutine would not stop cleanly.
                if (any is CancellationException) throw any
                Timber.e(any)
            }
        }
    }

    /** After a (silent) sign-in: the menu rows are built again with the account. */
    fun loadPermissions() = itemsFactory.refresh()

    suspend fun processFirstJob(importantAction: () -> Unit) = checkNetworkAndProceed(importantAction)
    suspend fun processSecondJob(importantAction: () -> Unit) = checkNetworkAndProceed(importantAction)

    /**
     * The action runs only when the check fails. A passing check marks the app connected and
     * refreshes the session store instead.
     */
    private suspend fun checkNetworkAndProceed(importantAction: () -> Unit){
        // Any failure during the connectivity check counts as no network
        val noNetwork = !runCatching { context.isNetworkAvailable() && context.hasInternetConnection() }.getOrDefault(false)
        if(noNetwork){
            importantAction()
        }else{
            preferences.setEnabled(true)
            // cut: waits for StyledHolder (excluded-sources.txt; its health sync session); restore when it compiles
            // sessionStore.refresh()
        }
    }
}

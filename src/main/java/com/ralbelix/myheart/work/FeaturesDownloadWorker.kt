/*
 * Background work that starts a download of the feature named dynamic_mediation_facebook over the
 * app's event bus, then wraps it in ObservableFilter with SequenceOp(18) to give the worker's
 * Single result.
 */
package com.ralbelix.myheart.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.async.SequenceOp
import di.EventBus
import di.ServiceLocator
import io.reactivex.Single
import operators.ObservableFilter
import utils.FeatureFlags

class FeaturesDownloadWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params) {
    val appContext: Context = context

    override fun createWork(): Single<Result> {
        // The event bus is fetched from the service locator each time work runs.
        val eventBus: EventBus = ServiceLocator.from(appContext).eventBusProvider.get()
        val download = FeatureFlags.downloadFeature(eventBus, "dynamic_mediation_facebook")
        return ObservableFilter(download, SequenceOp(18), 1)
    }
}

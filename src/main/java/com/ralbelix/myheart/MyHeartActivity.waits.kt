package com.ralbelix.myheart

// Left out of the build (excluded-sources.txt): the app's code cut from MyHeartActivity.onCreate, verbatim from the
// first commit (the class keeps a commented copy at the cut): the repository-change subscription and the start-up
// tasks, which wait for the activity's own Rx lambda group core.HomeCallback (cases 1 and 2), its wrappers
// (streams.FlowableWrapper, backup.Function2, errors.ErrorConsumer) and startupTasks(); no file holds them. Restore it
// in MyHeartActivity.kt when they are written, and delete it here.

import backup.Function2
import core.HomeCallback
import errors.ErrorConsumer
import streams.FlowableWrapper

class MyHeartActivity : InjectedSettingsActivity(), AdsHost, InterstitialRequestable, ActionHost, NavigationHost,
    ExtrasHost, CloseableHost, PurchaseHost, LayoutHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        val dataController = this.data
        // subscribeOn takes this scheduler, so subscribing to the repository changes happens off
        // the main thread.
        val io = Schedulers.io()
        val bufferSize = Flowable.bufferSize()
        // Repository changes are mapped on the io scheduler and delivered on the main thread; the
        // subscription is kept in disposables and ends in onDestroy.
        val subscribe = FlowableWrapper(dataController.repository.changes(), 1)
            .flatMap(Function2(HomeCallback(this, 1), 18), bufferSize, bufferSize)
            .subscribeOn(io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function2(HomeCallback(this, 2), 19), ErrorConsumer(7))
        disposables.add(subscribe)

        // The start-up tasks run only after the change subscription is in place.
        startupTasks().run()
    }
}

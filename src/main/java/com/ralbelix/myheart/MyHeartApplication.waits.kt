package com.ralbelix.myheart

// Left out of the build (excluded-sources.txt): the app's start-up code cut from MyHeartApplication, verbatim from the
// first commit: the translator helper and listener (binding.DescriptionInputBinding, app.TranslationListener), the
// repository clean-up before onCreate (cleanup.RepositoryCleanup), the connectivity receiver
// (util.ConnectivityReceiver), the start-up job (app.AppStartupJob), the delayed start-up chain and the five-stream
// summary (app.AppLambdas, app.SharedLambdas, summary.SummaryCombiner, errors.ErrorCallbacks; UserDataController has
// no growth, glucose, blood, bodyTemperature or mood repository), the config holder's provider
// (app.internal.utils.ConfigHolder) and the calm-screen lifecycle callbacks (app.CalmLifecycleCallbacks). No file
// holds them. Restore each part in MyHeartApplication.kt when what it waits for is written, and delete it here.

import adapters.FunctionAdapter
import android.content.IntentFilter
import app.AppLambdas
import app.AppStartupJob
import app.CalmLifecycleCallbacks
import app.SharedLambdas
import app.TranslationListener
import binding.DescriptionInputBinding
import cleanup.RepositoryCleanup
import app.internal.utils.ConfigHolder
import errors.ErrorCallbacks
import summary.SummaryCombiner
import util.ConnectivityReceiver
import util.ConsumerAdapter

class MyHeartApplication : HiltBaseApplication(), h3.a_2 {
    /**
     * Set by injection; reading it before injection throws, as lateinit requires.
     */
    @Inject lateinit var translatorHelper: DescriptionInputBinding

    val translatorListener = TranslationListener(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the cleanup happens before onCreate and before anything
        // that onCreate starts.
        RepositoryCleanup.initialize(this, false)
    }

    override fun onCreate() {
        Translator.addListener(translatorListener)
        registerReceiver(ConnectivityReceiver(0), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        wd.C_2.u(wd.Z_2.q, wd.L.a, 0, AppStartupJob(this, null), 2)

        // Kept in disposable along with the other subscriptions below.
        disposable.b(
            xb.X_2(data.growth.all(), SharedLambdas(4), 0)
                .q(ConsumerAdapter(AppLambdas(this, 0), 24), SharedLambdas(5), tb.b_2.c)
        )

        val ioScheduler = Kb.f_2.d
        // The startup chain waits 5 seconds and then runs on the io scheduler, so the first frames
        // are not competing with this work.
        val warmup = nb.q_2.j(5L, TimeUnit.SECONDS).i(ioScheduler).f(ioScheduler)
        // The steps nest: each wraps the one before it, and only startupChain, the outermost, is
        // subscribed to.
        val firstStep = Bb.k_2(warmup, ConsumerAdapter(AppLambdas(this, 1), 25), 0)
        val secondStep = Bb.k_2(firstStep, ConsumerAdapter(AppLambdas(this, 2), 26), 1)
        val thirdStep = Bb.k_2(secondStep, ConsumerAdapter(AppLambdas(this, 3), 27), 1)
        val fourthStep = Bb.k_2(thirdStep, ConsumerAdapter(AppLambdas(this, 4), 28), 0)
        val startupChain = Bb.g_2(fourthStep, ConsumerAdapter(AppLambdas(this, 5), 29), 1)
        val startupObserver = vb.b_2(SharedLambdas(6), 1, SharedLambdas(3))
        startupChain.g(startupObserver)
        // The observer is kept in disposable too, so the chain stops with the other subscriptions.
        disposable.b(startupObserver)

        val glucose = data.glucose.all()
        val blood = data.blood.all()
        val temperature = data.bodyTemperature.observeAll()
        val growth = data.growth.all()
        val mood = data.mood.observeAll()
        // Five data streams are merged into one summary. The work runs on the computation
        // scheduler, away from the main thread.
        val combined = nb.c_2.h(FunctionAdapter(23, SummaryCombiner()), glucose, blood, temperature, growth, mood)
        val computationScheduler = Kb.f_2.c
        val summaries = combined.t(computationScheduler).o(computationScheduler)
        val delayedSummaries = xb.I_2(summaries, ConsumerAdapter(AppLambdas(this, 6), 22), 0)
            .k(1L, TimeUnit.MINUTES)
            .o(ob.b_2.a())
        disposable.b(delayedSummaries.q(ConsumerAdapter(AppLambdas(this, 7), 23), ErrorCallbacks(7), tb.b_2.c))

        ConfigHolder.provider = SharedLambdas(2)

        registerActivityLifecycleCallbacks(CalmLifecycleCallbacks())
    }
}

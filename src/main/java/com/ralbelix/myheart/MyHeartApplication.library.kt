package com.ralbelix.myheart

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library code R8 inlined into
// MyHeartApplication.onCreate: Timber.plant's forest update and WorkManager's PeriodicWorkRequest.Builder / Constraints
// bodies. MyHeartApplication.kt calls Timber's and WorkManager's own API for them.

class MyHeartApplication : HiltBaseApplication(), h3.a_2 {
    override fun onCreate() {
        super.onCreate()
        val forest = oe.c_2.a
        val tree = LoggingTree()
        tree.callback = DelayedTask(this, 8)
        val plantedTree: oe.b_2 = tree
        // Adding the forest to its own list would make every log call reach itself again, so that
        // case fails fast.
        require(plantedTree !== forest) { "Cannot plant Timber into itself." }
        val trees = oe.c_2.b
        // The list and its array snapshot are updated under one lock, so readers of the snapshot
        // never see it out of step with the list.
        synchronized(trees) {
            trees.add(tree)
            // toTypedArray makes a fresh array on every plant, so a later add cannot change an
            // array already handed out.
            oe.c_2.c = trees.toTypedArray()
        }
        // The daily backup request is built only while backups are enabled in the settings.
        if (BackupSettings.isEnabled(this)) {
            val unit = TimeUnit.DAYS
            val builder = h3.u_2(1, BackupWorker.Request::class.java)
            val workSpec = builder.c
            // One day is 86,400,000 ms, far above the 900,000 ms minimum, so none of the checks
            // below fire for it.
            val intervalMillis = unit.toMillis(1L)
            // Interval and flex are clamped to the periodic work minimums (15 min / 5 min)
            if (intervalMillis < 900000L) {
                h3.s_2.c()
            }
            // Interval and flex both start from the same requested interval; here both are one
            // day.
            val interval = intervalMillis.coerceAtLeast(900000L)
            val flex = intervalMillis.coerceAtLeast(900000L)
            if (interval < 900000L) {
                h3.s_2.c()
            }
            workSpec.h = interval.coerceAtLeast(900000L)
            if (flex < 300000L) {
                h3.s_2.c()
            }
            if (flex > workSpec.h) {
                h3.s_2.c()
            }
            // Flex is kept within 300,000 ms and the interval, so it can never exceed the period
            // it belongs to.
            workSpec.i = flex.coerceIn(300000L, workSpec.h)
            val contentUriTriggers: Set<Nothing> = LinkedHashSet<Nothing>().toSet()
            builder.c.j = h3.e_2(2, false, false, true, false, -1L, -1L, contentUriTriggers)
            val request = builder.a()
        }
    }
}

package com.ralbelix.myheart.intelligence

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's
// debounce and merge argument checks (ObjectHelper.requireNonNull / verifyPositive) that R8 inlined into init.

class IntelligenceFragmentViewModel(
    init {
        /**
         * Each message names its argument, so keep every string matched to the value passed beside
         * it.
         */
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Kb.f_2.b
        tb.b_2.b(unit, "unit is null")
        tb.b_2.b(scheduler, "scheduler is null")
        val bufferSize = nb.c_2.q
        tb.b_2.c(bufferSize, "bufferSize")
    }
}

package com.ralbelix.myheart.input.vertical

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's Single.subscribe
// body (the subscribeActual NullPointerException wrapping) that R8 inlined into the weather branch of handleAction;
// the served RxJava runs its own.

class VerticalDataViewModel(
    fun handleAction(action: ViewStateAction) {
        when (action) {
            NoArgEvent.weatherClicked -> {
                if (!hasPermission) {
                } else if (!useCachedLocation) {
                    // NullPointerException from subscribe is rethrown unchanged. Any other
                    // throwable is first passed to FatalErrors.throwIfFatal, then rethrown wrapped
                    // in a NullPointerException whose cause is the original error.
                    try {
                        single.subscribe(kj(observer, 2, mapper))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        val wrapped = NullPointerException("subscribeActual failed")
                        // A NullPointerException built from a message has no cause yet, so
                        // initCause can set it without throwing.
                        wrapped.initCause(e)
                        throw wrapped
                    }
                } else {
                    // With a cached location allowed, a refresh is launched instead of a new
                    // subscription.
                    launchRefresh()
                }
            }
        }
    }
}

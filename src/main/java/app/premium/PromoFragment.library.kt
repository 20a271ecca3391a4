package app.premium

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's Flowable/Observable
// subscribe body (the subscribeActual NullPointerException wrapping, LambdaSubscriber) and the scheduler null check that
// R8 inlined into startCountdown; the served RxJava runs its own.

class PromoFragment : S1.z_2(), Va.b_2 {
	fun startCountdown() {
			// When KEY_DELAY is zero or negative, nothing is subscribed.
			if (g0().getInt("KEY_DELAY") > 0) {
				val unit = TimeUnit.SECONDS
				val scheduler = Kb.f_2.b
				val emptyAction = tb.b_2.c
				val emptyConsumer = tb.b_2.d
				val missingErrorHandler = tb.b_2.e
				try {
					ticks.f(Ab.d_2(tickObserver, emptyConsumer, { error: Throwable -> Logs.b(s(), error.message) }, emptyAction, emptyAction))
				} catch (e: NullPointerException) {
					throw e
				} catch (e: Throwable) {
					L5.y_2.c(e)
					L5.r2_2.d(e)
					val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
					wrapped.initCause(e)
					throw wrapped
				}
				// The scheduler is checked only after ticks is subscribed, so a null scheduler
				// still leaves ticks running.
				tb.b_2.b(scheduler, "scheduler is null")
				try {
					timer.f(Ab.d_2(timerObserver, emptyConsumer, { error: Throwable -> Logs.b(s(), error.message) }, emptyAction, emptyAction))
				} catch (e: NullPointerException) {
					throw e
				} catch (e: Throwable) {
					L5.y_2.c(e)
					L5.r2_2.d(e)
					val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
					wrapped.initCause(e)
					throw wrapped
				}
			}
	}
}

/*
 * Starts onboarding with this fragment's binding, view model and host activity, cast to
 * BaseActivity.
 */
package app.speech

import app.base2.BaseActivity

suspend fun VerticalInputFragment.performBindingSetup() {
    val binding = this.binding
    val viewModel = this.viewModel
        startOnboarding(binding, this, viewModel, requireActivity() as BaseActivity)
}

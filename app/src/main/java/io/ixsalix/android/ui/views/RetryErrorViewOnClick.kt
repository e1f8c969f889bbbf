package io.ixsalix.android.ui.views

/**
 * Hands the retry click on to [onClick].
 */
internal class RetryErrorViewOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Each invocation calls onClick exactly once, passing nothing and returning nothing.
        onClick()
    }
}

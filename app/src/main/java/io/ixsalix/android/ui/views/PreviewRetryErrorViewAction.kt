package io.ixsalix.android.ui.views

/**
 * The empty action that the retry error view's preview hands in.
 */
internal object PreviewRetryErrorViewAction : () -> Unit {
    /**
     * Does nothing, so calling it any number of times leaves state unchanged.
     */
    override fun invoke() {
        //no-op
    }
}

package io.ixsalix.android.ui.views

/**
 * Ação vazia usada na pré-visualização da tela de erro com nova tentativa.
 */
internal object PreviewRetryErrorViewAction : () -> Unit {
    /**
     * Does nothing, so calling it any number of times leaves state unchanged.
     */
    override fun invoke() {
        //no-op
    }
}

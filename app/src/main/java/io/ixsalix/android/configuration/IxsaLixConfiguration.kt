package io.ixsalix.android.configuration

data class IxsaLixConfiguration(
    val serverUrl: String,
    val username: String,
    val password: String
) {
    /**
     * Reading current before MainActivity sets it throws UninitializedPropertyAccessException.
     */
    companion object {
        // The configuration the app started with; MainActivity sets it.
        lateinit var current: IxsaLixConfiguration
    }
}

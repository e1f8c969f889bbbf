/*
 * Holds two fixed user-facing messages: one for credential validation failures and one general
 * error fallback.
 */
package io.ixsalix.android.crossdock

const val UNAUTHORISED_NETWORK_ERROR = "We couldn't validate your credentials. Please check before continuing."

const val SERVER_NETWORK_ERROR = "An error has occurred. Please retry or contact ExampleCorp support team."

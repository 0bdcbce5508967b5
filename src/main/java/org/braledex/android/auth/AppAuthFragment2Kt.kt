/*
 * Declares the saved-state key AppAuthFragment2 uses for its pending-authorization flag.
 */
@file:JvmName("AppAuthFragment2Kt")

package org.braledex.android.auth

internal const val PENDING = "pending"

/*
 * Builds an AWS WAF token provider for the given integration URL and domain, with background token
 * refresh turned off.
 */
package com.bp.cip.sdk.internal.network

import android.content.Context
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider

internal class WAFTokenProviderFactory {

    fun create(
        context: Context,
        url: String,
        domain: String
    ): WAFTokenProvider {
        val config = WAFConfiguration.builder()
            .applicationIntegrationURL(url)
            .domainName(domain)
            .backgroundRefreshEnabled(false)
            .build()

        // Passes the application context rather than the caller's context, whatever kind of
        // context was supplied.
        return WAFTokenProvider(context.applicationContext, config)
    }
}

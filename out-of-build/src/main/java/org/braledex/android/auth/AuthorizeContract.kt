package org.braledex.android.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

/**
 * Turns a [FRUser.Browser] into the AppAuth authorization request [Intent]
 * and returns the result [Intent] unchanged.
 */
internal class AuthorizeContract : ActivityResultContract<FRUser.Browser, Intent?>() {
    /**
     * Returns an Intent that starts the browser authorization request.
     */
    override fun createIntent(context: Context, input: FRUser.Browser): Intent {
        // These hooks may change the request after the scope is set, and they may also change the
        // AppAuth configuration and the Custom Tabs intent.
        val appAuth = input.appAuthConfigurer
        val client = Config.getInstance().oAuth2Client

        val requestBuilder = AuthorizationRequest.Builder(
            appAuth.authorizationServiceConfigurationSupplier.get(),
            client.clientId,
            client.responseType,
            Uri.parse(client.redirectUri),
        ).setScope(client.scope)
        appAuth.authorizationRequestBuilder.accept(requestBuilder)

        return requestBuilder
            .build()
            .run {
                val configBuilder = AppAuthConfiguration.Builder()
                appAuth.appAuthConfigurationBuilder.accept(configBuilder)
                val authService = AuthorizationService(
                    context,
                    configBuilder.build(),
                )
                // The Custom Tabs intent is built from the request's URI, and the
                // customTabsIntentBuilder hook can change it before build.
                authService
                    .createCustomTabsIntentBuilder(toUri())
                    .also { appAuth.customTabsIntentBuilder.accept(it) }
                    .build()
                    .let { authService.getAuthorizationRequestIntent(this, it) }
            }
    }

    /**
     * Returns the Intent directly.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        // The result code is not checked. A cancelled flow shows up only in the intent, which may
        // be null.
        return intent
    }
}

/*
 * Checks the WAFConfiguration builder's accepted values, derived fields, retry defaults and
 * rejections, under plain JUnit with no Robolectric runner. The builder is staged: an integration
 * URL, then a domain name, then optional settings and build.
 */
package lib

import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.net.URL

class WAFConfigurationTest {
    private fun builder() = WAFConfiguration.builder()
        .applicationIntegrationURL("https://waf.localhost/app/")
        .domainName("shop.localhost")

    @Test
    fun buildsAConfigurationFromTheStagedBuilder() {
        // Values at the top of their ranges are accepted: a 300 second refresh delay and a 30000
        // ms error delay.
        val config = builder().tokenRefreshDelaySec(300).maxErrorTokenRefreshDelayMSec(30000).build()
        // The trailing slash is dropped from the URL, whether given as a String or a URL, and the
        // cookie domain gets a leading dot.
        assertEquals("https://waf.localhost/app", config.applicationIntegrationURL)
        assertEquals(URL("https://waf.localhost/app"), config.applicationIntegrationURLObject)
        assertEquals(".shop.localhost", config.cookieDomain)
        assertEquals(300L, config.tokenRefreshDelaySec)
        assertEquals("https://waf.localhost/x",
            WAFConfiguration.builder().applicationIntegrationURL(URL("https://waf.localhost/x/"))
                .domainName("shop.localhost").build().applicationIntegrationURL)
    }

    @Test
    fun retryDefaultFollowsBackgroundRefresh() {
        // Without an explicit count, retries default to 5 with background refresh and 3 without
        // it; an explicit 0 is kept.
        assertEquals(5, builder().build().maxRetryCount)
        assertEquals(3, builder().backgroundRefreshEnabled(false).build().maxRetryCount)
        assertEquals(0, builder().maxRetryCount(0).build().maxRetryCount)
    }

    @Test
    fun rejectsWhatItsRulesForbid() {
        // Running each stage and then build() must throw IllegalArgumentException. Out of range
        // are refresh delays 87 and 301, error delays 0 and 30001, and retry counts -1 and 11.
        // Also rejected are a relative cookie path, a null or schemeless URL, and a domain
        // carrying a scheme, query, path or port.
        val rejected = listOf(
            { builder().tokenRefreshDelaySec(87) },
            { builder().tokenRefreshDelaySec(301) },
            { builder().maxErrorTokenRefreshDelayMSec(0) },
            { builder().maxErrorTokenRefreshDelayMSec(30001) },
            { builder().maxRetryCount(-1) },
            { builder().maxRetryCount(11) },
            { builder().tokenCookiePath("path") },
            { WAFConfiguration.builder().applicationIntegrationURL(null as String?).domainName("a.localhost") },
            { WAFConfiguration.builder().applicationIntegrationURL("waf.localhost").domainName("a.localhost") },
            { WAFConfiguration.builder().applicationIntegrationURL("https://w.localhost").domainName("https://a.localhost") },
            { WAFConfiguration.builder().applicationIntegrationURL("https://w.localhost").domainName("a.localhost?q=1") },
            { WAFConfiguration.builder().applicationIntegrationURL("https://w.localhost").domainName("a.localhost/p") },
            { WAFConfiguration.builder().applicationIntegrationURL("https://w.localhost").domainName("a.localhost:8080") },
        )
        rejected.forEach { stage -> assertThrows(IllegalArgumentException::class.java) { stage().build() } }
    }
}

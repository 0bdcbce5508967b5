/*
 * Holds one fixed WAF configuration per environment. The four non-production ones share a domain
 * and differ only in URL path. The production ones share a URL and differ by domain name.
 */
package com.bp.cip.sdk.internal.waf

object CipWAFConstants {
    val DEV = CipWAFConfig(
        url = "https://NONPROD_WAF_ID.edge.sdk.awswaf.com/NONPROD_WAF_ID/DEV_WAF_APP_ID/",
        domainName = "nonprod-corp.example"
    )
    val TEST = CipWAFConfig(
        url = "https://NONPROD_WAF_ID.edge.sdk.awswaf.com/NONPROD_WAF_ID/TEST_WAF_APP_ID/",
        domainName = "nonprod-corp.example"
    )
    val UAT = CipWAFConfig(
        url = "https://NONPROD_WAF_ID.edge.sdk.awswaf.com/NONPROD_WAF_ID/UAT_WAF_APP_ID/",
        domainName = "nonprod-corp.example"
    )
    val STG = CipWAFConfig(
        url = "https://NONPROD_WAF_ID.edge.sdk.awswaf.com/NONPROD_WAF_ID/STG_WAF_APP_ID/",
        domainName = "nonprod-corp.example"
    )
    /**
     * Shared by every production configuration below.
     */
    private const val PROD_URL = "https://PROD_WAF_ID.edge.sdk.awswaf.com/PROD_WAF_ID/PROD_WAF_APP_ID/"
    /**
     * PROD_B2C and PROD_B2B have identical fields, so as data class instances they compare equal
     * with ==.
     */
    val PROD_B2C = CipWAFConfig(
        url = PROD_URL,
        domainName = "brand-main.example"
    )
    val PROD_B2B = CipWAFConfig(
        url = PROD_URL,
        domainName = "brand-main.example"
    )
    val PROD_B2B_CASTROL = CipWAFConfig(
        url = PROD_URL,
        domainName = "brand-two.example"
    )
    val PROD_B2B_ARAL = CipWAFConfig(
        url = PROD_URL,
        domainName = "brand-three.example"
    )
}

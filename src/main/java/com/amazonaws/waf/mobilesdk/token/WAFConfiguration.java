/*
 * Holds the checked settings that WAFTokenProvider reads, such as whether tokens refresh in the
 * background. Callers get a WAFConfigurationBuilder from builder(), and the staged interfaces fix
 * the call order: an application integration URL first, then a domain name, then any optional
 * Build setters, then build(). The builder only records values and defaults. All checks run in the
 * private constructor, which throws IllegalArgumentException at the first broken rule and derives
 * the normalized URL, the parsed URL object, the cookie domain and the default retry count.
 */
package com.amazonaws.waf.mobilesdk.token;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Holds the settings passed to {@link WAFTokenProvider}.
 */
public class WAFConfiguration {

    /**
     * Seconds between token refreshes; the constructor accepts only 88 to 300 inclusive.
     */
    private long tokenRefreshDelaySec;
    /**
     * Upper bound, in milliseconds, on the delay used after a failed refresh; it must be above 0
     * and at most 30000.
     */
    private long maxErrorTokenRefreshDelayMSec;
    /**
     * Integration URL with one trailing slash removed; the constructor parses this same string
     * into applicationIntegrationURLObject, so the two describe the same address.
     */
    private String applicationIntegrationURL;
    private URL applicationIntegrationURLObject;
    /**
     * Either the caller's value in 0..10 or a default chosen by backgroundRefreshEnabled.
     */
    private int maxRetryCount;
    private boolean backgroundRefreshEnabled;

    public long getTokenRefreshDelaySec() {
        return tokenRefreshDelaySec;
    }

    public long getMaxErrorTokenRefreshDelayMSec() {
        return maxErrorTokenRefreshDelayMSec;
    }

    public String getApplicationIntegrationURL() {
        return applicationIntegrationURL;
    }

    public URL getApplicationIntegrationURLObject() {
        return applicationIntegrationURLObject;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isBackgroundRefreshEnabled() {
        return backgroundRefreshEnabled;
    }

    public boolean isSetTokenCookie() {
        return setTokenCookie;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getTokenCookiePath() {
        return tokenCookiePath;
    }

    /**
     * Cookie settings copied from the builder; by construction tokenCookiePath starts with "/".
     */
    private boolean setTokenCookie;
    private String domainName;
    private String cookieDomain;
    private String tokenCookiePath;

    private WAFConfiguration(WAFConfigurationBuilder builder) {

        // Bounds are inclusive, so 88 and 300 pass while 87 or 301 fail; the builder default of 88
        // sits at the lower edge.
        if (builder.tokenRefreshDelaySec > 300L
                || builder.tokenRefreshDelaySec < 88L) {
            throw new IllegalArgumentException(
                    String.format("Token Refresh delay must be >= %d and <= %d seconds but found %d",
                            88L, 300L, builder
                                    .tokenRefreshDelaySec));
        }
        // Zero and negative values are rejected, as is anything over 30 seconds; the default of
        // 5000 passes.
        if (builder.maxErrorTokenRefreshDelayMSec <= 0 || builder.maxErrorTokenRefreshDelayMSec >
                30000L) {
            throw new IllegalArgumentException(String.format(
                    "Max retry delay must be > 0 and <= %d milli seconds", 30000L));
        }
        // A String URL wins when both forms are set; otherwise the URL object is turned into a
        // string and goes through the same normalization.
        if (builder.applicationIntegrationURL != null) {
            this.applicationIntegrationURL = builder.applicationIntegrationURL;
            if (this.applicationIntegrationURL.endsWith("/")) {
                this.applicationIntegrationURL =
                        this.applicationIntegrationURL.substring
                                (0, this.applicationIntegrationURL.length() - 1);
            }
            // Parsing the normalized string rather than the input keeps the stored string and the
            // URL object consistent; a malformed value surfaces as IllegalArgumentException with
            // the original cause attached.
            try {
                this.applicationIntegrationURLObject =
                        new URL(this.applicationIntegrationURL);
            } catch (MalformedURLException exception) {
                throw new IllegalArgumentException(
                        "Found malformed application integration url", exception);
            }
        } else if (builder.applicationIntegrationURLObject != null) {
            // Same normalization as the String branch, applied to toString() of the caller's URL,
            // which is then parsed again into a new URL object.
            String applicationIntegrationURLAsString =
                    builder.applicationIntegrationURLObject.toString();
            this.applicationIntegrationURL = applicationIntegrationURLAsString;
            if (this.applicationIntegrationURL.endsWith("/")) {
                this.applicationIntegrationURL =
                        applicationIntegrationURLAsString.substring
                                (0, applicationIntegrationURLAsString.length() - 1);
            }
            try {
                this.applicationIntegrationURLObject =
                        new URL(this.applicationIntegrationURL);
            } catch (MalformedURLException exception) {
                throw new IllegalArgumentException(
                        "Found malformed application integration url", exception);
            }
        } else {
            // Reached only when neither form was given, for example when null is passed to the
            // first builder step.
            throw new IllegalArgumentException(
                    "Mandatory field Application Integration URL is missing");
        }

        // The domain must be a bare host name; each check below rejects one extra URI component.
        String domainName = builder.domainName;
        try {
            URI httpsURI = new URI(domainName);
            if (httpsURI.getScheme() != null) {
                throw new IllegalArgumentException
                        ("Domain Name isn't valid as it contains scheme");
            }
            if (httpsURI.getQuery() != null && !httpsURI.getQuery().isEmpty()) {
                throw new IllegalArgumentException
                        ("Domain Name isn't valid as it contains query");
            }
            // Prefixing a scheme makes the value parse as authority plus path, so
            // "example.com/app" yields path "/app" and "example.com:8443" yields port 8443, and
            // both are rejected. A bare "example.com" gives an empty path and port -1.
            URI httpURI = new URI("http://" + domainName);
            if (httpURI.getPath() != null && !httpURI.getPath().isEmpty()) {
                throw new IllegalArgumentException
                        ("Domain Name isn't valid as it contains path");
            }
            if (httpURI.getPort() != -1) {
                throw new IllegalArgumentException
                        ("Domain Name isn't valid as it contains port");
            }
        } catch (URISyntaxException e) {
            // Syntax errors, such as a space inside the name, become IllegalArgumentException with
            // the cause kept.
            throw new IllegalArgumentException
                    ("Domain Name provided isn't a valid URI string", e);
        }
        // Checked on the builder value, which defaults to "/".
        if (!builder.tokenCookiePath
                .startsWith("/")) {
            throw new IllegalArgumentException("tokenCookiePath should start with /");
        }
        this.domainName = builder.domainName;
        // Derived once here; for example "example.com" gives ".example.com", while domainName
        // keeps the value without the dot.
        this.cookieDomain = "."+builder
                .domainName;
        this.setTokenCookie = builder.setTokenCookie;
        this.tokenCookiePath = builder.tokenCookiePath;
        this.tokenRefreshDelaySec = builder.tokenRefreshDelaySec;
        // An explicit count overrides the defaults; the accepted range is 0 to 10 inclusive, so 10
        // passes and 11 or -1 throw.
        if (builder.maxRetryCount != null) {
            if (builder.maxRetryCount <  0 ||
                    builder.maxRetryCount > 10) {
                throw new IllegalArgumentException(String.format
                        ("Max retry before return callback must be < %d and >=  0", 10));
            }
            this.maxRetryCount = builder.maxRetryCount;
        } else {
            // Without an explicit count, background refresh gets 5 retries and user-driven
            // fetching gets 3; the choice reads the builder's flag, which defaults to true.
            if (builder.backgroundRefreshEnabled) {
                this.maxRetryCount = 5;
            } else {
                this.maxRetryCount = 3;
            }
        }
        this.maxErrorTokenRefreshDelayMSec = builder.maxErrorTokenRefreshDelayMSec;
        this.backgroundRefreshEnabled = builder.backgroundRefreshEnabled;
    }

    /**
     * Returns the builder typed as its first stage, so the integration URL must be supplied before
     * any other setter is reachable.
     */
    public static ApplicationIntegrationURL builder() {
        return new WAFConfigurationBuilder();

    }

    public interface ApplicationIntegrationURL {

        /**
         * Both overloads return the DomainName stage; each stores into its own field, and the
         * constructor prefers the String field.
         */
        DomainName applicationIntegrationURL(String applicationIntegrationURL);

        DomainName applicationIntegrationURL(URL applicationIntegrationURL);
    }

    public interface DomainName {
        /*
        @param domainName Name of domain
         */
        Build domainName(String domainName);
    }

    /**
     * Final stage: every setter is optional and returns this same stage, so they can be chained in
     * any order before build().
     */
    public interface Build {

        Build tokenRefreshDelaySec(long seconds);

        Build maxErrorTokenRefreshDelayMSec(long time);

        Build maxRetryCount(Integer retryCount);

        Build backgroundRefreshEnabled(boolean value);

        Build setTokenCookie(boolean setTokenCookie);

        Build tokenCookiePath(String cookiePath);

        WAFConfiguration build();

    }

    /**
     * One object implements all three stages and returns itself from each step; only the interface
     * return types enforce the order.
     */
    static class WAFConfigurationBuilder implements ApplicationIntegrationURL,
            Build, DomainName {

        private long tokenRefreshDelaySec;
        private long maxErrorTokenRefreshDelayMSec;
        private boolean backgroundRefreshEnabled;
        private boolean setTokenCookie;
        private String tokenCookiePath;
        private String applicationIntegrationURL;
        private URL applicationIntegrationURLObject;
        private Integer maxRetryCount;
        private String domainName;

        /**
         * With these defaults an untouched builder passes the constructor's range checks: 88 s is
         * the minimum refresh delay allowed, and 5000 ms is within the error delay cap.
         * maxRetryCount and domainName stay null until set.
         */
        private WAFConfigurationBuilder() {
            this.tokenRefreshDelaySec = 88L;
            this.maxErrorTokenRefreshDelayMSec = 5000L;
            this.backgroundRefreshEnabled = true;
            this.setTokenCookie = true;
            this.tokenCookiePath = "/";
        }

        /**
         * Sets the token refresh delay.
         * @param seconds The time in seconds.
         */
        @Override
        public WAFConfiguration.WAFConfigurationBuilder tokenRefreshDelaySec(long seconds) {
            this.tokenRefreshDelaySec = seconds;
            return this;
        }

        /**
         * Sets the maximum error token refresh delay.
         *
         * @param time max time in milliseconds
         */
        @Override
        public WAFConfiguration.WAFConfigurationBuilder maxErrorTokenRefreshDelayMSec(long time) {
            this.maxErrorTokenRefreshDelayMSec = time;
            return this;
        }

        /**
         * Sets the maximum number of retries.
         * @param maxRetry max retry count
         */
        @Override
        public WAFConfiguration.WAFConfigurationBuilder maxRetryCount(Integer maxRetry) {
            // Null leaves the count unset, so the constructor picks a default from
            // backgroundRefreshEnabled.
            this.maxRetryCount = maxRetry;
            return this;
        }

        /**
         * Sets background thread refresh enabled/disabled
         * @param value true/false
         */
        @Override
        public WAFConfiguration.WAFConfigurationBuilder backgroundRefreshEnabled(boolean value) {
            // Also selects the default retry count, 5 or 3, when maxRetryCount is left null.
            this.backgroundRefreshEnabled = value;
            return this;
        }

        @Override
        public WAFConfigurationBuilder setTokenCookie(boolean setTokenCookie) {
            this.setTokenCookie = setTokenCookie;
            return this;
        }

        @Override
        public WAFConfigurationBuilder tokenCookiePath(String cookiePath) {
            this.tokenCookiePath = cookiePath;
            return this;
        }

        @Override
        public DomainName applicationIntegrationURL(String applicationIntegrationURL) {
            this.applicationIntegrationURL = applicationIntegrationURL;
            return this;
        }

        @Override
        public DomainName applicationIntegrationURL(URL applicationIntegrationURL) {
            this.applicationIntegrationURLObject = applicationIntegrationURL;
            return this;
        }

        @Override
        public WAFConfigurationBuilder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        @Override
        public WAFConfiguration build() {
            // Validation happens here and not in the setters, so an invalid value is reported only
            // when build() is called.
            return new WAFConfiguration(this);
        }
    }
}

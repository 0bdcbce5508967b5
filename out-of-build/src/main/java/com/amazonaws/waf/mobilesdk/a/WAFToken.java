/*
 * Offers six accessors that each build a new com.amazonaws.waf.mobilesdk.b.getValue from the same
 * string argument, and builder() registers them as SDKError callbacks in a map keyed by
 * b.WAFToken.valueOf constants. Each accessor and builder also writes one static counter from the
 * other, so whether the parity checks throw depends on the order of calls across all instances.
 */
package com.amazonaws.waf.mobilesdk.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class WAFToken implements isTokenNullOrEmpty {
    // Two counters that every accessor below updates from the other one.
    private static int state = 1;
    private static int counter = 0;
    private Context context;

    public WAFToken(final Context context) {
        this.context = context;
    }

    /**
     * Sets state to counter + 7 modulo 128, since ((i|7)<<1) - (i^7) is just an addition; counter
     * 0 gives state 7.
     */
    public final com.amazonaws.waf.mobilesdk.b.getValue valueOf() {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = counter;
        state = (((i | 7) << 1) - (i ^ 7)) % 128;
        return getValue;
    }

    public final com.amazonaws.waf.mobilesdk.b.getValue WAFToken() {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = counter;
        // The subtracted term is i ^ 65, so this is counter + 65 modulo 128; counter 0 gives 65.
        state = (((i | 65) << 1) - (((~i) & 65) | (i & (-66)))) % 128;
        return getValue;
    }

    public final com.amazonaws.waf.mobilesdk.b.getValue values() throws com.amazonaws.waf.mobilesdk.c.WAFToken {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = state;
        // -2 - ~x equals x - 1 and x is state + 118, so i2 is state + 117; initial state 1 gives
        // 118, which is even, so the method returns.
        int i2 = -2 - ~((i ^ 118) + ((i & 118) << 1));
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw new ArithmeticException();
        }
        return getValue;
    }

    public final com.amazonaws.waf.mobilesdk.b.getValue SDKError() {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = state;
        // Computes state + 97 modulo 128 in the same or/xor form; state 1 gives 98.
        counter = (((i | 97) << 1) - (((~i) & 97) | (i & (-98)))) % 128;
        return getValue;
    }

    public final com.amazonaws.waf.mobilesdk.b.getValue getValue() {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = state;
        // Computes state + 121 modulo 128; an odd result makes throw null raise
        // NullPointerException, while initial state 1 gives 122 and returns.
        int i2 = (((i | 121) << 1) - (i ^ 121)) % 128;
        counter = i2;
        if (i2 % 2 != 0) {
            throw null;
        }
        return getValue;
    }

    public final com.amazonaws.waf.mobilesdk.b.getValue getTokenRefreshDelaySec() {
        com.amazonaws.waf.mobilesdk.b.getValue getValue = new com.amazonaws.waf.mobilesdk.b.getValue("");
        int i = counter;
        // Through i5 this computes counter + 117: i3 is (i|117)<<1, i4 is -(i^117), and i5 adds
        // them. Counter 0 gives 117, which is odd and returns; even results throw
        // NullPointerException.
        int i2 = i & 117;
        int i3 = ((i ^ 117) | i2) << 1;
        int i4 = -((i | 117) & (~i2));
        int i5 = ((i4 & i3) << 1) + (i3 ^ i4);
        state = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return getValue;
    }

    @Override // com.amazonaws.waf.mobilesdk.a.isTokenNullOrEmpty
    public final Map<com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf, SDKError<com.amazonaws.waf.mobilesdk.b.getValue>> builder() {
        // Each of the six keys maps to a method reference cast to SDKError, so an accessor runs,
        // and updates the counters, only when its entry is invoked.
        HashMap hashMap = new HashMap();
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.onTokenReady,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::valueOf);
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.WAFTokenProvider,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::WAFToken);
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.WAFConfiguration$WAFConfigurationBuilder,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::values);
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.domainName,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::SDKError);
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.getToken,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::getTokenRefreshDelaySec);
        hashMap.put(com.amazonaws.waf.mobilesdk.b.WAFToken.valueOf.shutdown,
                (SDKError<com.amazonaws.waf.mobilesdk.b.getValue>) this::getValue);
        int i = state;
        // Adds 75 to state modulo 128; state 1 leaves counter at 76.
        counter = (((i ^ 75) + ((i & 75) << 1)) + 0) % 128;
        return hashMap;
    }
}

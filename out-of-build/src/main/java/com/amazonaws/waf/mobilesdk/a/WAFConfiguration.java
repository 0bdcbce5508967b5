/*
 * Supplies a set of string-valued app and device attributes as lazily evaluated providers, keyed
 * by WAFToken.valueOf constants. builder() registers ten method references. When a caller runs an
 * entry, it gets a getValue holding one of these: the package name, a UUID kept in
 * SharedPreferences, a true/false flag for whether a preference key is absent, a fresh UUID joined
 * to a suffix chosen by the token configuration, or a fixed literal. Preference file names, keys,
 * suffixes and one error message are built at runtime by decodeString. decodeString shares static
 * key tables and a reflective method cache across all calls. Two static counters change modulo 128
 * on most calls and gate some exception paths.
 */
package com.amazonaws.waf.mobilesdk.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.internal.getValue;
import com.cipher.state.builder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Instances hold only the context and token configuration; all decoding state is static and shared
 * across instances.
 */
public class WAFConfiguration implements isTokenNullOrEmpty{
    /**
     * Character table that decodeString maps through a reflected method and then indexes as a grid
     * at row * columns + column; it is set by initDecodeTables.
     */
    private static char[] decodeKey;
    /**
     * decodeString advances this counter and opIndex modulo 128. Apart from one parity check on
     * opIndex + 45, their values never affect the decoded text.
     */
    private static int nextOpIndex = 1;
    /**
     * stateCounter and altStateCounter feed each other modulo 128 across calls. The static block
     * and several providers throw when a sum has the wrong parity, so the order of calls decides
     * whether those throws fire.
     */
    private static int stateCounter = 1;
    private static int opIndex;
    /**
     * Seed that goes through the reflected char mapping to give the grid's column count in
     * decodeString.
     */
    private static char keyChar;
    private static int altStateCounter;
    /**
     * Used for the package name and for SharedPreferences access.
     */
    private Context appContext;
    /**
     * Read only by getApplicationIntegrationURLObject to choose the URL suffix.
     */
    private com.amazonaws.waf.mobilesdk.token.WAFConfiguration tokenConfig;

    static {
        // The tables must be in place before any decodeString call. The results of the two
        // platform calls that follow are discarded.
        initDecodeTables();
        ViewConfiguration.getScrollDefaultDelay();
        android.os.Process.myPid();
        // With stateCounter starting at 1, the sum is 36, so altStateCounter becomes 36 and the
        // odd branch is not taken when the class loads.
        int i = stateCounter + 35;
        altStateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public WAFConfiguration(Context context, com.amazonaws.waf.mobilesdk.token.WAFConfiguration tokenConfig) {
        this.appContext = context;
        this.tokenConfig = tokenConfig;
    }

    /**
     * Each entry is a method reference, so nothing is computed until a caller invokes it. Keys and
     * method names are not paired by name, so check the pairing here before changing either side.
     * A new HashMap is built on every call.
     */
    @Override
    public final Map<com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf, SDKError<getValue>> builder() {
        Map<com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf, SDKError<getValue>> map = new HashMap();
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.WAFToken_2, this::values);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.values, this::WAFToken);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.SDKError, this::SDKError);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.getValue, this::valueOf);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.valueOf, this::getValue);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.getTokenRefreshDelaySec, this::getTokenRefreshDelaySec);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.isTokenNullOrEmpty, this::isTokenNullOrEmpty);
        // The key named WAFConfiguration runs the absence check, and the key named builder runs
        // WAFConfiguration(), the stored-identifier provider.
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.WAFConfiguration, this::getMaxErrorTokenRefreshDelayMSec);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.builder, this::WAFConfiguration);
        map.put(com.amazonaws.waf.mobilesdk.internal.WAFToken.valueOf.getMaxErrorTokenRefreshDelayMSec, this::getApplicationIntegrationURLObject);
        // Only updates the shared counter; it has no effect on the returned map.
        altStateCounter = (stateCounter + 69) % 128;
        return  map;
    }

    /**
     * Builds the value first, then throws ArithmeticException when altStateCounter + 15 is even.
     * For example, with altStateCounter at 36 the sum is 51, which is odd, so it returns normally.
     */
    public getValue values() {
        int i = altStateCounter + 15;
        stateCounter = i % 128;
        getValue value = new getValue("");
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    /**
     * Returns a fresh getValue over a fixed literal; the stateCounter update is its only side
     * effect.
     */
    public getValue WAFToken() {
        stateCounter = (altStateCounter + 37) % 128;
        return new getValue("");
    }

    /**
     * Wraps the application's package name taken from the context. The value is built first, then
     * the call throws if stateCounter + 89 is odd.
     */
    public getValue SDKError() {
        getValue value = new getValue(this.appContext.getPackageName());
        int i = stateCounter + 89;
        altStateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the same literal as WAFToken() but with a parity check: it throws when stateCounter
     * + 27 is odd.
     */
    public getValue valueOf() {
        getValue value = new getValue("");
        int i = stateCounter + 27;
        altStateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Same pattern as WAFToken(), with a different increment; the next two methods follow it too.
     */
    public getValue getValue() {
        stateCounter = (altStateCounter + 49) % 128;
        return new getValue("");
    }

    public getValue getTokenRefreshDelaySec() {
        stateCounter = (altStateCounter + 51) % 128;
        return new getValue("");
    }

    public getValue isTokenNullOrEmpty() {
        stateCounter = (altStateCounter + 103) % 128;
        return new getValue("");
    }

    /**
     * Reports, as the string "true" or "false", whether a preference key is absent. Both the file
     * name and the key name are decoded at runtime. This method never writes to the preferences
     * and never updates the counters.
     */
    public getValue getMaxErrorTokenRefreshDelayMSec() {
        Context context = this.appContext;
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The timeout's sign (-1, 0 or 1) plus 25 gives the decode offset. The byte cast keeps any
        // offset within -128..127.
        byte prefsOffset = (byte) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 25);
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        Object[] prefsName = new Object[1];
        decodeString(prefsOffset, "", (scrollDefaultDelay >> 16) + 47, prefsName);
        // Mode 0 opens the preferences file privately to the app; intern() only canonicalises the
        // decoded name.
        SharedPreferences prefs = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        byte keyOffset = (byte) (3 - android.os.Process.getGidForName(""));
        int black = Color.rgb(0, 0, 0);
        Object[] keyName = new Object[1];
        decodeString(keyOffset, "", -16777203 - black, keyName);
        // contains() is negated, so a missing key yields "true".
        return new getValue(Boolean.toString(!prefs.contains(((String) keyName[0]).intern())));
    }

    /**
     * Returns a per-install identifier. If a decoded key is missing, it first writes a random
     * UUID. It then reads a decoded key back and throws com.amazonaws.waf.mobilesdk.c.WAFToken
     * with a decoded message if nothing is stored there.
     */
    public getValue WAFConfiguration() {
        stateCounter = (altStateCounter + 35) % 128;
        Context context = this.appContext;
        byte prefsOffset = (byte) (ExpandableListView.getPackedPositionChild(0L) + 27);
        int pid = android.os.Process.myPid();
        Object[] prefsName = new Object[1];
        decodeString(prefsOffset, "", (pid >> 22) + 47, prefsName);
        SharedPreferences prefs = context.getSharedPreferences(((String) prefsName[0]).intern(), 0);
        byte keyOffset = (byte) (3 - ExpandableListView.getPackedPositionChild(0L));
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        Object[] keyName = new Object[1];
        decodeString(keyOffset, "", 13 - (scrollDefaultDelay >> 16), keyName);
        // Writes only when the key is missing, so later calls keep returning the UUID stored first
        // instead of generating a new one.
        if (!prefs.contains(((String) keyName[0]).intern())) {
            stateCounter = (altStateCounter + 77) % 128;
            SharedPreferences.Editor editor = prefs.edit();
            byte storeOffset = (byte) (android.os.Process.getGidForName("") + 5);
            int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
            Object[] storeKey = new Object[1];
            decodeString(storeOffset, "", 13 - (doubleTapTimeout >> 16), storeKey);
            // apply() writes to disk asynchronously but updates the in-memory SharedPreferences at
            // once, so the getString below sees the new value within this process.
            editor.putString(((String) storeKey[0]).intern(), UUID.randomUUID().toString()).apply();
        }

        byte readOffset = (byte) (4 - (ViewConfiguration.getScrollBarSize() >> 8));
        int alpha = Color.alpha(0);
        Object[] readKey = new Object[1];
        decodeString(readOffset, "", 13 - alpha, readKey);
        // A null result means no string is stored under the read key, which leads to the exception
        // branch.
        String stored = prefs.getString(((String) readKey[0]).intern(), null);
        if (stored != null) {
            getValue value = new getValue(stored);
            stateCounter = (altStateCounter + 103) % 128;
            return value;
        } else {
            byte errorOffset = (byte) (50 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            Object[] message = new Object[1];
            decodeString(errorOffset, "", bitsPerPixel + 55, message);
            throw new com.amazonaws.waf.mobilesdk.c.WAFToken(((String) message[0]).intern());
        }
    }

    /**
     * Builds a new value on every call: a random UUID string followed by one of two decoded
     * suffixes. The suffix depends on whether background refresh is enabled in tokenConfig.
     * Because the UUID is regenerated each time, each call yields a different prefix.
     */
    public getValue getApplicationIntegrationURLObject() {
        String randomId = String.valueOf(UUID.randomUUID().toString());
        String suffix;
        if (this.tokenConfig.isBackgroundRefreshEnabled()) {
            byte offset = (byte) (71 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            Object[] decoded = new Object[1];
            decodeString(offset, "", (maxFlingVelocity >> 16) + 2, decoded);
            suffix = ((String) decoded[0]).intern();
        } else {
            byte offset = (byte) (ImageFormat.getBitsPerPixel(0) + 31);
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] decoded = new Object[1];
            decodeString(offset, "", offsetBefore + 2, decoded);
            suffix = ((String) decoded[0]).intern();
            stateCounter = (altStateCounter + 57) % 128;
        }

        String url = randomId + suffix;
        getValue value = new getValue(url);
        stateCounter = (altStateCounter + 55) % 128;
        return value;
    }

    // Decodes an obfuscated string (pair substitution over the key table, then XOR) into out[0].
    private static void decodeString(byte offset, String encoded, int length, Object[] out) {
        // All failures, including causes unwrapped from reflective calls, leave through rethrow.
        // Callers therefore see the original exception type without a throws clause.
        try {
            Object chars;
            if (encoded != null) {
                // Throws ArithmeticException when opIndex + 45 is even, before any decoding
                // starts. For example, opIndex 0 gives 45, which is odd, so decoding proceeds.
                int counter = opIndex + 45;
                nextOpIndex = counter % 128;
                if (counter % 2 == 0) {
                    throw new ArithmeticException();
                }
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            // state carries the pair index and the pair's two characters, plus row and column
            // fields. It is passed by reference to the reflected helpers, and the branches below
            // read those fields back.
            builder state = new builder();
            char[] table = decodeKey;
            // Maps each table character through a reflected int-to-Character method into a new
            // array, so decodeKey itself is never changed.
            if (table != null) {
                int tableLength = table.length;
                char[] mappedTable = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char entry = table[index];
                    char mapped;
                    try {
                        Object[] args = {(int) entry};
                        // Reflected methods are cached by integer id in a shared map. On first
                        // use, the class is resolved through d.WAFToken.SDKError and the method is
                        // looked up by name; later calls reuse the cached entry. The columns
                        // lookup below uses the same id.
                        Object method = com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(764533256);
                        if (method == null) {
                            method = ((Class) com.amazonaws.waf.mobilesdk.d.WAFToken.SDKError((ViewConfiguration.getDoubleTapTimeout()
                                    >> 16) + 68, (char) TextUtils.indexOf("", "", 0),
                                    387 - KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                            com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(764533256,
                                    method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mappedTable[index] = mapped;
                }
                table = mappedTable;
            }

            // The seed goes through the same mapping as the table entries. Its result is the grid
            // width used for row * columns + column indexing and for the modular column shift.
            char seed = keyChar;
            char columns;
            try {
                Object[] args = {(int) seed};
                Object method = com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(764533256);
                if (method == null) {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
                    method = ((Class) com.amazonaws.waf.mobilesdk.d.WAFToken.SDKError((cpuTime < 0L ? -1
                            : cpuTime == 0L ? 0 : 1) + 67,
                            (char) ((cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1) - 1),
                            387 - Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                    com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(764533256, method);
                }
                columns = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // length, not the source length, fixes the output size, so source must hold at least
            // length characters.
            char[] result = new char[length];
            int pairLength;
            // An odd trailing character is only shifted, not substituted.
            if (length % 2 != 0) {
                opIndex = (nextOpIndex + 5) % 128;
                pairLength = length - 1;
                result[pairLength] = (char) (source[pairLength] - offset);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                state.getValue = 0;
                while (state.getValue < pairLength) {
                    nextOpIndex = (opIndex + 1) % 128;
                    state.SDKError = source[state.getValue];
                    state.values = source[state.getValue + 1];
                    // A pair of identical characters skips the lookup, and each character is only
                    // shifted down by offset. For example, offset 3 turns two characters of code
                    // 70 into two of code 67.
                    if (state.SDKError == state.values) {
                        result[state.getValue] = (char) (state.SDKError - offset);
                        result[state.getValue + 1] = (char) (state.values - offset);
                        opIndex = (nextOpIndex + 87) % 128;
                    } else {
                        int position;
                        try {
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) columns;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) columns;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) columns;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) columns;
                            args[1] = state;
                            args[0] = state;
                            // The helper receives state and columns several times over. Its
                            // integer result is compared with the second character's column field
                            // to choose among the three cases below.
                            Object method = com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(82454042);
                            if (method == null) {
                                method = ((Class) com.amazonaws.waf.mobilesdk.d.WAFToken.SDKError(43
                                        - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) KeyEvent.normalizeMetaState(0), Color.blue(0) + 181))
                                        .getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class);
                                com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(82454042,
                                        method);
                            }
                            position = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // In this first case, the first character's flat index comes from a
                        // further reflected helper. The second character is read directly from its
                        // row and column.
                        if (position == state.getTokenRefreshDelaySec) {
                            nextOpIndex = (opIndex + 45) % 128;
                            int firstIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) columns;
                                args[8] = state;
                                args[7] = (int) columns;
                                args[6] = (int) columns;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) columns;
                                args[2] = (int) columns;
                                args[1] = state;
                                args[0] = state;
                                Object method = com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-2092995127);
                                if (method == null) {
                                    method = ((Class) com.amazonaws.waf.mobilesdk.d.WAFToken.SDKError(Gravity.getAbsoluteGravity(0,
                                            0) + 44, (char) (AndroidCharacter.getMirror('0') + 12609),
                                            Color.rgb(0, 0, 0) + 16777216))
                                            .getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                            Object.class);
                                    com.amazonaws.waf.mobilesdk.d.WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-2092995127,
                                            method);
                                }
                                firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondRow = state.WAFToken;
                            int secondColumn = state.getTokenRefreshDelaySec;
                            result[state.getValue] = table[firstIndex];
                            result[state.getValue + 1] = table[secondRow * columns + secondColumn];
                        } else if (state.valueOf == state.WAFToken) {
                            state.getMaxErrorTokenRefreshDelayMSec = (state.getMaxErrorTokenRefreshDelayMSec
                                    + columns - 1) % columns;
                            state.getTokenRefreshDelaySec = (state.getTokenRefreshDelaySec + columns - 1)
                                    % columns;
                            int firstRow = state.valueOf;
                            int firstColumn = state.getMaxErrorTokenRefreshDelayMSec;
                            int secondRow = state.WAFToken;
                            int secondColumn = state.getTokenRefreshDelaySec;
                            result[state.getValue] = table[firstRow * columns + firstColumn];
                            result[state.getValue + 1] = table[secondRow * columns + secondColumn];
                        } else {
                            int firstRow = state.valueOf;
                            int firstColumn = state.getTokenRefreshDelaySec;
                            int secondRow = state.WAFToken;
                            int secondColumn = state.getMaxErrorTokenRefreshDelayMSec;
                            result[state.getValue] = table[firstRow * columns + firstColumn];
                            result[state.getValue + 1] = table[secondRow * columns + secondColumn];
                        }
                    }
                    // Advances by two because each step consumes one pair; an odd last character
                    // was already handled above.
                    state.getValue += 2;
                }
            }
            // The XOR covers every output character, shifted or substituted alike. For example,
            // 0x3500 ^ 0x359a is 0x009a.
            for (int index = 0; index < length; index++) {
                result[index] ^= 0x359a;
            }
            // Callers read the decoded string from out[0] and intern it.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resets the static key table and seed. The static initialiser calls it, so both are set
     * before any decodeString call.
     */
    static void initDecodeTables() {
        decodeKey = new char[]{};
        keyChar = '\ua07a';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged even when it is
        // checked. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Converts EntryModel to and from a token stream as three named fields: type, value and state.
 * type and state are written through toString and read back through builder.EntryType.getValue and
 * builder.EntryState.fromName. read and write only delegate to readToken and writeToken, and both
 * sides get their key names from decodeString fed the same int arrays, so every name written
 * matches the one read. decodeString runs a 16-round block transform over pairs of ints, using key
 * words from keyData and steps from methods looked up reflectively and cached in
 * ClassLookup.cache. The static counters are shared by every instance.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.reflect.ClassLookup;
import com.cipher.block.BlockState;

import java.io.IOException;
import java.lang.reflect.Method;

import o.JUnit3Builder;
import o.MainButtonGroup1;
import o.MainQueryBuilder;
import o.access198300;

public final class EntryModelAdapter extends access198300 {
    // Counters driving opaque control-flow checks.
    private static int seed;
    /**
     * seed and previousSeed change only inside decodeString, and currentState and otherState only
     * on the read and write paths. Each update is a sum taken modulo 128, so the values stay
     * within 0 to 127 as long as they start non-negative.
     */
    private static int previousSeed = 1;
    private static int currentState = 1;
    private static int otherState;
    // Key words used by decodeString (placeholder values).
    private static int[] keyData = new int[18];

    @Override
    public final Object read(MainQueryBuilder mainQueryBuilder) throws IOException {
        // The counter updates around readToken do not touch the model it returns.
        currentState = (otherState + 55) % 128;
        EntryModel entryModel = readToken(mainQueryBuilder);
        currentState = (otherState + 109) % 128;
        return entryModel;
    }

    @Override
    public final void write(JUnit3Builder jUnit3Builder, Object value) throws IOException {
        currentState = (otherState + 5) % 128;
        writeToken(jUnit3Builder, (EntryModel) value);
        int state = otherState + 117;
        currentState = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Builds a fresh EntryModel. It calls getCheckAfter on the reader before the loop and
     * setIconSize after it, and loops while OverwritingInputMerger reports more tokens. Each NAME
     * token is remembered, and the following value token is routed to a field by that name.
     */
    private static EntryModel readToken(MainQueryBuilder mainQueryBuilder) throws IOException {
        EntryModel entryModel = new EntryModel();
        mainQueryBuilder.getCheckAfter();
        // Holds the last key name seen. It is not cleared after a value is consumed, so it changes
        // only when the next NAME token arrives.
        String str = null;
        while (mainQueryBuilder.OverwritingInputMerger()) {
            MainButtonGroup1 token = mainQueryBuilder.access326800();
            if (token == MainButtonGroup1.NAME) {
                str = mainQueryBuilder.access326802();
                currentState = (otherState + 55) % 128;
                continue;
            }
            // A value with no preceding name, or a NULL token, goes to
            // DefaultAndroidSharedPrefDataStore instead, so this loop leaves the matching field
            // unset.
            if (str != null && token != MainButtonGroup1.NULL) {
                // The hash of the name picks one of three candidate keys, and the decoded key is
                // then compared with equals, so a different name that shares the hash still ends
                // with -1. field ends as 0 for type, 1 for value and 2 for state.
                int hashCode = str.hashCode();
                int field = 0;
                if (hashCode != 3373707) {
                    if (hashCode != 3594628) {
                        if (hashCode == 111972721) {
                            int[] encoded = {163803126, -262897614, -1257977294, 1834458049};
                            int indexOf = TextUtils.indexOf("", "");
                            Object[] out = new Object[1];
                            // The four ints decode to eight chars, and indexOf of two empty
                            // strings gives 0, so the key is the first 5 of those chars.
                            decodeString(encoded, indexOf + 5, out);
                            if (str.equals(((String) out[0]).intern())) {
                                field = 1;
                            } else {
                                field = -1;
                            }
                        } else {
                            field = -1;
                        }
                    } else {
                        int[] encoded = {117119449, -723391864};
                        int axisFromString = MotionEvent.axisFromString("");
                        Object[] out = new Object[1];
                        decodeString(encoded, axisFromString + 5, out);
                        if (str.equals(((String) out[0]).intern())) {
                            int state = otherState + 45;
                            currentState = state % 128;
                            if (state % 2 == 0) {
                                field = 5;
                            } else {
                                field = 2;
                            }
                        } else {
                            field = -1;
                        }
                    }
                } else {
                    int[] encoded = {-1626753433, -1949021567};
                    int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
                    Object[] out = new Object[1];
                    // Shifting a key repeat timeout below 65536 ms right by 16 gives 0, so the
                    // length is 4, all the chars that two ints produce.
                    decodeString(encoded, 4 - (keyRepeatTimeout >> 16), out);
                    // A match leaves field at its initial 0, which selects type below.
                    if (str.equals(((String) out[0]).intern())) {
                        otherState = (currentState + 31) % 128;
                    } else {
                        field = -1;
                    }
                }
                // Any nonzero code other than 1 or 2, including -1 for an unknown name, hands the
                // entry to printStackTrace on the reader and moves on to the next token.
                if (field != 0) {
                    if (field != 1) {
                        if (field != 2) {
                            mainQueryBuilder.printStackTrace();
                            continue;
                        }
                        entryModel.state = builder.EntryState.fromName(mainQueryBuilder.CdpModuleConfig());
                        continue;
                    }
                    entryModel.value = mainQueryBuilder.getCertificatePinner();
                    continue;
                }
                entryModel.type = builder.EntryType.getValue(mainQueryBuilder.CdpModuleConfig());
                continue;
            }
            mainQueryBuilder.DefaultAndroidSharedPrefDataStore();
        }
        mainQueryBuilder.setIconSize();
        return entryModel;
    }

    /**
     * Writes three name/value pairs in the fixed order type, value, state, after getCheckAfter on
     * the writer and before the closing setIconSize call. type and state must be non-null, because
     * their toString is called.
     */
    private static void writeToken(JUnit3Builder jUnit3Builder, EntryModel entryModel) throws IOException {
        otherState = (currentState + 47) % 128;
        jUnit3Builder.getCheckAfter();
        int[] encodedType = {-1626753433, -1949021567};
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] typeName = new Object[1];
        decodeString(encodedType, trimmedLength + 4, typeName);
        jUnit3Builder.setIconSize(((String) typeName[0]).intern()).getCheckAfter(entryModel.type.toString());
        int[] encodedValue = {163803126, -262897614, -1257977294, 1834458049};
        // resolveOpacity returns the shared value when both arguments are equal, so this gives 0
        // and a length of 5, the same prefix readToken compares against.
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        Object[] valueName = new Object[1];
        decodeString(encodedValue, 5 - resolveOpacity, valueName);
        jUnit3Builder.setIconSize(((String) valueName[0]).intern()).getCheckAfter(entryModel.value);
        int[] encodedState = {117119449, -723391864};
        int touchSlop = ViewConfiguration.getTouchSlop();
        Object[] stateName = new Object[1];
        // Touch slop is far below 256 pixels, so the shift gives 0 and all four chars of the two
        // ints are kept.
        decodeString(encodedState, 4 - (touchSlop >> 8), stateName);
        jUnit3Builder.setIconSize(((String) stateName[0]).intern()).getCheckAfter(entryModel.state.toString());
        jUnit3Builder.setIconSize();
        currentState = (otherState + 93) % 128;
    }

    // Decodes an obfuscated string; every two ints form one 16-round block.
    private static void decodeString(int[] encoded, int length, Object[] out) {
        // The result comes back through out[0], not a return value. length is how many decoded
        // chars to keep and must not exceed twice encoded.length, or the String constructor
        // throws, and the outer catch passes that on.
        try {
            BlockState blockState = new BlockState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length << 1];
            int[] key = keyData;
            // Both key loops look up this same cache id, so the method resolved by whichever loop
            // runs first is reused by the other loop and by later calls.
            Integer keyMethodId = 2029992158;
            if (key != null) {
                int keyLength = key.length;
                int[] decodedKey = new int[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    int word = key[i];
                    int decodedWord;
                    try {
                        Object[] args = {word};
                        Object method = ClassLookup.cache.get(keyMethodId);
                        if (method == null) {
                            int resolveLength = TextUtils.indexOf("", '0', 0) + 60;
                            char resolveChar = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14335);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ClassLookup.resolve(resolveLength, resolveChar,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 328))
                                    .getMethod("v", int.class);
                            ClassLookup.cache.put(keyMethodId, method);
                        }
                        // v is invoked as a static method and maps one key word to one int.
                        decodedWord = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedKey[i] = decodedWord;
                }
                key = decodedKey;
            }
            // Only the length of this first decoded copy is used, to size roundKeys. The words
            // copied in come from the second pass over keyData.
            int keyLength = key.length;
            int[] roundKeys = new int[keyLength];
            int[] sourceKey = keyData;
            if (sourceKey != null) {
                int sourceLength = sourceKey.length;
                int[] decodedSource = new int[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    int word = sourceKey[i];
                    int decodedWord;
                    try {
                        Object[] args = {word};
                        Object method = ClassLookup.cache.get(keyMethodId);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) ClassLookup.resolve((convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 59,
                                    (char) (14335 - View.MeasureSpec.getMode(0)),
                                    328 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("v", int.class);
                            ClassLookup.cache.put(keyMethodId, method);
                        }
                        decodedWord = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedSource[i] = decodedWord;
                }
                previousSeed = (seed + 39) % 128;
                sourceKey = decodedSource;
            }
            // keyData holds 18 words: 16 round keys plus indexes 16 and 17, which are used after
            // the rounds.
            System.arraycopy(sourceKey, 0, roundKeys, 0, keyLength);
            blockState.index = 0;
            // blockState.index counts ints and is assigned in this method only by the reset above.
            // The loop reaches the next pair only through the reflective calls that receive
            // blockState.
            while (blockState.index < encoded.length) {
                seed = (previousSeed + 97) % 128;
                // Splitting each int into chars and rejoining them gives back the same bits. For
                // example, 0x12345678 becomes chars 0x1234 and 0x5678, and left is 0x12345678
                // again.
                block[0] = (char) (encoded[blockState.index] >> 16);
                block[1] = (char) encoded[blockState.index];
                block[2] = (char) (encoded[blockState.index + 1] >> 16);
                block[3] = (char) encoded[blockState.index + 1];
                blockState.left = (block[0] << 16) + block[1];
                blockState.right = (block[2] << 16) + block[3];
                BlockState.prepareKeys(roundKeys);
                // Each round XORs left with that round's key, passes the mixed value to y together
                // with blockState, then shifts right into left and y's result into right.
                for (int round = 0; round < 16; round++) {
                    blockState.left ^= roundKeys[round];
                    int mixed = BlockState.roundFunction(blockState.left);
                    int roundResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = blockState;
                        args[2] = blockState;
                        args[1] = mixed;
                        args[0] = blockState;
                        Object method = ClassLookup.cache.get(1087898695);
                        if (method == null) {
                            int resolveLength = 54 - (ViewConfiguration.getEdgeSlop() >> 16);
                            char resolveChar = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ClassLookup.resolve(resolveLength, resolveChar,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 273))
                                    .getMethod("y", Object.class, int.class, Object.class, Object.class);
                            ClassLookup.cache.put(1087898695, method);
                        }
                        roundResult = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    blockState.left = blockState.right;
                    blockState.right = roundResult;
                }
                // After the last round the halves are swapped back, then right is XORed with
                // roundKeys[16] and left with roundKeys[17].
                int swap = blockState.left;
                blockState.left = blockState.right;
                blockState.right = swap;
                blockState.right ^= roundKeys[16];
                blockState.left ^= roundKeys[17];
                int leftWord = blockState.left;
                int rightWord = blockState.right;
                // The unsigned shift splits each half into two 16-bit chars without sign bits
                // leaking into the high char.
                block[0] = (char) (blockState.left >>> 16);
                block[1] = (char) blockState.left;
                block[2] = (char) (blockState.right >>> 16);
                block[3] = (char) blockState.right;
                BlockState.prepareKeys(roundKeys);
                // Placing chars at twice the int index keeps the output in input order: the pair
                // starting at int 2 fills chars 4 to 7.
                chars[blockState.index << 1] = block[0];
                chars[(blockState.index << 1) + 1] = block[1];
                chars[(blockState.index << 1) + 2] = block[2];
                chars[(blockState.index << 1) + 3] = block[3];
                try {
                    Object[] args = {blockState, blockState};
                    Object method = ClassLookup.cache.get(-848723035);
                    if (method == null) {
                        method = ((Class) ClassLookup.resolve(Color.rgb(0, 0, 0) + 16777259,
                                (char) KeyEvent.keyCodeFromString(""),
                                181 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("A", Object.class, Object.class);
                        ClassLookup.cache.put(-848723035, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            out[0] = new String(chars, 0, length);
        } catch (Throwable th) {
            // Every failure, including checked ones from reflection, leaves this method unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * Throws th unchanged: the unchecked cast to T lets a checked Throwable leave methods that
     * declare none. The RuntimeException return type lets callers write throw rethrow(th), so the
     * compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

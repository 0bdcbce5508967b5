/*
 * Converts a PayloadModel to and from a token stream as a ValueAdapter, with nested models handled
 * by adapters taken from a Gson instance. read passes the reader to getValue, which walks
 * name/value pairs and fills the model field whose name matches. write passes the model to
 * writeFields, which emits the fields in a fixed order and uses writeList for the two list fields.
 * Every field name is produced at run time by decodeString, which uses the static table and key
 * and calls helper methods found by reflection and cached in WAFToken. Several static counters
 * kept modulo 128 are updated throughout and shared by all instances and threads.
 */
package com.amazonaws.waf.mobilesdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.support.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.publicmodel.EntryModel;
import com.amazonaws.waf.mobilesdk.publicmodel.ItemModel;
import com.amazonaws.waf.mobilesdk.publicmodel.ValueModel;
import com.amazonaws.waf.mobilesdk.runtime.WAFToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import json.JUnit3Builder;
import json.MainButtonGroup1;
import json.MainQueryBuilder;
import json.ValueAdapter;

/**
 * Counters and decoding settings are static and shared by every instance, while the gson field is
 * per instance and supplies every nested adapter.
 */
public final class SDKError extends ValueAdapter {
    /**
     * previousSeed, seed, state and scratch are counters that each update reduces modulo 128. They
     * never affect which fields are read or written.
     */
    private static int previousSeed;
    private static int seed = 1;
    private static int state;
    /**
     * useBytes and useCharArray pick the input source in decodeString; useBytes is checked first,
     * so it wins when both are true.
     */
    private static boolean useCharArray = true;
    private static int scratch = 1;
    private static boolean useBytes = true;
    /**
     * Lookup table indexed during decoding. decodeString maps a copy of it, entry by entry,
     * through a reflected method, and leaves this array unchanged.
     */
    private static char[] table = {};
    /**
     * Passed through a reflected method to get the value subtracted from each looked-up character.
     */
    private static int key = -688998510;
    /**
     * Set only by the constructor and used for every nested ValueModel, EntryModel and ItemModel,
     * and for list elements.
     */
    private Gson gson;

    @Override
    public final Object read(MainQueryBuilder reader) throws IOException {
        // Counter update: with scratch at 1, i is 14 and state becomes 14.
        int i = scratch + 13;
        state = i % 128;
        // getValue reads the whole object, including its closing call, before returning.
        PayloadModel result = getValue(reader);
        if (i % 2 != 0) {
            throw new ArithmeticException();
        }
        return result;
    }

    @Override
    public final void write(JUnit3Builder writer, Object obj) throws IOException {
        // Counter update that mirrors read but feeds scratch from state.
        int i = state + 103;
        scratch = i % 128;
        // The cast requires a PayloadModel; any other runtime type throws ClassCastException here.
        writeFields(writer, (PayloadModel) obj);
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * gson is not checked for null; a null value would fail with NullPointerException at the first
     * nested read or write.
     */
    public SDKError(Gson gson2) {
        this.gson = gson2;
    }

    /**
     * getValue calls getCheckAfter before the loop and setIconSize after it, and loops while
     * OverwritingInputMerger returns true. A NAME token only records the name, and the next value
     * token is matched against it.
     */
    private PayloadModel getValue(MainQueryBuilder reader) throws IOException {
        PayloadModel result = new PayloadModel();
        reader.getCheckAfter();
        // str is not cleared after a value is read, so each later value is matched against the
        // most recent name.
        String str = null;
        while (reader.OverwritingInputMerger()) {
            MainButtonGroup1 token = reader.peek();
            if (token == MainButtonGroup1.NAME) {
                str = reader.nextName();
            } else if (str == null || token == MainButtonGroup1.NULL) {
                reader.DefaultAndroidSharedPrefDataStore();
            } else {
                // The value 65535 means no match. It falls through to the default branch of the
                // second switch.
                char c = 65535;
                // Matching has two steps. The hash code picks one candidate, and equals against
                // the decoded, interned name confirms it, so a different name with the same hash
                // still falls to the default branch.
                switch (str.hashCode()) {
                    case -1357712437: {
                        // The offset passed to decodeString is built from a platform call's
                        // result. That offset and the table alone decide which name is compared.
                        int indexOf = TextUtils.indexOf("", '0', 0, 0);
                        Object[] objArr = new Object[1];
                        decodeString(indexOf + 128, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 3;
                        }
                        break;
                    }
                    case -1326197564: {
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        Object[] objArr = new Object[1];
                        decodeString(packedPositionType + 127, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            // This counter update happens only when the name matches, and it does
                            // not change c.
                            scratch = (state + 99) % 128;
                            c = 4;
                        }
                        break;
                    }
                    case 166968901: {
                        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                        Object[] objArr = new Object[1];
                        decodeString((longPressTimeout >> 16) + 127, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            state = (scratch + 27) % 128;
                            c = 6;
                        }
                        break;
                    }
                    case 955826371: {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Object[] objArr = new Object[1];
                        decodeString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 7;
                        }
                        break;
                    }
                    case 1402633315: {
                        int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                        Object[] objArr = new Object[1];
                        decodeString((scrollBarFadeDuration >> 16) + 127, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 0;
                        }
                        break;
                    }
                    case 1491946873: {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Object[] objArr = new Object[1];
                        decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 1;
                        }
                        break;
                    }
                    case 1536908355: {
                        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] objArr = new Object[1];
                        decodeString(126 - lastIndexOf, null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            scratch = (state + 111) % 128;
                            c = 2;
                        }
                        break;
                    }
                    case 2088265419: {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Object[] objArr = new Object[1];
                        decodeString(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "", objArr);
                        if (str.equals(((String) objArr[0]).intern())) {
                            c = 5;
                        }
                        break;
                    }
                }
                // c picks the target field: 0 reads a nested ValueModel, 5 and 7 read lists, and 1
                // to 4 and 6 take the result of CdpModuleConfig.
                switch (c) {
                    case 0:
                        result.WAFToken = (ValueModel) this.gson.getAdapter(TypeToken.get(ValueModel.class)).read(reader);
                        break;
                    case 1:
                        result.values = reader.CdpModuleConfig();
                        break;
                    case 2:
                        result.stringValue = reader.CdpModuleConfig();
                        break;
                    case 3:
                        result.rawValue = reader.CdpModuleConfig();
                        break;
                    case 4:
                        result.textValue = reader.CdpModuleConfig();
                        break;
                    case 5:
                        // CipherOutputStream starts the element sequence. Assigning a new list
                        // means a repeated name replaces the earlier entries instead of adding to
                        // them.
                        reader.CipherOutputStream();
                        result.entries = new ArrayList<>();
                        while (reader.OverwritingInputMerger()) {
                            // Counter update inside the element loop; the value read does not
                            // depend on it.
                            int i2 = state + 9;
                            scratch = i2 % 128;
                            if (i2 % 2 == 0) {
                                result.entries.add((EntryModel) this.gson.getAdapter(TypeToken.get(EntryModel.class)).read(reader));
                                throw null;
                            }
                            // Elements are added in stream order, each read by the EntryModel
                            // adapter from gson.
                            result.entries.add((EntryModel) this.gson.getAdapter(TypeToken.get(EntryModel.class)).read(reader));
                        }
                        // endArray pairs with the CipherOutputStream call above, so the next name
                        // is read after the whole list.
                        reader.endArray();
                        break;
                    case 6:
                        result.builder = reader.CdpModuleConfig();
                        break;
                    case 7:
                        // Same sequence as the entries case, with ItemModel elements and a fresh
                        // items list.
                        reader.CipherOutputStream();
                        result.items = new ArrayList<>();
                        state = (scratch + 65) % 128;
                        while (reader.OverwritingInputMerger()) {
                            result.items.add((ItemModel) this.gson.getAdapter(TypeToken.get(ItemModel.class)).read(reader));
                        }
                        reader.endArray();
                        break;
                    default:
                        // An unrecognised name goes to printStackTrace on the reader, and the loop
                        // continues with the next token without touching the model.
                        reader.printStackTrace();
                        continue;
                }
            }
        }
        // Closes the object. Fields whose names never appeared keep their defaults in the returned
        // model.
        reader.setIconSize();
        return result;
    }

    /**
     * Fields are emitted in this fixed order: WAFToken, values, stringValue, rawValue, textValue,
     * entries, builder, items. Each name is decoded and passed to setIconSize, and its return
     * value receives the field through getCheckAfter.
     */
    private void writeFields(JUnit3Builder writer, PayloadModel model) throws IOException {
        scratch = (state + 71) % 128;
        writer.getCheckAfter();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] objArr = new Object[1];
        decodeString(makeMeasureSpec + 127, null, null, "", objArr);
        writer.setIconSize(((String) objArr[0]).intern());
        // The nested ValueModel is written by gson's adapter, so how a null WAFToken is written
        // depends on that adapter.
        this.gson.getAdapter(TypeToken.get(ValueModel.class)).write(writer, model.WAFToken);
        int alpha = Color.alpha(0);
        Object[] objArr2 = new Object[1];
        decodeString(alpha + 127, null, null, "", objArr2);
        writer.setIconSize(((String) objArr2[0]).intern()).getCheckAfter(model.values);
        int axisFromString = MotionEvent.axisFromString("");
        Object[] objArr3 = new Object[1];
        decodeString(axisFromString + 128, null, null, "", objArr3);
        writer.setIconSize(((String) objArr3[0]).intern()).getCheckAfter(model.stringValue);
        int green = Color.green(0);
        Object[] objArr4 = new Object[1];
        decodeString(green + 127, null, null, "", objArr4);
        writer.setIconSize(((String) objArr4[0]).intern()).getCheckAfter(model.rawValue);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr5 = new Object[1];
        decodeString((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null, "", objArr5);
        writer.setIconSize(((String) objArr5[0]).intern()).getCheckAfter(model.textValue);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr6 = new Object[1];
        decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null, null, "", objArr6);
        writer.setIconSize(((String) objArr6[0]).intern());
        // writeList iterates the list directly, so model.entries must be non-null or the for-each
        // throws NullPointerException.
        writeList(writer, model.entries);
        int rgb = Color.rgb(0, 0, 0);
        Object[] objArr7 = new Object[1];
        decodeString(-16777089 - rgb, null, null, "", objArr7);
        writer.setIconSize(((String) objArr7[0]).intern()).getCheckAfter(model.builder);
        int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
        Object[] objArr8 = new Object[1];
        decodeString(127 - (jumpTapTimeout >> 16), null, null, "", objArr8);
        writer.setIconSize(((String) objArr8[0]).intern());
        // Same precondition: model.items must be non-null.
        writeList(writer, model.items);
        // The no-argument setIconSize ends the field sequence that getCheckAfter opened.
        writer.setIconSize();
        // Counter update after every field has been written; the output is already complete.
        int i = state + 107;
        scratch = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * RequestMethod and CipherOutputStream bracket the elements. The adapter is fetched once per
     * call and reused for each element in list order, and an empty list writes just the two
     * bracketing calls.
     */
    private <T> void writeList(JUnit3Builder writer, List<T> list) throws IOException {
        writer.RequestMethod();
        ValueAdapter adapter = this.gson.getAdapter(new TypeToken<T>() {
        });
        for (T t : list) {
            // These counter updates change only static fields; the output depends only on
            // adapter.write.
            state = (scratch + 93) % 128;
            adapter.write(writer, t);
            int i = state + 77;
            scratch = i % 128;
            int i2 = i % 2;
        }
        writer.CipherOutputStream();
    }

    // Decodes an encoded string literal and stores the result in objArr[0].
    private static void decodeString(int i, int[] iArr, String str, String str2, Object[] objArr) {
        try {
            Object encoded = str2;
            // Counter update that sets seed from previousSeed before any decoding.
            int i2 = previousSeed + 75;
            int i3 = i2 % 128;
            seed = i3;
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
            // A non-null str2 is turned into bytes with getBytes and a charset name. An
            // unsupported name throws UnsupportedEncodingException, and the outer catch rethrows
            // it unchanged.
            if (str2 != null) {
                i3 += 99;
                previousSeed = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                encoded = str2.getBytes("");
            }
            byte[] bytes = (byte[]) encoded;
            // chars is the input for the char-array path and is null when str is null.
            char[] chars = str != null ? str.toCharArray() : null;
            // cursor holds the output length in its WAFToken field and the position in index. The
            // first two loops never increment index themselves, so progress relies on the
            // reflected call that receives cursor twice.
            WAFConfiguration cursor = new WAFConfiguration();
            // Each table entry is mapped through a reflected int-taking method before indexing.
            // The Method is resolved once through WAFToken.resolveClass, stored in
            // WAFToken.methodCache under a fixed key, and reused on later calls.
            char[] cArr = table;
            if (cArr != null) {
                int length = cArr.length;
                char[] cArr2 = new char[length];
                for (int i7 = 0; i7 < length; i7++) {
                    char c2 = cArr[i7];
                    char c;
                    try {
                        Object[] objArr6 = {(int) c2};
                        Object obj = WAFToken.methodCache.get(1610810248);
                        if (obj == null) {
                            obj = ((Class) WAFToken.resolveClass(TextUtils.lastIndexOf("", '0') + 55, (char) (AndroidCharacter.getMirror('0') - 48), 273 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                            WAFToken.methodCache.put(1610810248, obj);
                        }
                        c = (Character) ((Method) obj).invoke(null, objArr6);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cArr2[i7] = c;
                }
                cArr = cArr2;
            }
            // intValue comes from key through a second cached reflected method and is subtracted
            // from every looked-up character.
            int i8 = key;
            int intValue;
            try {
                Object[] objArr5 = {i8};
                Object obj2 = WAFToken.methodCache.get(1610780457);
                if (obj2 == null) {
                    obj2 = ((Class) WAFToken.resolveClass(54 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (MotionEvent.axisFromString("") + 1), 274 - Color.green(0))).getMethod("", int.class);
                    WAFToken.methodCache.put(1610780457, obj2);
                }
                intValue = ((Integer) ((Method) obj2).invoke(null, objArr5)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (useBytes) {
                previousSeed = (seed + 21) % 128;
                cursor.WAFToken = bytes.length;
                char[] cArr3 = new char[cursor.WAFToken];
                cursor.index = 0;
                while (cursor.index < cursor.WAFToken) {
                    previousSeed = (seed + 81) % 128;
                    // Output is built in reverse: for three input bytes, position 0 reads bytes[2]
                    // and position 2 reads bytes[0]. Each byte is signed, so i is added to it
                    // before it indexes the mapped table, and intValue is subtracted from the
                    // result before narrowing to char.
                    cArr3[cursor.index] = (char) (cArr[bytes[(cursor.WAFToken - 1) - cursor.index] + i] - intValue);
                    try {
                        Object[] objArr4 = {cursor, cursor};
                        Object obj3 = WAFToken.methodCache.get(1724423867);
                        if (obj3 == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            float length = PointF.length(0.0f, 0.0f);
                            // This advancing method is cached under the same key as the one in the
                            // char-array path, so whichever path runs first resolves it for both.
                            obj3 = ((Class) WAFToken.resolveClass(60 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), (char) (14335 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)), 328 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", Object.class, Object.class);
                            WAFToken.methodCache.put(1724423867, obj3);
                        }
                        ((Method) obj3).invoke(null, objArr4);
                    } catch (Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw th2;
                    }
                }
                String str4 = new String(cArr3);
                int i10 = previousSeed + 13;
                seed = i10 % 128;
                if (i10 % 2 == 0) {
                    throw null;
                }
                // Callers read objArr[0] and cast it to String; the array is the only way the
                // result is returned.
                objArr[0] = str4;
                return;
            }
            if (useCharArray) {
                cursor.WAFToken = chars.length;
                char[] cArr4 = new char[cursor.WAFToken];
                cursor.index = 0;
                while (cursor.index < cursor.WAFToken) {
                    seed = (previousSeed + 67) % 128;
                    // The char-array path reverses the input the same way but subtracts i from
                    // each char instead of adding it.
                    cArr4[cursor.index] = (char) (cArr[chars[(cursor.WAFToken - 1) - cursor.index] - i] - intValue);
                    try {
                        Object[] objArr3 = {cursor, cursor};
                        Object obj4 = WAFToken.methodCache.get(1724423867);
                        if (obj4 == null) {
                            int edgeSlop = (ViewConfiguration.getEdgeSlop() >> 16) + 59;
                            char resolved = (char) (14335 - View.resolveSize(0, 0));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            obj4 = ((Class) WAFToken.resolveClass(edgeSlop, resolved, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 327)).getMethod("", Object.class, Object.class);
                            WAFToken.methodCache.put(1724423867, obj4);
                        }
                        ((Method) obj4).invoke(null, objArr3);
                    } catch (Throwable th3) {
                        Throwable cause3 = th3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw th3;
                    }
                }
                objArr[0] = new String(cArr4);
                return;
            }
            // The int-array path reverses and subtracts i like the char path, but advances
            // cursor.index itself without a reflected call.
            cursor.WAFToken = iArr.length;
            char[] cArr5 = new char[cursor.WAFToken];
            cursor.index = 0;
            while (cursor.index < cursor.WAFToken) {
                cArr5[cursor.index] = (char) (cArr[iArr[(cursor.WAFToken - 1) - cursor.index] - i] - intValue);
                cursor.index++;
            }
            objArr[0] = new String(cArr5);
        } catch (Throwable th4) {
            // Every throwable, checked ones from reflection or getBytes included, leaves through
            // sneakyThrow, which lets decodeString declare no exceptions.
            throw sneakyThrow(th4);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}

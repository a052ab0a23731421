/*
 * Replaces DexFile's constructor and class listing for Robolectric. The constructor opens the file
 * as a zip, collects class names from each dex entry in sequence, and stores the resulting String
 * array in the DexFile's own mCookie field. getClassNameList then treats any cookie as that array
 * and returns it as is, so the names reach callers through the real DexFile object without native
 * code.
 */
package com.lorvono.master;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

/**
 * Host stand-in for the Android runtime's dex reading, which Robolectric lacks (see the README):
 * opening an APK reads the class names of its classes.dex, classes2.dex, ... as a device does. A
 * missing or unreadable file, or an APK without dex, throws IOException as the device's runtime
 * does. Loading classes is not covered.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    @RealObject
    private DexFile realDexFile;

    @Implementation
    protected void __constructor__(String fileName) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile apk = new ZipFile(fileName)) {
            ZipEntry entry;
            // Entries are read as classes.dex, classes2.dex, classes3.dex and so on, stopping at
            // the first name that is absent; if classes2.dex is missing, classes3.dex is not read.
            for (int i = 1; (entry = apk.getEntry(i == 1 ? "classes.dex" : "classes" + i + ".dex")) != null; i++) {
                try (InputStream in = apk.getInputStream(entry)) {
                    names.addAll(classNames(in.readAllBytes()));
                }
            }
        }
        // An archive that opens as a zip but holds no dex entry, or only dex files with no class
        // defs, ends here.
        if (names.isEmpty()) {
            throw new IOException("No original dex files found for dex location " + fileName);
        }
        // The name array is kept in the field where the runtime keeps its cookie, so
        // getClassNameList receives it back.
        ReflectionHelpers.setField(realDexFile, "mCookie", names.toArray(new String[0]));
        ReflectionHelpers.setField(realDexFile, "mFileName", fileName);
    }

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        return (String[]) cookie;
    }

    /** Each class_def's type descriptor, "Lcom/example/Main;" read as "com.example.Main". */
    private static List<String> classNames(byte[] dex) {
        ByteBuffer buffer = ByteBuffer.wrap(dex).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets of the string id, type id and class def tables, read from the little-endian dex
        // header.
        int stringIds = buffer.getInt(0x3C);
        int typeIds = buffer.getInt(0x44);
        int classDefs = buffer.getInt(0x64);
        List<String> names = new ArrayList<>();
        // The int at 0x60 is read as the number of class defs. Each def is 32 bytes and begins
        // with its type index; each type id holds a string index, and each string id holds the
        // offset of the string data.
        for (int i = 0; i < buffer.getInt(0x60); i++) {
            int descriptor = buffer.getInt(typeIds + 4 * buffer.getInt(classDefs + 32 * i));
            int start = buffer.getInt(stringIds + 4 * descriptor);
            // Bytes with the high bit set are negative in Java and continue the length; the loop
            // stops one byte past the last length byte, on the first character.
            while (dex[start++] < 0) {
                // skips the ULEB128 length before the string's bytes
            }
            int end = start;
            while (dex[end] != 0) {
                end++;
            }
            // Drops the leading L and the trailing ';': for "Lcom/example/Main;", start is at the
            // L and end is at the terminating zero 18 bytes later, so the 16 bytes of
            // com/example/Main are decoded.
            names.add(new String(dex, start + 1, end - start - 2, StandardCharsets.UTF_8).replace('/', '.'));
        }
        return names;
    }
}

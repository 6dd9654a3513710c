// Stand-in for Minecraft's RegistryByteBuf (class_9129): a byte buffer of var-ints, var-longs, booleans and strings.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class class_9129 {

    private byte[] bytes = new byte[32];
    private int writer;
    private int reader;

    private void put(int b) {
        if (writer == bytes.length) {
            bytes = Arrays.copyOf(bytes, writer * 2);
        }
        bytes[writer++] = (byte) b;
    }

    private int take() {
        if (reader >= writer) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        return bytes[reader++] & 0xFF;
    }

    public class_9129 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            put((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        put((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        // No length limit here: Minecraft rejects a var-int over 5 bytes or a var-long over 10,
        // but this loop reads until a byte lacks the high bit.
        for (int shift = 0; ; shift += 7) {
            int b = take();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_9129 method_10804(int value) {
        return method_10791(value & 0xFFFFFFFFL);
    }

    public int method_10816() {
        return (int) method_10792();
    }

    public class_9129 method_52964(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return take() != 0;
    }

    public void writeString(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        for (byte b : utf8) {
            put(b);
        }
    }

    public String readString() {
        byte[] utf8 = new byte[method_10816()];
        for (int i = 0; i < utf8.length; i++) {
            utf8[i] = (byte) take();
        }
        return new String(utf8, StandardCharsets.UTF_8);
    }
}

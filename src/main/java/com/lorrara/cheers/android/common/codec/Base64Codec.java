/*
 * Converts between bytes and standard Base64 text using the alphabet A–Z, a–z, 0–9, + and / with =
 * padding. A static block builds two lookup tables once per class load: encodeTable maps each
 * 6-bit value to its character and decodeTable maps ASCII codes back to 6-bit values. decode
 * strips whitespace and turns each four characters into three bytes, letting only the last group
 * carry padding; encode turns three bytes into four characters and pads a short tail.
 */
package com.lorrara.cheers.android.common.codec;

/**
 * Base64 encoder and decoder. {@link #decode(String)} returns null for malformed input.
 */
public final class Base64Codec {

    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, including the
     * pad char, which is how isBase64Char rejects them.
     */
    private static byte[] decodeTable = new byte[128];
    private static char[] encodeTable = new char[64];
    private static char pad = '=';

    static {
        for (int i = 0; i < 128; ++i)
            decodeTable[i] = ((byte) (-1));

        // Maps codes 65 to 90 ('A' to 'Z') to 0 to 25; the next loops map 'a' to 'z' to 26 to 51
        // and '0' to '9' to 52 to 61, and 43 and 47 ('+' and '/') get 62 and 63.
        int i = 65;
        int j = 90;
        while (j >= i) {
            decodeTable[j] = ((byte) (j - i));
            --j;
        }
        i = 97;
        j = 122;
        while (j >= i) {
            decodeTable[j] = ((byte) (26 + (j - i)));
            --j;
        }
        i = 48;
        j = 57;
        while (j >= i) {
            decodeTable[j] = ((byte) (52 + (j - i)));
            --j;
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        i = 0;
        while (i <= 25) {
            encodeTable[i] = ((char) (65 + i));
            ++i;
        }

        i = 26;
        j = 0;
        while (i <= 51) {
            encodeTable[i] = ((char) (97 + j));
            ++i;
            ++j;
        }
        i = 52;
        j = 0;
        while (i <= 61) {
            encodeTable[i] = ((char) (48 + j));
            ++i;
            ++j;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /* moves all non-whitespace chars to the front and returns their count */
    private static int compactWhitespace(char[] chars) {
        int preValue = 0;
        if (chars != null) {
            char[] temp = chars;
            int tempLength = temp.length;
            for (int value = 0; value < tempLength; ++value) {
                // preValue never passes value, so each write lands at or behind the read position
                // and no unread char is overwritten.
                if (!(isWhitespace(chars[value])))
                    chars[(preValue++)] = chars[value];
            }
        }
        return preValue;
    }

    private static boolean isWhitespace(char c) {
        return ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));
    }

    private static boolean isPadChar(char c) {
        return (c == pad);
    }


    private static boolean isBase64Char(char c) {
        // The c < 128 test runs first so decodeTable is never indexed past its 128 entries.
        return ((c < 128) && (decodeTable[c] != -1));
    }

    /**
     * Works on a copy of the string's chars, so the caller's String is unchanged; null input gives
     * null, and input that is empty or only whitespace gives an empty array.
     */
    public static byte[] decode(String encoded) {
        byte[] result = null;
        if (encoded != null) {
            char[] chars = encoded.toCharArray();
            int length = compactWhitespace(chars);
            // A whitespace-free length that is not a multiple of 4 skips decoding and the method
            // returns null.
            if (length % 4 == 0) {
                int quartetCount = length / 4;
                if (quartetCount != 0) {
                    byte[] decoded = new byte[3 * quartetCount];
                    int outIndex = 0;
                    int inIndex = 0;

                    // Every quartet but the last must be four alphabet chars, so a pad char in an
                    // earlier quartet returns null.
                    for (int quartet = 0; quartet < quartetCount - 1; ++quartet) {
                        int char1 = chars[(inIndex++)];
                        if (!(isBase64Char((char) char1)))
                            return result;
                        int char2 = chars[(inIndex++)];
                        if (!(isBase64Char((char) char2)))
                            return result;
                        int char3 = chars[(inIndex++)];
                        if (!(isBase64Char((char) char3)))
                            return result;
                        int char4 = chars[(inIndex++)];
                        if (!(isBase64Char((char) char4)))
                            return result;
                        int value1 = decodeTable[char1];
                        int value2 = decodeTable[char2];
                        int value3 = decodeTable[char3];
                        int value4 = decodeTable[char4];

                        // Packs four 6-bit values into three bytes: byte one is value1's 6 bits
                        // plus value2's top 2, and so on; the byte cast drops bits above 8.
                        decoded[(outIndex++)] = (byte) (value1 << 2 | value2 >> 4);
                        decoded[(outIndex++)] = (byte) ((value2 & 0xF) << 4 | value3 >> 2 & 0xF);
                        decoded[(outIndex++)] = (byte) (value3 << 6 | value4);
                    }
                    // the last quartet may end with padding
                    int char1 = chars[(inIndex++)];
                    if (!(isBase64Char((char) char1)))
                        return result;
                    int char2 = chars[(inIndex++)];
                    if (!(isBase64Char((char) char2)))
                        return result;
                    int value1 = decodeTable[char1];
                    int value2 = decodeTable[char2];
                    int char3 = chars[(inIndex++)];
                    int char4 = chars[(inIndex++)];
                    // Example: 'TWE=' gives values 19, 22 and 4 then one pad, so the single-pad
                    // branch runs, 4 & 3 is 0, and the bytes are 19<<2 | 22>>4 = 77 and (22&15)<<4
                    // | 4>>2 = 97.
                    if ((!(isBase64Char((char) char3))) || (!(isBase64Char((char) char4)))) {
                        if ((isPadChar((char) char3)) && (isPadChar((char) char4))) {
                            // With two pads only 8 bits are real, so value2's low 4 bits must be
                            // zero or the input is rejected.
                            if ((value2 & 0xF) != 0)
                                return result;
                            result = new byte[1 + 3 * (quartetCount - 1)];
                            System.arraycopy(decoded, 0, result, 0, 3 * (quartetCount - 1));
                            result[outIndex] = (byte) (value1 << 2 | value2 >> 4);

                            return result;
                        }
                        if ((!(isPadChar((char) char3))) && (isPadChar((char) char4))) {
                            int value3 = decodeTable[char3];
                            // With one pad 16 bits are real, so value3's low 2 bits must be zero.
                            if ((value3 & 0x3) != 0)
                                return result;
                            result = new byte[2 + 3 * (quartetCount - 1)];
                            System.arraycopy(decoded, 0, result, 0, 3 * (quartetCount - 1));
                            result[(outIndex++)] = (byte) (value1 << 2 | value2 >> 4);
                            result[(outIndex++)] = (byte) ((value2 & 0xF) << 4 | value3 >> 2 & 0xF);
                            return result;
                        }
                        // Any other pattern, such as a pad followed by a non-pad char, returns
                        // null.
                        return result;
                    }

                    int value3 = decodeTable[char3];
                    int value4 = decodeTable[char4];

                    decoded[(outIndex++)] = (byte) (value1 << 2 | value2 >> 4);
                    decoded[(outIndex++)] = (byte) ((value2 & 0xF) << 4 | value3 >> 2 & 0xF);
                    decoded[(outIndex++)] = (byte) (value3 << 6 | value4);
                    // No padding: the buffer sized for every quartet is already full and is
                    // returned as is.
                    return decoded;
                }
                result = new byte[0];
            }
        }
        return result;
    }

    public static String encode(byte[] data) {
        if (data == null)
            return ((String) (null));
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        // remainderBits is 0, 8 or 16, for 0, 1 or 2 bytes left after the full 3-byte groups;
        // output is 4 chars per started group, so 4 bytes give 8 chars.
        int remainderBits = bitCount % 24;
        int groupCount = bitCount / 24;
        char[] encoded = null;
        if (remainderBits != 0)
            encoded = new char[4 * (groupCount + 1)];
        else
            encoded = new char[4 * groupCount];
        int outIndex = 0;
        int inIndex = 0;

        for (int group = 0; group < groupCount; ++group) {
            int byte1 = data[(inIndex++)];
            int byte2 = data[(inIndex++)];
            int byte3 = data[(inIndex++)];

            int lowNibble = (byte) (byte2 & 0xF);
            int lowTwoBits = (byte) (byte1 & 0x3);

            // A negative byte sign-extends when shifted, so the XOR clears the copied sign bits:
            // -1 >> 2 is -1, and after XOR with 0xC0 the byte cast leaves 0x3F, which is 63. The
            // 0xF0 and 0xFC masks below do the same for shifts of 4 and 6.
            int shifted1 = ((byte1 & 0xFFFFFF80) == 0) ? (byte) (byte1 >> 2) : (byte) (byte1 >> 2 ^ 0xC0);

            int shifted2 = ((byte2 & 0xFFFFFF80) == 0) ? (byte) (byte2 >> 4) : (byte) (byte2 >> 4 ^ 0xF0);

            int shifted3 = ((byte3 & 0xFFFFFF80) == 0) ? (byte) (byte3 >> 6) : (byte) (byte3 >> 6 ^ 0xFC);

            encoded[(outIndex++)] = encodeTable[shifted1];
            encoded[(outIndex++)] = encodeTable[(shifted2 | lowTwoBits << 4)];
            encoded[(outIndex++)] = encodeTable[(shifted3 | lowNibble << 2)];
            encoded[(outIndex++)] = encodeTable[(byte3 & 0x3F)];
        }

        // One byte left: 8 bits fill one char and 2 bits of the next, then two pads; e.g. the byte
        // 77 gives 'TQ=='.
        if (remainderBits == 8) {
            int byte1 = data[inIndex];
            int lowTwoBits = (byte) (byte1 & 0x3);

            int shifted1 = ((byte1 & 0xFFFFFF80) == 0) ? (byte) (byte1 >> 2) : (byte) (byte1 >> 2 ^ 0xC0);

            encoded[(outIndex++)] = encodeTable[shifted1];
            encoded[(outIndex++)] = encodeTable[(lowTwoBits << 4)];
            encoded[(outIndex++)] = pad;
            encoded[(outIndex++)] = pad;
        } else if (remainderBits == 16) {
            int byte1 = data[inIndex];
            int byte2 = data[(inIndex + 1)];

            int lowNibble = (byte) (byte2 & 0xF);
            int lowTwoBits = (byte) (byte1 & 0x3);

            int shifted1 = ((byte1 & 0xFFFFFF80) == 0) ? (byte) (byte1 >> 2) : (byte) (byte1 >> 2 ^ 0xC0);

            int shifted2 = ((byte2 & 0xFFFFFF80) == 0) ? (byte) (byte2 >> 4) : (byte) (byte2 >> 4 ^ 0xF0);

            encoded[(outIndex++)] = encodeTable[shifted1];
            encoded[(outIndex++)] = encodeTable[(shifted2 | lowTwoBits << 4)];
            encoded[(outIndex++)] = encodeTable[(lowNibble << 2)];
            encoded[(outIndex++)] = pad;
        }
        return new String(encoded);
    }
}

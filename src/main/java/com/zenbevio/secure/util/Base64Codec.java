/*
 * Encodes and decodes Base64 in the standard alphabet with '=' padding. A static initializer
 * builds both lookup tables. encode turns each 3-byte block into 4 characters and pads the final
 * partial block. decode compacts out whitespace, expands full 4-character groups, and accepts
 * padding only in the last group. It returns null for any malformed input.
 */
package com.zenbevio.secure.util;

public final class Base64Codec {

    private static final char PAD_CHAR = '=';
    /**
     * Indexed by ASCII code, with -1 marking characters outside the alphabet, so a char must be
     * checked to be below 128 before lookup.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    /**
     * Kept false, so indices 62 and 63 encode as '+' and '/', which are also the only symbols the
     * decode table accepts.
     */
    private static final boolean URL_SAFE = false;
    private static final char[] ENCODE_TABLE = new char[64];
    private static final int ALPHABET_SIZE = 64;
    private static final int ASCII_SIZE = 128;
    private static final int BITS_PER_BLOCK = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int CHARS_PER_GROUP = 4;
    private static final int TWO_BYTE_BITS = 16;
    private static final int SIGN = -128;

    static {
        // Every slot starts at -1, so '=', whitespace and any other unmapped ASCII are rejected by
        // isValidBase64Char.
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = URL_SAFE ? '-' : '+';
        ENCODE_TABLE[63] = URL_SAFE ? '_' : '/';
    }

    private static boolean isValidBase64Char(char c) {
        // The c < 128 test comes first so the table is never indexed out of range.
        return ((c < ASCII_SIZE) && (DECODE_TABLE[c] != -1));
    }

    private static boolean isWhitespace(char c) {
        return ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));
    }

    private static boolean isPadding(char c) {
        return (c == PAD_CHAR);
    }

    /**
     * Compacts the array in place by shifting non-whitespace characters to the front and returns
     * how many remain; characters past that count are stale and must be ignored.
     */
    private static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int nChars = chars.length;
        int idx = 0;
        for (int i = 0; i < nChars; i++) {
            if (!isWhitespace(chars[i])) {
                chars[idx++] = chars[i];
            }
        }
        return idx;
    }

    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // There are 4 characters per started 3-byte block. For example, 5 bytes give 40 bits: one
        // full block plus a partial one with lastGroupBits 16, so 8 characters.
        int nBits = (bytes.length * BITS_PER_BYTE);
        if (nBits == 0) {
            return "";
        }
        int lastGroupBits = (nBits % BITS_PER_BLOCK);
        int nBlocks = nBits / BITS_PER_BLOCK;
        if (lastGroupBits != 0) {
            nBlocks++;
        }
        char[] response = new char[nBlocks * CHARS_PER_GROUP];
        int idx = 0;
        int encodedIndex = 0;
        int nbytes = 0;
        // Only complete 3-byte blocks run in this loop; a partial block is handled afterwards with
        // padding.
        for (nbytes = 0; nbytes < nBlocks - (lastGroupBits == 0 ? 0 : 1); nbytes++) {
            byte b0 = bytes[idx++];
            byte b1 = bytes[idx++];
            byte b2 = bytes[idx++];
            byte l0 = (byte) (b1 & 0x0F);
            byte l1 = (byte) (b0 & 0x03);
            // Java bytes are signed, so >> copies the sign bit into the high bits, and the XOR
            // clears those copies. For b0 = -1, (-1 >> 2) ^ 0xC0 has low byte 0x3F = 63, a valid
            // index.
            byte h0 = (byte) (((b0 & 0xFFFFFF80) == 0) ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));
            byte h1 = (byte) (((b1 & 0xFFFFFF80) == 0) ? (b1 >> 4)
                    : ((b1 >> 4) ^ 0xF0));
            byte h2 = (byte) (((b2 & 0xFFFFFF80) == 0) ? (b2 >> 6)
                    : ((b2 >> 6) ^ 0xFC));
            // Worked example for 'Man' (0x4D 0x61 0x6E): h0 is 19 'T', (1 << 4) | 6 is 22 'W', (1
            // << 2) | 1 is 5 'F', and 0x6E & 0x3F is 46 'u', giving TWFu.
            response[encodedIndex++] = ENCODE_TABLE[h0];
            response[encodedIndex++] = ENCODE_TABLE[(l1 << 4) | h1];
            response[encodedIndex++] = ENCODE_TABLE[(l0 << 2) | h2];
            response[encodedIndex++] = ENCODE_TABLE[(b2 & 0x3F)];
        }
        // One leftover byte yields two characters plus '=='; two leftover bytes yield three
        // characters plus '='.
        if (lastGroupBits == BITS_PER_BYTE) {
            byte b0 = bytes[idx++];
            byte l0 = (byte) (b0 & 0x03);
            byte h0 = (byte) (((b0 & 0xFFFFFF80) == 0) ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));
            response[encodedIndex++] = ENCODE_TABLE[h0];
            response[encodedIndex++] = ENCODE_TABLE[l0 << 4];
            response[encodedIndex++] = PAD_CHAR;
            response[encodedIndex++] = PAD_CHAR;
        } else if (lastGroupBits == TWO_BYTE_BITS) {
            byte b0 = bytes[idx++];
            byte b1 = bytes[idx++];
            byte l0 = (byte) (b1 & 0x0F);
            byte l1 = (byte) (b0 & 0x03);
            byte h0 = (byte) (((b0 & 0xFFFFFF80) == 0) ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));
            byte h1 = (byte) (((b1 & 0xFFFFFF80) == 0) ? (b1 >> 4)
                    : ((b1 >> 4) ^ 0xF0));
            response[encodedIndex++] = ENCODE_TABLE[h0];
            response[encodedIndex++] = ENCODE_TABLE[(l1 << 4) | h1];
            response[encodedIndex++] = ENCODE_TABLE[l0 << 2];
            response[encodedIndex++] = PAD_CHAR;
        }
        return new String(response);
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        char[] chars = s.toCharArray();
        // Whitespace anywhere is ignored; only the compacted length is checked for being a
        // multiple of four.
        int sLen = stripWhitespace(chars);
        if (sLen % CHARS_PER_GROUP != 0) {
            return null;
        }
        int sIx = 0;
        int cCnt = sLen / CHARS_PER_GROUP;
        if (cCnt == 0) {
            // Input made only of whitespace decodes to an empty array rather than null.
            return new byte[0];
        }
        // Sized for the unpadded case; a padded last group is copied into a shorter array.
        byte[] bytes = new byte[cCnt * 3];
        int dIx = 0;
        // Every group but the last must be four alphabet characters. A '=' here fails because its
        // table entry is -1.
        for (int i = 0; i < cCnt - 1; i++) {
            char c0 = chars[sIx++];
            char c1 = chars[sIx++];
            char c2 = chars[sIx++];
            char c3 = chars[sIx++];
            if (!isValidBase64Char(c0) || !isValidBase64Char(c1)
                    || !isValidBase64Char(c2) || !isValidBase64Char(c3)) {
                return null;
            }
            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            // Table values are 0 to 63 and never negative, so the shifts need no masking; the byte
            // cast drops any bits shifted past bit 7.
            bytes[dIx++] = (byte) (b0 << 2 | (b1 >> 4));
            bytes[dIx++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            bytes[dIx++] = (byte) (b3 | (b2 << 6));
        }
        char c0 = chars[sIx++];
        char c1 = chars[sIx++];
        if (!isValidBase64Char(c0) || !isValidBase64Char(c1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[c0];
        byte b1 = DECODE_TABLE[c1];
        char c2 = chars[sIx++];
        char c3 = chars[sIx++];
        byte b2;
        byte b3;
        // The last group is handled case by case: 'xx==' yields one byte, 'xxx=' yields two, and
        // four alphabet characters yield three. Anything else, such as '=' followed by a non-pad
        // character, returns null.
        if (!isValidBase64Char(c2) || !isValidBase64Char(c3)) {
            if (!isPadding(c2) || !isPadding(c3)) {
                if (!isPadding(c2) && isPadding(c3)) {
                    if (!isValidBase64Char(c2)) {
                        return null;
                    }
                    b2 = DECODE_TABLE[c2];
                    // With a single '=', only the top 4 bits of b2 are used, so its low 2 bits
                    // must be zero.
                    if ((b2 & 0x03) != 0) {
                        return null;
                    }
                    byte[] nbytes = new byte[dIx + 2];
                    System.arraycopy(bytes, 0, nbytes, 0, dIx);
                    nbytes[dIx] = (byte) (b0 << 2 | (b1 >> 4));
                    nbytes[dIx + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
                    return nbytes;
                }
            } else {
                // With '==', only the top 2 bits of b1 are used, so its low 4 bits must be zero.
                // For 'TQ==', b0 is 19 and b1 is 16, giving (19 << 2) | 1 = 77, which is 'M'.
                if ((b1 & 0x0F) != 0) {
                    return null;
                }
                byte[] nbytes = new byte[dIx + 1];
                System.arraycopy(bytes, 0, nbytes, 0, dIx);
                nbytes[dIx] = (byte) (b0 << 2 | (b1 >> 4));
                return nbytes;
            }
            return null;
        } else {
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            bytes[dIx++] = (byte) (b0 << 2 | (b1 >> 4));
            bytes[dIx++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            bytes[dIx++] = (byte) (b3 | (b2 << 6));
        }
        return bytes;
    }
}

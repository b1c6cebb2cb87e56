package com.wellatec.u90.iaf.configuration;

import java.nio.charset.StandardCharsets;

/**
 * RC4 encryption with a key. rc4() decides by itself: a value in the encrypted form
 * (ENCRYPTED_PREFIX followed by hex digits) is decrypted, anything else is encrypted,
 * so processing a value twice gives the original back.
 */
public class Rc4Key {

    /** Marks a value as encrypted; the RC4 output follows as upper case hex. */
    private final static String ENCRYPTED_PREFIX = "{RC4}";

    private final static String HEX_DIGITS = "0123456789ABCDEF";

    private final byte[] key;

    /**
     * @param key the encryption key; it must not be empty.
     */
    public Rc4Key(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Decrypts a value in the encrypted form, encrypts anything else.
     *
     * @param message the text to process
     * @return the decrypted or the encrypted text
     */
    public String rc4(String message) {
        // Only the check and the decryption use the trimmed text; a plain value is encrypted with
        // its surrounding blanks kept.
        String value = message.trim();
        if (IsRecognizedEncryption(value)) {
            String hex = value.substring(ENCRYPTED_PREFIX.length());
            // IsRecognizedEncryption() guarantees an even number of hex digits. For example,
            // "{RC4}0A1B" has 4 digits and gives 2 bytes.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(crypt(data), StandardCharsets.UTF_8);
        }
        byte[] data = crypt(message.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(ENCRYPTED_PREFIX);
        for (byte b : data) {
            // The mask is needed because byte is signed. For (byte) 0xA5, which is -91, b >> 4 is
            // -6, and -6 & 0x0F is 10, giving 'A'.
            sb.append(HEX_DIGITS.charAt((b >> 4) & 0x0F)).append(HEX_DIGITS.charAt(b & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Tells whether a value is in the encrypted form that rc4() produces.
     *
     * @param value the text, blanks around it are ignored
     * @return true if the value is encrypted
     */
    public static boolean IsRecognizedEncryption(String value) {
        if (value == null) {
            return false;
        }
        String text = value.trim();
        // The prefix has 5 characters, so an odd total length means an even count of hex digits. A
        // length over 5 means at least two digits.
        return text.startsWith(ENCRYPTED_PREFIX)
                && text.length() > ENCRYPTED_PREFIX.length()
                && text.length() % 2 == ENCRYPTED_PREFIX.length() % 2
                && text.substring(ENCRYPTED_PREFIX.length()).matches("[0-9A-Fa-f]+");
    }

    /**
     * The RC4 key schedule and key stream, applied to the data; the same call encrypts and
     * decrypts.
     */
    private byte[] crypt(byte[] data) {
        // The schedule is rebuilt on every call, so each call starts the key stream from its
        // beginning. That is what lets a second rc4() undo the first.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // The key byte is read as unsigned 0..255. An empty key makes i % key.length throw
            // ArithmeticException.
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] result = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            result[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return result;
    }
}

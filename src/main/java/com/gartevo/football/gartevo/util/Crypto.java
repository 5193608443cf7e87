/*
 * Encrypts and decrypts strings with a password, giving hex text. The output is hex(salt) +
 * hex(iv) + hex(ciphertext with its GCM tag). The key comes from PBKDF2 with HMAC-SHA1 over the
 * password and a random salt, and the cipher is AES in GCM mode. decryptString slices the same
 * layout back apart, so the two methods must agree on SALT_LENGTH, IV_LENGTH and field order. A
 * 3-byte message gives 16 + 12 + 3 + 16 = 47 bytes, which is 94 hex characters.
 */
package com.gartevo.football.gartevo.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto 
{
    /**
     * 16 bytes, the first 32 hex characters of an encrypted string.
     */
    private static final int SALT_LENGTH = 16;
    /**
     * 12 bytes, the next 24 hex characters; GCM's standard nonce length.
     */
    private static final int IV_LENGTH = 12;

    public static String encryptString(String password, String whatToEncrypt) 
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            NoSuchProviderException, 
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException,
            InvalidKeySpecException,
            InvalidAlgorithmParameterException
    {
        // A fresh salt and IV each time, written before the ciphertext.
        byte[] salt = new byte[SALT_LENGTH];
        // Each call draws a fresh salt and IV, so encrypting the same text twice gives different
        // output.
        byte[] iv = new byte[IV_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        // The order here is the order decryptString expects. The message bytes use the platform
        // default charset, which decryptString also uses to rebuild the string.
        return toHex(salt) + toHex(iv)
                + toHex(aesEncrypt(deriveKey(password, salt), iv, whatToEncrypt.getBytes()));
    }

    public static String decryptString(String password, String whatToDecrypt)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            NoSuchProviderException, 
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException,
            InvalidKeySpecException,
            InvalidAlgorithmParameterException
    {
        byte[] data = fromHex(whatToDecrypt);
        // If the decoded data has fewer than 28 bytes, the last copyOfRange throws, because its
        // start index exceeds data.length.
        byte[] salt = Arrays.copyOf(data, SALT_LENGTH);
        byte[] iv = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);
        byte[] encoded = Arrays.copyOfRange(data, SALT_LENGTH + IV_LENGTH, data.length);
        // A wrong password or altered data fails GCM tag verification in doFinal, which throws a
        // BadPaddingException subclass instead of returning garbage.
        return new String(aesDecrypt(deriveKey(password, salt), iv, encoded));
    }

    private static byte[] deriveKey(String password, byte[] salt) 
            throws NoSuchAlgorithmException, 
            InvalidKeySpecException 
    {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 10000 iterations and a 128-bit key length, so the result is a 16-byte AES-128 key.
        return factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 128)).getEncoded();
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] iv, byte[] message)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException,
            InvalidAlgorithmParameterException
    {
        SecretKeySpec securekey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag, which doFinal appends, so the ciphertext is 16 bytes longer than the
        // message.
        cipher.init(Cipher.ENCRYPT_MODE, securekey, new GCMParameterSpec(128, iv));
        return cipher.doFinal(message);
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] iv, byte[] encoded)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException,
            InvalidAlgorithmParameterException
    {
        SecretKeySpec securekey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, securekey, new GCMParameterSpec(128, iv));
        // doFinal checks the tag over the whole input before returning any plaintext.
        return cipher.doFinal(encoded);
    }

    public static String toHex(byte[] buf) 
    {
        // A null buffer becomes the empty string.
        if (buf == null)
        {
            return "";
        }

        // Two hex characters per byte.
        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) 
        {
            appendHex(result, buf[i]);
        }

        return result.toString();
    }
    private static void appendHex(StringBuffer sb, byte b) 
    {
        String HEX = "0123456789ABCDEF";
        // The mask undoes sign extension: for b = (byte) 0xA5, which is -91, (b >> 4) is -6, and &
        // 0x0f gives 10, so 'A'; b & 0x0f is 5, so the output is "A5" in uppercase.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static byte[] fromHex(String s) 
    {
        int len = s.length();
        // An odd length drops the last character, so "ABC" decodes to the single byte 0xAB.
        int buf_len = len / 2;
        byte[] result = new byte[buf_len];
        for (int i=0; i < buf_len; i++) 
        {
            String b = s.substring(2*i, 2*i + 2);
            // Either letter case is accepted, and non-hex pairs throw NumberFormatException;
            // values up to 255 wrap in the cast, so "FF" becomes -1.
            result[i] = (byte)(Integer.valueOf(b, 16).intValue());
        }
        return result;
    }
}

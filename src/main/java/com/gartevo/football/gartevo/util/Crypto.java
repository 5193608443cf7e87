package com.gartevo.football.gartevo.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Crypto 
{
    public static String encryptString(String password, String whatToEncrypt) 
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            NoSuchProviderException, 
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException 
    {
        return toHex(aesEncrypt(deriveKey(password.getBytes()), whatToEncrypt.getBytes()));
    }

    public static String decryptString(String password, String whatToDecrypt)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            NoSuchProviderException, 
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException 
    {
        return new String(aesDecrypt(deriveKey(password.getBytes()), fromHex(whatToDecrypt)));
    }

    private static byte[] deriveKey(byte[] seed) 
            throws NoSuchAlgorithmException, 
            NoSuchProviderException 
    {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");

        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] key_data = skey.getEncoded();

        return key_data;
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] message)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException 
    {
        SecretKeySpec securekey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        byte[] encoded = cipher.doFinal(message);
        return encoded;
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] encoded)
            throws InvalidKeyException, 
            NoSuchAlgorithmException,
            BadPaddingException, 
            IllegalBlockSizeException, 
            NoSuchPaddingException 
    {
        SecretKeySpec securekey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        byte[] decoded = cipher.doFinal(encoded);
        return decoded;

    }

    public static String toHex(byte[] buf) 
    {
        if (buf == null)
        {
            return "";
        }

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
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static byte[] fromHex(String s) 
    {
        int len = s.length();
        int buf_len = len / 2;
        byte[] result = new byte[buf_len];
        for (int i=0; i < buf_len; i++) 
        {
            String b = s.substring(2*i, 2*i + 2);
            result[i] = (byte)(Integer.valueOf(b, 16).intValue());
        }
        return result;
    }
}

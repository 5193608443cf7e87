/*
 * Checks that Crypto gives the text back only under its own password, never repeats a ciphertext,
 * and throws BadPaddingException for another password, then tries InputValidator on accepted and
 * rejected samples.
 */
package com.gartevo.football.gartevo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.crypto.BadPaddingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest
{
    @Test
    public void decryptingWithThePasswordGivesTheTextBackAndAnotherPasswordDoesNot() throws Exception
    {
        String encrypted = Crypto.encryptString("password", "Both teams to score");
        assertNotEquals("Both teams to score", encrypted);
        assertEquals("Both teams to score", Crypto.decryptString("password", encrypted));
        // Encrypting the same text with the same password again must give another string.
        assertNotEquals(encrypted, Crypto.encryptString("password", "Both teams to score"));
        try
        {
            Crypto.decryptString("another", encrypted);
            // Reached only if decrypting with another password returns normally; any exception
            // other than BadPaddingException also fails the test.
            fail();
        }
        catch (BadPaddingException expected)
        {
            // the wrong key fails the integrity check
        }
    }

    @Test
    public void inputValidatorRules()
    {
        assertTrue(InputValidator.isValidEmail("fan@example.com"));
        assertFalse(InputValidator.isValidEmail("fan@"));
        assertFalse(InputValidator.isValidUsername("fan"));
        assertTrue(InputValidator.isValidPassword("secret"));
        // Six letters pass and five fail, so these samples fix the password minimum at six
        // characters.
        assertFalse(InputValidator.isValidPassword("short"));
        assertFalse(InputValidator.isValidPassword(null));
    }
}

/*
 * Stand-in for the platform security provider "Crypto" (gone from Android 7 on and absent from this
 * JVM): its SHA1PRNG, seeded before first use, gives the same bytes for the same seed. It hands on
 * to the JDK's own SHA1PRNG. The host registers it with Security.addProvider.
 */
package cryptoprovider;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public class CryptoProvider extends Provider
{
    public CryptoProvider()
    {
        super("Crypto", "1.0", "SHA1PRNG stand-in");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static class Sha1Prng extends SecureRandomSpi
    {
        private final SecureRandom random;

        public Sha1Prng() throws GeneralSecurityException
        {
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed)
        {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes)
        {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes)
        {
            return random.generateSeed(numBytes);
        }
    }
}

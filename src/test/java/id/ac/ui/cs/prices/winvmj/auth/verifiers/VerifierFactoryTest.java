/*
 * Checks that the factory yields the single default verifier, that this verifier accepts and
 * parses tokens signed the way Auth Service signs them and refuses bad ones, and that
 * createVerifier returns null when it cannot build a class.
 */
package id.ac.ui.cs.prices.winvmj.auth.verifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import java.util.Date;
import java.util.Map;
import org.junit.jupiter.api.Test;

class VerifierFactoryTest {

    /* signs as Auth Service does, with AUTH_SECRET unless another secret is given */
    private static String token(String subject, long expiresInMillis, String secret) throws Exception {
        // The role claim is derived from the subject, for example "ana" gets "ana-role", so the
        // parse test can check a custom claim as well as "sub".
        SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), new JWTClaimsSet.Builder()
                .subject(subject)
                .claim("role", subject + "-role")
                .expirationTime(new Date(System.currentTimeMillis() + expiresInMillis))
                .build());
        jwt.sign(new MACSigner(secret));
        return jwt.serialize();
    }

    @Test
    void defaultVerifierAcceptsTokensOfAuthService() throws Exception {
        Verifier[] verifiers = VerifierFactory.createVerifiers();
        assertEquals(1, verifiers.length);
        assertEquals("default", verifiers[0].getName());
        for (String subject : new String[] {"ana", "bob"}) {
            String token = token(subject, 60_000, System.getenv("AUTH_SECRET"));
            assertTrue(verifiers[0].isValid(token));
            Map<String, Object> claims = verifiers[0].verifyAndParse(token).getClaims();
            assertEquals(subject, claims.get("sub"));
            assertEquals(subject + "-role", claims.get("role"));
        }
    }

    @Test
    void badTokensAreRefused() throws Exception {
        Verifier verifier = VerifierFactory.createVerifiers()[0];
        // Three ways to fail: a token signed with another secret fails the signature check, one
        // that expired 120 s ago falls outside the clock-skew allowance, and "not.a.jwt" cannot be
        // parsed.
        for (String token : new String[] {
                token("ana", 60_000, "another-secret-of-at-least-32-bytes"),
                token("ana", -120_000, System.getenv("AUTH_SECRET")),
                "not.a.jwt"}) {
            assertFalse(verifier.isValid(token));
            assertNull(verifier.verifyAndParse(token));
        }
    }

    @Test
    void createVerifierGivesNullWhenItCannotBuild() {
        // Null is expected for a class that does not exist, for a class that is not a Verifier,
        // and for an argument that the core VerifierImpl cannot take, since it has only a
        // no-argument constructor.
        assertNull(VerifierFactory.createVerifier("id.ac.ui.cs.prices.winvmj.auth.verifiers.Missing"));
        assertNull(VerifierFactory.createVerifier("java.lang.String"));
        assertNull(VerifierFactory.createVerifier("auth.verifier.core.VerifierImpl", "argument"));
    }

}

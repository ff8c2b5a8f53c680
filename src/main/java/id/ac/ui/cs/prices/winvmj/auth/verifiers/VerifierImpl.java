/*
 * Verifies tokens with one Nimbus JWT processor set up in the constructor. verifyAndParse turns
 * the processor's claims into an AuthPayload, or gives null on any failure, and isValid only tests
 * that result for null.
 */
package id.ac.ui.cs.prices.winvmj.auth.verifiers;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.jwk.source.ImmutableSecret;
import com.nimbusds.jose.proc.BadJOSEException;
import com.nimbusds.jose.proc.JWSVerificationKeySelector;
import com.nimbusds.jose.proc.SecurityContext;
import com.nimbusds.jwt.proc.DefaultJWTProcessor;
import id.ac.ui.cs.prices.winvmj.auth.core.AuthPayload;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

/**
 * The default verifier: accepts a JWT signed with HS256 by the secret that Auth Service shares
 * (environment variable AUTH_SECRET) and not expired.
 */
public class VerifierImpl implements Verifier {

    private final DefaultJWTProcessor<SecurityContext> processor = new DefaultJWTProcessor<>();

    public VerifierImpl() {
        // Read once, here, so a later change to the environment has no effect on this instance.
        String secret = System.getenv("AUTH_SECRET");
        /* without a secret no key selector is set, so every token is refused */
        if (secret != null && !secret.isEmpty()) {
            processor.setJWSKeySelector(new JWSVerificationKeySelector<>(JWSAlgorithm.HS256,
                    new ImmutableSecret<>(secret.getBytes(StandardCharsets.UTF_8))));
        }
    }

    @Override
    public boolean isValid(String token) {
        return verifyAndParse(token) != null;
    }

    @Override
    public AuthPayload verifyAndParse(String token) {
        try {
            // The processor checks the HS256 signature and the expiry; its default clock-skew
            // allowance means a token that expired only seconds ago can still pass.
            return new AuthPayload(processor.process(token, null).getClaims());
        } catch (ParseException | BadJOSEException | JOSEException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return "default";
    }

}

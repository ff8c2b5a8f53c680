/*
 * Signs one short-lived HS256 token per command-line subject with the AUTH_SECRET environment
 * variable and passes it to every verifier the factory builds, printing each verifier's name,
 * verdict and parsed claims. The verifiers are built once, up front, and reused for all subjects.
 */
package auth.verifier.example;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import id.ac.ui.cs.prices.winvmj.auth.core.AuthPayload;
import id.ac.ui.cs.prices.winvmj.auth.verifiers.Verifier;
import id.ac.ui.cs.prices.winvmj.auth.verifiers.VerifierFactory;
import java.util.Date;

/**
 * Signs a token for each subject given, as Auth Service would, and checks it with every verifier
 * that VerifierFactory creates.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        Verifier[] verifiers = VerifierFactory.createVerifiers();
        for (String subject : args) {
            SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), new JWTClaimsSet.Builder()
                    .subject(subject)
                    .expirationTime(new Date(System.currentTimeMillis() + 60_000))
                    .build());
            // MACSigner refuses a secret shorter than 256 bits, so AUTH_SECRET must be at least 32
            // bytes for signing to succeed.
            jwt.sign(new MACSigner(System.getenv("AUTH_SECRET")));
            String token = jwt.serialize();
            for (Verifier verifier : verifiers) {
                // A refused token gives a null payload, printed as claims=null; isValid then
                // verifies the same token a second time.
                AuthPayload payload = verifier.verifyAndParse(token);
                System.out.println(verifier.getName() + ": " + subject + " valid=" + verifier.isValid(token)
                        + " claims=" + (payload == null ? null : payload.getClaims()));
            }
        }
    }

}

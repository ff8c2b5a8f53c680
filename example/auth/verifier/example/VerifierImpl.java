/*
 * Passes every check to the wrapped verifier unchanged and only prefixes its name, so a wrapped
 * "core" verifier reports "example around core".
 */
package auth.verifier.example;

import id.ac.ui.cs.prices.winvmj.auth.core.AuthPayload;
import id.ac.ui.cs.prices.winvmj.auth.verifiers.Verifier;

/**
 * An example verifier module's verifier: wraps the verifier that VerifierFactory hands it.
 */
public class VerifierImpl implements Verifier {

    /**
     * Stored as given; if it is null, every method throws NullPointerException.
     */
    private final Verifier verifier;

    public VerifierImpl(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public boolean isValid(String token) {
        return verifier.isValid(token);
    }

    @Override
    public AuthPayload verifyAndParse(String token) {
        return verifier.verifyAndParse(token);
    }

    @Override
    public String getName() {
        return "example around " + verifier.getName();
    }

}

/*
 * Keeps the default verifier's token checks unchanged and only reports its name as "core".
 */
package auth.verifier.core;

/**
 * The core verifier that every verifier module wraps: checks tokens as the default one does.
 */
public class VerifierImpl extends id.ac.ui.cs.prices.winvmj.auth.verifiers.VerifierImpl {

    @Override
    public String getName() {
        return "core";
    }

}

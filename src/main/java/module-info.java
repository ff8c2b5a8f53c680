/**
 * The library, holding the core verifier that the verifier modules auth.verifier.x wrap.
 */
module auth.verifier.core {
    requires java.logging;
    requires com.nimbusds.jose.jwt;
    // Both packages are exported so that verifier modules can implement Verifier and read
    // AuthPayload.
    exports id.ac.ui.cs.prices.winvmj.auth.core;
    exports id.ac.ui.cs.prices.winvmj.auth.verifiers;
}

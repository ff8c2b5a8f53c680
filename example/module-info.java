/**
 * An example verifier module: the factory finds it by its name auth.verifier.example.
 */
module auth.verifier.example {
    requires auth.verifier.core;
    // Needed for the Nimbus JOSE classes that Main uses to sign tokens.
    requires com.nimbusds.jose.jwt;
    exports auth.verifier.example;
}

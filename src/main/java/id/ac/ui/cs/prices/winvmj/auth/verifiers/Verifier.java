package id.ac.ui.cs.prices.winvmj.auth.verifiers;

import id.ac.ui.cs.prices.winvmj.auth.core.AuthPayload;

/**
 * Implementations are built by class name through VerifierFactory, so each needs a constructor it
 * can call reflectively.
 */
public interface Verifier {
  /**
   * This method implement checking validity of the token
   *
   * @param token is the token from Auth Service
   */
  boolean isValid(String token);

  /**
   * This method implement parsing the token into payload
   *
   * @param token is the token from Auth Service
   */
  AuthPayload verifyAndParse(String token);

  /**
   * This method implement getName
   *
   * @return String that define the name of each verifier
   */
  String getName();

}

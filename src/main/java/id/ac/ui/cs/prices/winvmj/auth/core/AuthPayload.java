/*
 * Wraps the claims map it is given; getClaims returns that same map, so any change to it shows
 * through.
 */
package id.ac.ui.cs.prices.winvmj.auth.core;

import java.util.Map;

/**
 * The payload of a token from Auth Service: its claims.
 */
public class AuthPayload {

    private final Map<String, Object> claims;

    public AuthPayload(Map<String, Object> claims) {
        this.claims = claims;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }

}

/*
 * Mutable holder for a single token string, null until assigned.
 */
package app.billing;

public final class TokenHolder {
    public String token;
}

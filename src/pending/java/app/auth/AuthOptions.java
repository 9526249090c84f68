/*
 * A final class with no members; it only implements m0.a_2.
 */
package app.auth;

public final class AuthOptions implements m0.a_2 {}

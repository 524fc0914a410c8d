/*
 * Sign-up sends name() lower-cased, so renaming a constant changes the value sent.
 */
package com.jalsafen.request.model;

/**
 * A member's gender as sign-up sends it; the server spells it in lower case.
 */
public enum Gender {
    MALE,
    FEMALE,
    UNKNOWN
}

package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's kit type (Fabric is not served). A kit is something Fabric.with starts.
 */
public abstract class Kit {
}

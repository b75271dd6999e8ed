// Stand-in for Fabric's Kit (not served; see README "stubs"): a plain stand-in.
package io.fabric.sdk.android;

/**
 * A Fabric kit, started by Fabric.with.
 */
public abstract class Kit {

    public abstract String getIdentifier();
}

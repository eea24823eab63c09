/*
 * Holds one constant flag set to true; the private constructor blocks any instance.
 */
package com.tencent.tmgp.pasta;

final class AppSettings {
    public final static boolean Tencent_Enabled = true;

    private AppSettings() {
        // Empty
    }
}

/*
 * Supplies the decrypted name of the static method that the reflective loaders call to get their
 * implementation objects.
 */
package net.youmi.android.normal.keys;

import net.youmi.android.core.crypto.CryptoUtils;

public final class KeyProvider {

    public static String getKey() {
        return CryptoUtils.decrypt("mE/8xd5f5qub5eGaX0Nv5A==", "android", "20160816".getBytes());
    }
}

/*
 * Tests EncryptedPrefs and StoragePaths. saveEncrypted stores a value under a key in a named
 * SharedPreferences file, with a salt kept under its own key. loadEncrypted needs that salt to
 * return the value, trimmed, and otherwise returns the default.
 */
package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.android.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedValueComesBackTrimmed() {
        assertTrue(EncryptedPrefs.saveEncrypted(context, "prefs", "value", " secret ", "salt"));
        String stored = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("value", null);
        // The stored string must not hold the plain text, while loading gives " secret " back
        // without its spaces.
        assertFalse(stored.contains("secret"));
        assertEquals("secret", EncryptedPrefs.loadEncrypted(context, "prefs", "value", "salt", "default"));
    }

    @Test
    public void emptyValueIsRefusedAndMissingSaltGivesTheDefault() {
        assertTrue(EncryptedPrefs.saveEncrypted(context, "prefs", "value", "kept", "salt"));
        // An empty value returns false and leaves the earlier "kept" value in place.
        assertFalse(EncryptedPrefs.saveEncrypted(context, "prefs", "value", "", "salt"));
        assertEquals("kept", EncryptedPrefs.loadEncrypted(context, "prefs", "value", "salt", "default"));

        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Removing the salt entry from the same file makes the load return "default".
        prefs.edit().remove("salt").commit();
        assertEquals("default", EncryptedPrefs.loadEncrypted(context, "prefs", "value", "salt", "default"));
    }

    @Test
    public void libAndDbPathsFallBackToTheLibsFolder() {
        // Both paths join the app's private libs directory with the file names from AppConstants.
        String libs = context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
        assertEquals(libs + File.separator + AppConstants.getLibFileName(), StoragePaths.getLibPath(context));
        assertEquals(libs + File.separator + AppConstants.getDbFileName(), StoragePaths.getDbPath(context));
    }
}

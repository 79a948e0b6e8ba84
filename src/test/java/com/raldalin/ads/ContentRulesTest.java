/*
 * Tests that ContentCipher's output depends on the key, and that prepareFile neither overwrites an
 * existing file nor throws or leaves a file behind when the asset is missing.
 */
package com.raldalin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    @Test
    public void cipherIsAesKeyedByMd5AndDiffersAcrossKeys() throws Exception {
        // AES-128-ECB keyed by MD5("Hello"), as openssl enc gives it, Base64 with no line break.
        assertEquals("PhaV6M+GIIZCoz1QkxZGzQ==", ContentCipher.encrypt("Hello", "some content"));
        // A different key gives a different MD5 digest, so a different AES key and a different
        // ciphertext.
        assertNotEquals("PhaV6M+GIIZCoz1QkxZGzQ==", ContentCipher.encrypt("Other", "some content"));
    }

    @Test
    public void prepareFileKeepsAnExistingFileAndShrugsOffAMissingAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File existing = new File(context.getFilesDir(), "ltad/data");
        existing.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(existing)) {
            writer.write("kept");
        }
        FileUtils.prepareFile(context, "ltad/data");
        // Still "kept": prepareFile returned at its exists check without copying the asset.
        assertEquals("kept", FileUtils.readToString(new FileInputStream(existing)));

        FileUtils.prepareFile(context, "ltad/missing");
        // The missing asset's IOException is caught inside prepareFile, and no empty file is
        // created.
        assertFalse(new File(context.getFilesDir(), "ltad/missing").exists());
    }
}

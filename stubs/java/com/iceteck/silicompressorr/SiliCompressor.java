// Stand-in for SiliCompressor (com.iceteck.silicompressorr): no served package compresses video here, so
// compressVideo copies the video unchanged into the destination dir and returns the copy's path.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * @param videoFilePath a file path, or a content:/file: Uri string
     * @throws URISyntaxException when the path is not a usable file or Uri (also on a failed copy)
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File out = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        boolean isUri = videoFilePath.startsWith("content:") || videoFilePath.startsWith("file:");
        try (InputStream in = isUri
                ? context.getContentResolver().openInputStream(Uri.parse(videoFilePath))
                : new FileInputStream(videoFilePath);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            throw new URISyntaxException(videoFilePath, "cannot copy video: " + e.getMessage());
        }
        return out.getAbsolutePath();
    }
}

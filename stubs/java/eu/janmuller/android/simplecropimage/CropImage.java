/*
 * Stand-in for the simplecropimage crop activity: only the members CareLink calls.
 * Crops the image at IMAGE_PATH at once to the largest centred region of aspect
 * ASPECT_X:ASPECT_Y, writes it back to the same path as JPEG and returns IMAGE_PATH.
 * An image that cannot be read or written gives RESULT_CANCELED with no data.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SCALE is never read, and no crop frame is shown for the user to move. The library's
        // activity reads SCALE and lets the user adjust the crop before saving.
        String path = getIntent().getStringExtra(IMAGE_PATH);
        int aspectX = getIntent().getIntExtra(ASPECT_X, 0);
        int aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                (image.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("CropImage", "Cannot write " + path, e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        finish();
    }
}

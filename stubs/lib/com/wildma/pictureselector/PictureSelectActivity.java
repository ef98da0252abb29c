// Stand-in for wildma PictureSelector (com.wildma.pictureselector), not served by any registry here.
// Opens the system picker (ACTION_GET_CONTENT, image/*). The picked image is read, centre-cropped
// to aspectX:aspectY and scaled to cropWidth x cropHeight when cropping is on, written as a JPEG
// into the app's cache directory, and its path returned as "image_Path" with RESULT_OK. Cancel
// or an unreadable image gives RESULT_CANCELED with no data. Needs a manifest entry.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String ENABLE_CROP = "enable_crop";
    static final String CROP_WIDTH = "crop_width";
    static final String CROP_HEIGHT = "crop_height";
    static final String ASPECT_X = "aspect_x";
    static final String ASPECT_Y = "aspect_y";
    private static final int REQUEST_PICK = 1;
    private static final String TAG = "PictureSelectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Goes straight to the system image picker with no camera option, unlike the library's
            // own activity, which first lets the user choose between taking a photo and picking
            // one from the gallery.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = save(data.getData());
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String save(Uri uri) {
        Intent intent = getIntent();
        boolean crop = intent.getBooleanExtra(ENABLE_CROP, false);
        int width = intent.getIntExtra(CROP_WIDTH, 0);
        int height = intent.getIntExtra(CROP_HEIGHT, 0);
        int aspectX = intent.getIntExtra(ASPECT_X, 0);
        int aspectY = intent.getIntExtra(ASPECT_Y, 0);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int longest = Math.max(width, height) > 0 ? Math.max(width, height) : 1080;
            // Decode at a reduced size that is still at least the target size.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= longest) {
                sample *= 2;
            }
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                return null;
            }
            if (crop) {
                bitmap = cropAndScale(bitmap, aspectX, aspectY, width, height);
            }
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read picked image", e);
            return null;
        }
    }

    private static Bitmap cropAndScale(Bitmap src, int aspectX, int aspectY, int width, int height) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Largest centred rectangle with the asked aspect ratio.
            if ((long) w * aspectY > (long) h * aspectX) {
                int cw = (int) ((long) h * aspectX / aspectY);
                src = Bitmap.createBitmap(src, (w - cw) / 2, 0, Math.max(1, cw), h);
            } else {
                int ch = (int) ((long) w * aspectY / aspectX);
                src = Bitmap.createBitmap(src, 0, (h - ch) / 2, w, Math.max(1, ch));
            }
        }
        if (width > 0 && height > 0) {
            src = Bitmap.createScaledBitmap(src, width, height, true);
        }
        return src;
    }
}

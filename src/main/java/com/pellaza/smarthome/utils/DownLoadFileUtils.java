/*
 * Downloads a URL to a file for the app update. downloadFile records the target path in mBasePath,
 * posts the start callback, and runs download on a new thread that streams the body through a
 * shared OkHttpClient while posting progress percentages. A final post reports success or the
 * error and then finish. Every callback is posted to one main-thread Handler, so the listener
 * receives them in the order they were posted.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pellaza.smarthome.request.presenter.IBaseViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File download for the app update: fetched with OkHttp on a background thread, progress and
 * result reported on the main thread to an IBaseViews.
 */
public final class DownLoadFileUtils {

    private static final String TAG = "DownLoadFileUtils";

    /**
     * Full path of the file of the last download started; the update screen installs what lies
     * there once the install permission is granted.
     */
    public static String mBasePath = "";

    /**
     * Created on first use by the synchronized client(), then reused by every download.
     */
    private static OkHttpClient client;

    private DownLoadFileUtils() {
    }

    /**
     * Directory dirName inside the app's external files directory (the internal files directory
     * when there is no external storage), created if missing. Returns its absolute path.
     */
    public static String customLocalStoragePath(String dirName) {
        // Utils.getApp must have been set up before this runs, because the context comes from
        // there.
        Context context = Utils.getApp();
        File base = null;
        // getExternalFilesDir can still return null while storage is mounted, and the null check
        // below covers that case as well.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        // A failure to create the directory is only logged; the path is returned anyway, and a
        // later write into it fails.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * Downloads url into dir/fileName. The listener gets requestDownStart(url), then
     * requestDownloadProgress("0".."100") as the percentage changes, then requestDownSuccess(file)
     * or requestDownError(message), and last requestFinish(url). A partly written file is deleted
     * on failure.
     */
    public static void downloadFile(Context context, final String url, final String dir, final String fileName,
                                    final IBaseViews listener) {
        // The Handler on the main looper is what moves the listener calls from the worker thread
        // back to the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = new File(dir, fileName);
        // mBasePath is set before the download starts, so it names this target even when the
        // download fails.
        mBasePath = target.getAbsolutePath();
        // The start callback is posted before the thread is created, so it always reaches the
        // listener before any progress callback.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.requestDownStart(url);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    download(url, target, main, listener);
                } catch (IOException | IllegalArgumentException e) {
                    // Falls back to the exception's class name when it has no message, so the
                    // listener never gets a null error text.
                    error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                    if (target.exists() && !target.delete()) {
                        Log.e(TAG, "cannot delete " + target);
                    }
                }
                // A final local copy is needed because the anonymous Runnable below cannot capture
                // the reassigned variable error.
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            listener.requestDownSuccess(target);
                        } else {
                            listener.requestDownError(message);
                        }
                        listener.requestFinish(url);
                    }
                });
            }
        }, "DownLoadFileUtils").start();
    }

    private static void download(String url, File target, Handler main, final IBaseViews listener) throws IOException {
        File parent = target.getParentFile();
        // The parent directory is created again here because customLocalStoragePath only logs a
        // failure, and the caller may pass any dir.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including the exceptions thrown
        // for a failed status or an empty body.
        try (Response response = client().newCall(request).execute()) {
            // Any status outside 200..299 becomes an IOException such as "HTTP 404", which the
            // worker thread passes to requestDownError.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            // OkHttp reports -1 when the length is unknown; in that case no percentages are sent
            // during the copy.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Example: 4096 of 8192 bytes done gives 409600 / 8192 = 50. The long
                        // arithmetic keeps done * 100 from overflowing for large files.
                        final int percent = (int) (done * 100 / total);
                        // Posting only when the whole-number percentage changes keeps the posts to
                        // at most 101, one for each value 0..100, instead of one for each 8 KB
                        // buffer.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.requestDownloadProgress(String.valueOf(percent));
                                }
                            });
                        }
                    }
                }
            }
            // Sends a last "100" when the copy never reached it, for example when the length was
            // unknown and lastPercent stayed at -1.
            if (lastPercent != 100) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.requestDownloadProgress("100");
                    }
                });
            }
        }
    }

    /**
     * synchronized so that two downloads starting at the same moment cannot build two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}

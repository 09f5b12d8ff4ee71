/*
 * Saves bitmaps, image files and video files to the shared gallery, choosing the route by
 * Build.VERSION.SDK_INT. Below API 29 it writes files directly into DCIM/<package name> and asks
 * MediaScannerConnection to index them. From API 29 it inserts a MediaStore row built by
 * buildImageValues or buildVideoValues, streams the bytes to the returned Uri, then rewrites one
 * column of that row. saveImage decodes a file and goes through saveBitmap, while saveVideo
 * dispatches to copyVideoLegacy or saveVideoToMediaStore. All members are static and share only
 * LOG_TAG; caught exceptions are printed and turned into a false return.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class MediaSaver {

    private static final String LOG_TAG = CipherFacade.keyedTransform("");

    // Only copies when both the device and the app target API 29 or later.
    private static void copyToUri(Context context, ContentResolver resolver, File source, Uri destination) throws IOException {
        // If either check fails, nothing is copied, the source is kept and no exception is thrown,
        // so saveVideoToMediaStore still updates the row and returns true.
        if (Build.VERSION.SDK_INT >= 29) {
            if (context.getApplicationInfo().targetSdkVersion >= 29) {
                OutputStream outputStream = resolver.openOutputStream(destination);
                Files.copy(source.toPath(), outputStream);
                outputStream.close();
                // Reached only after the copy and close completed; an IOException from them
                // propagates first and leaves the source file in place.
                source.delete();
            }
        }
    }

    public static boolean saveBitmap(Context context, Bitmap image) {
        // A null bitmap, which BitmapFactory.decodeFile returns for an unreadable file in
        // saveImage, fails before any storage is touched.
        if (image == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 29) {
            return saveBitmapLegacy(context, image);
        }
        return saveBitmapToMediaStore(context, image);
    }
    private static boolean saveBitmapLegacy(Context context, Bitmap bitmap) {

        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The name is the current millis plus a transformed suffix, so a call at millis 1234
        // targets DCIM/<package name>/1234<suffix>.
        File file = new File(root, context.getPackageName() + File.separator + System.currentTimeMillis() + CipherFacade.keyedTransform(""));
        BufferedOutputStream bufferedOutputStream = null;
        boolean result;
        try {
            if (!file.exists()) {
                // The results of mkdirs and createNewFile are not checked; if the folder can't be
                // made, opening the FileOutputStream throws and the catch sets result to false.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            // The caller's bitmap is recycled after compress returns, so it must not be drawn or
            // reused afterwards; the MediaStore route does not recycle it.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Scanning is requested whatever result holds; it finishes asynchronously and its callback
        // only logs, so the return value never reflects the scan.
        MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()},
                new String[]{CipherFacade.keyedTransform("")},
                (path, uri) -> Log.d(LOG_TAG, CipherFacade.keyedTransform("") + path + " " + uri));
        return result;
    }

    public static boolean saveVideo(Context context, String tempVideoPath) {
        Log.d(LOG_TAG, CipherFacade.keyedTransform("") + tempVideoPath + CipherFacade.keyedTransform(""));
        if (Build.VERSION.SDK_INT < 29) {
            return copyVideoLegacy(context, tempVideoPath);
        }
        return saveVideoToMediaStore(context, tempVideoPath);
    }
    private static boolean copyVideoLegacy(Context context, String tempVideoPath) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File input = new File(tempVideoPath);
        // The output keeps the temp file's own name under DCIM/<package name>, and the temp file
        // itself is not deleted on this route.
        File output = new File(file, context.getPackageName() + File.separator + input.getName());
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(input);
            output.getParentFile().mkdirs();
            bos = new BufferedOutputStream(new FileOutputStream(output));
            byte[] b = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, at most 1024.
            while ((read = fis.read(b)) > 0) {
                bos.write(b, 0, read);
            }
            MediaScannerConnection.scanFile(context,
                    new String[]{output.getAbsolutePath()},
                    new String[]{CipherFacade.keyedTransform("")},
                    (path, uri) -> Log.d(LOG_TAG, CipherFacade.keyedTransform("") + path + " " + uri));
            // true is fixed before finally runs, so a failing close is only printed; a missing
            // temp file throws on open and yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Video row values hold the file name twice, the given time in three entries and the file
     * length, plus a DCIM/<package name> entry only on API 29+. Passing now once keeps the three
     * times equal.
     */
    public static ContentValues buildVideoValues(Context context, File file, long now) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(CipherFacade.keyedTransform(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(CipherFacade.keyedTransform(""), file.getName());
        values.put(CipherFacade.keyedTransform(""), file.getName());
        values.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        values.put(CipherFacade.keyedTransform(""), now);
        values.put(CipherFacade.keyedTransform(""), now);
        values.put(CipherFacade.keyedTransform(""), now);
        values.put(CipherFacade.keyedTransform(""), Long.valueOf(file.length()));
        return values;
    }

    public static boolean saveImage(Context context, String tempImagePath) {
        Log.d(LOG_TAG, CipherFacade.keyedTransform("") + tempImagePath + CipherFacade.keyedTransform(""));
        try {
            // decodeFile gives null rather than throwing for undecodable data, and saveBitmap
            // turns that null into false.
            Bitmap image = BitmapFactory.decodeFile(tempImagePath);
            return saveBitmap(context, image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @RequiresApi(api = 29)
    private static boolean saveBitmapToMediaStore(Context context, Bitmap image) {
        Uri collection;
        // Uses the external image collection only when the storage state equals the transformed
        // string, otherwise the internal one.
        if (Environment.getExternalStorageState().equals(CipherFacade.keyedTransform(""))) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            collection = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues values = buildImageValues(context);
        Uri uri = context.getContentResolver().insert(collection, values);
        // A null Uri means no row was created, so there is nothing to write or clean up.
        if (uri == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Cleared so that the update changes only the single column put next, not the name and
            // times set at insert.
            values.clear();
            values.put(CipherFacade.keyedTransform(""), 0);
            context.getContentResolver().update(uri, values, null, null);
            return true;
        } catch (Exception e) {
            // Deleting the inserted row on any exception keeps an unwritten entry from staying in
            // the collection.
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    @RequiresApi(api = 29)
    public static ContentValues buildImageValues(Context context) {
        ContentValues values = new ContentValues();
        // System.currentTimeMillis is read separately for the name and for each time entry, so
        // these values can differ by a few milliseconds.
        values.put(CipherFacade.keyedTransform(""),  System.currentTimeMillis() + CipherFacade.keyedTransform(""));
        values.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        values.put(CipherFacade.keyedTransform(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(CipherFacade.keyedTransform(""), 1);
        values.put(CipherFacade.keyedTransform(""), System.currentTimeMillis());
        values.put(CipherFacade.keyedTransform(""), System.currentTimeMillis());
        values.put(CipherFacade.keyedTransform(""), System.currentTimeMillis());
        return values;
    }
    private static boolean saveVideoToMediaStore(Context context, String tempVideoPath) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(tempVideoPath);
            Uri collection;
            if (Environment.getExternalStorageState().equals(CipherFacade.keyedTransform(""))) {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }
            // Values, including file.length, are built before copyToUri, which deletes the temp
            // file once it is copied; File.length is 0 for a missing file.
            ContentValues values = buildVideoValues(context, file, System.currentTimeMillis());
            Uri uri = contentResolver.insert(collection, values);
            // On any exception from here on, the inserted row is left as is; only
            // saveBitmapToMediaStore deletes its row on failure.
            copyToUri(context, contentResolver, file, uri);
            values.clear();
            values.put(CipherFacade.keyedTransform(""), 0);
            context.getContentResolver().update(uri, values, null, null);
            // The broadcast carries the new row's Uri with a transformed action string, and it is
            // sent whether or not copyToUri copied anything.
            context.sendBroadcast(new Intent(CipherFacade.keyedTransform(""), uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

// Stand-in for the album picker library: starts a system intent for a result and keeps picked content as local files.
package wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;

import com.brisavex.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class Picker {
    private static int seq;

    private Picker() {
    }

    static void launch(ComponentActivity activity, Intent intent, Consumer<Intent> onOk) {
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("album-" + (++seq),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult r) -> {
                    holder[0].unregister();
                    // handed over after the host's onActivityResult, as the real picker screen does
                    if (r.getResultCode() == Activity.RESULT_OK && r.getData() != null)
                        new Handler(Looper.getMainLooper()).post(() -> onOk.accept(r.getData()));
                });
        holder[0].launch(intent);
    }

    /** A file:// Uri is used as is; other content is copied into the cache. */
    static AlbumFile toFile(ComponentActivity activity, Uri uri) {
        AlbumFile f = new AlbumFile();
        f.setMimeType(activity.getContentResolver().getType(uri));
        if ("file".equals(uri.getScheme())) {
            f.setPath(uri.getPath());
        } else {
            File out = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis() + "_" + (++seq));
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) os.write(b, 0, n);
            } catch (Exception e) {
                return null;
            }
            f.setPath(out.getAbsolutePath());
        }
        f.setSize(new File(f.getPath()).length());
        if (f.getMimeType() == null) f.setMimeType(f.getPath().endsWith(".gif") ? "image/gif" : "image/*");
        return f;
    }

    static AlbumFile save(ComponentActivity activity, Bitmap bitmap) {
        File out = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return null;
        }
        AlbumFile f = new AlbumFile();
        f.setPath(out.getAbsolutePath());
        f.setMimeType("image/jpeg");
        f.setSize(out.length());
        return f;
    }
}

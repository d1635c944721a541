// Stand-in for the album picker library: gallery choice of one or more images (system content picker).
package wrapper;

import android.content.ClipData;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.brisavex.album.Action;
import com.brisavex.album.AlbumFile;
import com.brisavex.album.Filter;
import com.brisavex.album.api.widget.Widget;

import java.util.ArrayList;

public class ImageMultipleWrapper {
    private final ComponentActivity activity;
    private int selectCount = 1;
    private Filter<String> mimeFilter;
    private Filter<Long> sizeFilter;
    private Action<ArrayList<AlbumFile>> result;

    public ImageMultipleWrapper(ComponentActivity activity) { this.activity = activity; }

    /**
     * Ignored: the system picker draws its own screen, not the album library's grid, camera cell
     * or widget theme.
     */
    public ImageMultipleWrapper columnCount(int count) { return this; }
    public ImageMultipleWrapper selectCount(int count) { selectCount = count; return this; }
    public ImageMultipleWrapper camera(boolean camera) { return this; }
    public ImageMultipleWrapper filterMimeType(Filter<String> filter) { mimeFilter = filter; return this; }
    public ImageMultipleWrapper filterSize(Filter<Long> filter) { sizeFilter = filter; return this; }
    public ImageMultipleWrapper afterFilterVisibility(boolean visible) { return this; }
    public ImageMultipleWrapper widget(Widget widget) { return this; }
    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> action) { result = action; return this; }

    public void start() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        Picker.launch(activity, pick, data -> {
            ArrayList<AlbumFile> files = new ArrayList<>();
            ClipData clip = data.getClipData();
            int n = clip == null ? 1 : clip.getItemCount();
            // The system picker has no count limit, so selectCount only caps how many picks are
            // kept.
            for (int i = 0; i < n && files.size() < selectCount; i++) {
                AlbumFile f = Picker.toFile(activity, clip == null ? data.getData() : clip.getItemAt(i).getUri());
                if (f == null) continue;
                if (mimeFilter != null && mimeFilter.filter(f.getMimeType())) continue;
                if (sizeFilter != null && sizeFilter.filter(f.getSize())) continue;
                files.add(f);
            }
            if (!files.isEmpty() && result != null) result.onAction(files);
        });
    }
}

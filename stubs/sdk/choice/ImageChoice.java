// Stand-in for the album picker library: picks images through the system's content picker.
package choice;

import androidx.activity.ComponentActivity;

import wrapper.ImageMultipleWrapper;

public class ImageChoice implements Choice<ImageMultipleWrapper, Object> {
    private final ComponentActivity activity;

    public ImageChoice(ComponentActivity activity) { this.activity = activity; }

    @Override
    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(activity);
    }
}

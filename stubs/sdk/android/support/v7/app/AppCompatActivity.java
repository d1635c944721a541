// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7 is left out: the app uses AndroidX).
// uCrop's crop screen extends it, so its class must load for the crop request to be built.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

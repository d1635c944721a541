// Stand-in for the support library's AppCompatActivity (not on Maven Central), which uCrop 2.2.0's UCropActivity
// extends: with it the crop intent can be built; the crop screen itself still needs the support library to run.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

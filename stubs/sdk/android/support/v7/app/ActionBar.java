// Stand-in for the support library's ActionBar, as UCropActivity uses it: a wrapper over the AndroidX ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final androidx.appcompat.app.ActionBar bar;

    public ActionBar(androidx.appcompat.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }
}

// Stand-in for the QQ open SDK's IUiListener (not served by Maven Central), under the renamed name the code imports.
package oo0oOO0;

public interface OooO0O0_2 {
    void onComplete(Object response);

    void onError(OooO0o_2 error);

    void onCancel();
}

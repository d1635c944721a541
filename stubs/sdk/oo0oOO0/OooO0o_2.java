// Stand-in for the QQ open SDK's UiError (not served by Maven Central), under the renamed name the code imports.
package oo0oOO0;

public class OooO0o_2 {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public OooO0o_2(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

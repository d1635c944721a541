// Stand-in for the QQ wallet SDK's BaseResponse (not served by Maven Central), under the renamed name the code imports.
package payresponse;

public class PayResult {
    /** 0 is paid; -1 (the default) is cancelled. */
    public int retCode = -1;
    public String retMsg;
}

// Stand-in for the QQ wallet SDK's IOpenApiListener (not served by Maven Central), under the renamed name the code imports.
package payapi;

import payresponse.PayResult;

public interface PayResultListener {
    void onPayResult(PayResult result);
}

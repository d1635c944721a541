// Stand-in for the QQ wallet SDK's PayResponse (not served by Maven Central), under the renamed name the code imports.
package qqpay;

import payresponse.PayResult;

public class QqPayResult extends PayResult {
    public boolean alreadyHandled;

    public boolean isSuccess() {
        return retCode == 0;
    }

    public boolean isAlreadyHandled() {
        return alreadyHandled;
    }
}

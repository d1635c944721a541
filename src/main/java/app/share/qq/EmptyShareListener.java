/*
 * No-op share listener for callers that must pass one but ignore completion, error and cancel.
 */
package app.share.qq;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0o_2;

public class EmptyShareListener implements OooO0O0_2 {
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(OooO0o_2 uiError) {

    }

    @Override
    public void onCancel() {

    }
}

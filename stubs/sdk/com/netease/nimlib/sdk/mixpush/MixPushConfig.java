// Stand-in for the NetEase NIM SDK (not served by Maven Central): vendor push settings.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId, xmAppKey, xmCertificateName;
    public String hwAppId, hwCertificateName;
    public String mzAppId, mzAppKey, mzCertificateName;
    public String vivoCertificateName;
    public String oppoAppId, oppoAppKey, oppoAppSercet, oppoCertificateName;
}

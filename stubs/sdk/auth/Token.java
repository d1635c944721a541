// Stand-in for the QQ open SDK's QQToken (not served by Maven Central), under the renamed name the code imports.
package auth;

public class Token {
    public final String appId;
    public String openId;
    public String accessToken;
    public String expiresIn;

    public Token(String appId) {
        this.appId = appId;
    }
}

// Stand-in for ByteDance's AlphaPlayer DefaultSystemPlayer (not served by Maven Central), under the renamed name the code
// imports: the stand-in controller plays nothing, so this only names the player choice.
package mediaplayer;

public class DefaultPlayerHook {
}

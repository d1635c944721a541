/*
 * Player commands an implementer must provide: pausing, stopping, seeking and speed.
 */
package app.player

public interface PlayerControl {

    public fun pause()

    public fun stop()

    public fun seekTo(position: Long)
    public fun seekBy(position: Long)

    public fun setSpeed(speed : Float)
}

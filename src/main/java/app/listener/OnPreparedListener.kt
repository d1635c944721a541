/*
 * A single no-argument callback signalling that something is prepared.
 */
package app.listener

public interface OnPreparedListener {
    public fun onPrepared()
}

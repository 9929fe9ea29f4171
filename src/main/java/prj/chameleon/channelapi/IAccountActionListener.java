/*
 * The game hands this to SingleSDK.login, which keeps it for later logout notices.
 */
package prj.chameleon.channelapi;

/** Told by the channel when the player's account is logged out outside the game's own call. */
public interface IAccountActionListener {
    void onAccountLogout();
}

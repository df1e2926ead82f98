// Stand-in for the ad SDK: the callbacks of one ad slot.
package cn.cmgame.billing.api.game.main;

public interface Listener {
    void onAdInitSucessed(String s);

    void onAdInitFailed(String s);

    void onAdClick(String s);

    void onAdClosed(String s);

    void onAdFailed(String s);

    void onAdNoAd(String s);

    void onAdPresent(String s);
}

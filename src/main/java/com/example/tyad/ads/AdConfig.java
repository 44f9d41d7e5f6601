/*
 * Abstract accessors supply the ad unit IDs, the list of purchasable SKUs and the service keys
 * that AdsManager stores and the ad and billing classes read. A null ID turns that ad type off.
 */
package com.example.tyad.ads;

import java.util.ArrayList;

public abstract class AdConfig {
    public abstract String interstitialID();
    public abstract String fullInterstitialID();
    public abstract String rewardvideoID();
    public abstract String mrecId();
    public abstract String bannerID();
    public abstract ArrayList<String> skus();
    public abstract String splashAd();
    public abstract String appid();
    public abstract String secretKey();
    public abstract String gmKey();
    public abstract String talkingId();
}

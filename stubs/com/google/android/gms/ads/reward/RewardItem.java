// Stand-in for Google Mobile Ads: the reward of a rewarded video ad.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}

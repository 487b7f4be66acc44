// Stand-in for Google Mobile Ads' reward (com.google.android.gms.ads.reward.RewardItem). The app only
// receives it, so it carries nothing.
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount, unlike the SDK's RewardItem with getType() and getAmount().
 */
public class RewardItem {
}

/*
 * Keeps a pool of rewarded-video ad slots, one per position ID, and runs a request, load and show
 * cycle over them. Index-parallel lists, filled by init, hold each slot's loaded flag and its
 * lazily built RewardVideoAD. The public showVideoAd records a user and order on the UI thread;
 * the private showVideoAd then shows the first loaded, valid slot or starts loading an unloaded
 * one. SDK callbacks flip the flags and re-enter showVideoAd when a video caches or fails. On
 * close they clear the request, start a fresh load and report the reward through AdsHelper.RunJS.
 * init must run before any load or show.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class GdtAdsHelper {
    private static final String TAG = "GdtAdsHelper";

    private static AppActivity m_activity;

    /**
     * Slot order matters: lower indices are preferred for both showing and loading. The size of
     * this list also sets how many errors one request tolerates.
     */
    private static final ArrayList<String> ARRAY_AD_CODE_VIDEOS = new ArrayList<String>(Arrays.asList("YOUR_GDT_REWARD_VIDEO_POS_ID_1", "YOUR_GDT_REWARD_VIDEO_POS_ID_2"));
    /**
     * Index-parallel to ARRAY_AD_CODE_VIDEOS. A flag is true from the time its slot's video is
     * cached until the ad is closed or found invalid.
     */
    private static ArrayList<Boolean> mArrayVideoAdLoaded = new ArrayList<Boolean>();
    /**
     * Null until loadVideoAd first builds the slot's ad; that object is then reused for later
     * loads of the same slot.
     */
    private static ArrayList<RewardVideoAD> mArrayRewardVideoAd = new ArrayList<RewardVideoAD>();

    /**
     * Counts onError callbacks since the current request began; only the public showVideoAd resets
     * it.
     */
    private static int mFailedCount = 0;
    /**
     * Together with mOrderID, marks a request in progress: both are non-null while an ad is
     * awaited or shown and both are null when idle.
     */
    private static String mUserID = null;
    private static String mOrderID = null;
    private static boolean mReward = false;

    public static void onCreate(Context context) {
        // 初始化 SDK
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
    }

    public static void init(AppActivity activity) {
        Log.w(TAG, "init");
        m_activity = activity;

        // 渠道
        GlobalSetting.setChannel(999);

        // Adds one false flag and one null ad per position ID, so an index names the same slot in
        // all three lists.
        for (String adCode : ARRAY_AD_CODE_VIDEOS) {
            mArrayVideoAdLoaded.add(false);
            mArrayRewardVideoAd.add(null);
        }
    }

    /**
     * Returns the first slot whose flag is true, or -1 if none is; getUnloadAdIndex mirrors this
     * for false flags.
     */
    private static int getLoadedAdIndex() {
        for (int i = 0;i < mArrayVideoAdLoaded.size();++i) {
            if (mArrayVideoAdLoaded.get(i)) {
                return i;
            }
        }
        return -1;
    }

    private static int getUnloadAdIndex() {
        for (int i = 0;i < mArrayVideoAdLoaded.size();++i) {
            if (!mArrayVideoAdLoaded.get(i)) {
                return i;
            }
        }
        return -1;
    }

    public static void loadVideoAd() {
        // When every slot is already loaded there is nothing to fetch.
        final int unloadAdIndex = getUnloadAdIndex();
        if (unloadAdIndex < 0) {
            return;
        }

        RewardVideoAD rewardVideoAd = mArrayRewardVideoAd.get(unloadAdIndex);
        if (rewardVideoAd == null) {
            String adCode = ARRAY_AD_CODE_VIDEOS.get(unloadAdIndex);

            // The listener captures unloadAdIndex, so each callback of this ad updates the slot it
            // was built for, on every later load too.
            rewardVideoAd = new RewardVideoAD(m_activity, adCode, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                }

                @Override
                public void onVideoCached() {
                    Log.e(TAG, "Callback --> onRewardVideoCached");

                    // The slot is marked loaded before the call so a pending request can take it
                    // at once. With no request, showVideoAd returns at its first check and the
                    // video stays cached.
                    mArrayVideoAdLoaded.set(unloadAdIndex, true);

                    showVideoAd();
                }

                @Override
                public void onADShow() {
                    Log.w(TAG, "Callback --> rewardVideoAd show");

                    // onADShow and onADExpose both dispatch VideoAdsPresent, so the game can
                    // receive it twice per playback.
                    AdsHelper.RunJS("VideoAdsPresent", "{}");
                }

                @Override
                public void onADExpose() {
                    Log.w(TAG, "Callback --> rewardVideoAd Expose");

                    AdsHelper.RunJS("VideoAdsPresent", "{}");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.w(TAG, "Callback --> rewardVideoAd onReward");
                    mReward = true;
                }

                @Override
                public void onADClick() {
                    Log.w(TAG, "Callback --> rewardVideoAd onADClick");
                }

                @Override
                public void onVideoComplete() {
                    Log.w(TAG, "Callback --> rewardVideoAd complete");
                }

                @Override
                public void onADClose() {
                    Log.w(TAG, "Callback --> rewardVideoAd close");

                    // Clearing the request first stops showVideoAd, when reached from
                    // onVideoCached, from immediately playing the ad that the reload fetches.
                    mUserID = null;
                    mOrderID = null;

                    // This slot is still flagged loaded here, so the reload targets another
                    // unloaded slot and the slot is freed only on the next line. For example, with
                    // two slots where only slot 0 was loaded, slot 1 is loaded.
                    loadVideoAd();

                    mArrayVideoAdLoaded.set(unloadAdIndex, false);

                    // The payload is a script object literal rather than strict JSON; RunJS
                    // splices it in as is. It is {reward:1} only if onReward fired during this
                    // show.
                    String reward = mReward ? "{reward:1}" : "{reward:0}";

                    AdsHelper.RunJS("VideoAdsClose", reward);
                }

                @Override
                public void onError(AdError adError) {
                    Log.e(TAG, "Callback --> onError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());

                    // Each failure counts toward the limit in showVideoAd. The retry there shows
                    // another loaded slot, loads the first unloaded slot (possibly this same one),
                    // or gives up. With two IDs, a second error makes the count 2 and ends the
                    // request.
                    ++mFailedCount;

                    showVideoAd();
                }
            }, true);

            mArrayRewardVideoAd.set(unloadAdIndex, rewardVideoAd);
        }

        rewardVideoAd.loadAD();
    }

    public static void showVideoAd(final String userID, final String orderID) {
        // Runs on the UI thread so that the request state and toasts are handled there.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one request may be pending. A second call is refused with a toast asking
                // the user to wait, and VideoAdsPresent is still sent to the game.
                if (mUserID == null && mOrderID == null) {
                    mUserID = userID;
                    mOrderID = orderID;
                    // A new request starts with a zero error count and no reward.
                    mFailedCount = 0;
                    mReward = false;

                    showVideoAd();

                } else {
                    Toast.makeText(m_activity, "请等待广告准备完成后再试", Toast.LENGTH_SHORT).show();

                    AdsHelper.RunJS("VideoAdsPresent", "{}");
                }
            }
        });
    }

    private static void showVideoAd() {
        // With no request pending, for instance when a video finishes caching in the background,
        // there is nothing to show.
        if (mUserID == null || mOrderID == null) {
            return;
        }

        // Gives up once errors reach the slot count. The request is cleared and VideoAdsPresent is
        // sent, and no VideoAdsClose follows.
        if (mFailedCount >= mArrayVideoAdLoaded.size()) {
            mUserID = null;
            mOrderID = null;

            Toast.makeText(m_activity, "广告错误，请稍后再试", Toast.LENGTH_SHORT).show();

            AdsHelper.RunJS("VideoAdsPresent", "{}");

            return;
        }

        int loadedAdIndex = getLoadedAdIndex();
        if (loadedAdIndex < 0) {
            Log.e(TAG, "loadedAdIndex < 0");

            // Nothing is cached yet, so a load starts; onVideoCached calls back into this method
            // when it completes.
            loadVideoAd();

            return;
        }

        RewardVideoAD rewardVideoAd = mArrayRewardVideoAd.get(loadedAdIndex);
        if (rewardVideoAd == null) {
            Log.e(TAG, "rewardVideoAd == null");
            mArrayVideoAdLoaded.set(loadedAdIndex, false);
            showVideoAd();
            return;
        }

        // A cached ad can stop being valid. Its slot is unflagged and the method recurses to the
        // next loaded slot or ends in a load. Each recursion clears one flag, so the depth is
        // bounded by the slot count.
        boolean validity = rewardVideoAd.isValid();

        if (!validity) {
            Log.e(TAG, "validity != VideoAdValidity.VALID");

            mArrayVideoAdLoaded.set(loadedAdIndex, false);

            showVideoAd();
            return;
        }

        rewardVideoAd.showAD(m_activity);
    }
}

// Stand-in for the GDT ad SDK's reward video (no ad service here): a load answers later, loaded
// when the device has an active network and failed without one; a shown ad is blank.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    mListener.onError(new AdError(5004, "no network for " + mPosId));
                    return;
                }
                mLoaded = true;
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public boolean isValid() {
        return mLoaded;
    }

    /**
     * Fires the show, expose, reward, complete and close callbacks on the next main-loop pass and
     * displays nothing, so the reward arrives without any playback; the reward map is always
     * empty.
     */
    public void showAD(android.app.Activity activity) {
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADShow();
                mListener.onADExpose();
                mListener.onReward(Collections.<String, Object>emptyMap());
                mListener.onVideoComplete();
                mListener.onADClose();
            }
        });
    }
}

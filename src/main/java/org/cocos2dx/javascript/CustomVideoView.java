/*
 * A VideoView whose surface is drawn above the window and which takes the full size its parent
 * offers, whatever the video's own dimensions. Every constructor applies the z-order, so the view
 * behaves the same when inflated or built in code.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
    }

    public CustomVideoView(Context context) {
        super(context);
        setZOrderOnTop(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED. The view therefore stretches to the parent's bounds instead of
        // VideoView's aspect-fitted size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener);
    }
}

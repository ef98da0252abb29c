/*
 * Plays frame sequences on an ImageView by posting one Runnable to a main-thread Handler, which
 * shows the current frame and reposts itself after delayMillis. start resets index, step and
 * running; the Runnable advances index by step, reverses step once at the last frame when goBack
 * is set, and calls finish at either end. cancel removes pending posts and clears running. The
 * singleton only hands out new, independent animations.
 */
package com.pellaza.smarthome.utils.animationutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame-by-frame animation of an ImageView over a list of drawable ids (the curtain pictures), one
 * frame every delayMillis on the main thread. Unlike an AnimationDrawable it keeps only the
 * current frame's drawable.
 */
public class AnimationsContainer {

    private static AnimationsContainer instance;

    public static synchronized AnimationsContainer getInstance() {
        if (instance == null) {
            // Lazily created under the class lock; it holds no state, and each
            // createProgressDialogAnim call still returns a new animation.
            instance = new AnimationsContainer();
        }
        return instance;
    }

    /**
     * A new animation of imageView through frames (drawable ids), 100 ms a frame until changed.
     */
    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView, int[] frames) {
        return new FramesSequenceAnimation(imageView, frames, 100);
    }

    /**
     * Callbacks of a run, all on the main thread.
     */
    public interface OnAnimationListener {
        void onAnimationStart(FramesSequenceAnimation animation);

        /**
         * The last frame has been shown.
         */
        void onAnimationEnd(FramesSequenceAnimation animation);

        /**
         * cancel() stopped a run before its end.
         */
        void onAnimationStopOrCancel(FramesSequenceAnimation animation);
    }

    public static class FramesSequenceAnimation {

        /**
         * Bound to the main looper, so frames are set on the UI thread whichever thread calls
         * start.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView imageView;
        private final int[] frames;
        private int delayMillis;
        /**
         * When true, a run that reaches the last frame walks back to the first before it ends.
         */
        private boolean goBack = false;
        private OnAnimationListener listener;

        private int index;
        /**
         * +1 while going forward, -1 after goBack has reversed at the last frame.
         */
        private int step;
        /**
         * Checked first in the Runnable, so it shows nothing once cancel or finish has cleared it.
         */
        private boolean running = false;

        private final Runnable nextFrame = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                // The frame is shown before the end check, so the last frame shown stays on screen
                // after finish.
                imageView.setImageResource(frames[index]);
                int next = index + step;
                if (next >= frames.length) {
                    // Trace with 3 frames and goBack: shows 0, 1, 2, then step turns -1 and shows
                    // 1 and 0; next becomes -1 and finish runs. Without goBack the run ends after
                    // 2, and a single frame never reverses.
                    if (goBack && frames.length > 1) {
                        step = -1;
                        next = index - 1;
                    } else {
                        finish();
                        return;
                    }
                } else if (next < 0) {
                    finish();
                    return;
                }
                index = next;
                // The delay is read on every post, so setDelayMillis changes the pace of a run
                // already going.
                handler.postDelayed(this, delayMillis);
            }
        };

        FramesSequenceAnimation(ImageView imageView, int[] frames, int delayMillis) {
            this.imageView = imageView;
            // Null frames become an empty array, which makes start do nothing.
            this.frames = frames == null ? new int[0] : frames;
            this.delayMillis = delayMillis;
        }

        public void setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
        }

        public void setGoBack(boolean goBack) {
            this.goBack = goBack;
        }

        public void setOnAnimStopListener(OnAnimationListener listener) {
            this.listener = listener;
        }

        /**
         * Starts from the first frame; a run already going is restarted.
         */
        public void start() {
            // Dropping any queued frame first means a restart never runs two chains of posts at
            // once; the old run gets no stop callback.
            handler.removeCallbacks(nextFrame);
            if (frames.length == 0) {
                return;
            }
            index = 0;
            step = 1;
            running = true;
            if (listener != null) {
                // Called directly on the caller's thread, before the first frame is posted.
                listener.onAnimationStart(this);
            }
            // post rather than postDelayed, so the first frame appears without waiting
            // delayMillis.
            handler.post(nextFrame);
        }

        /**
         * Stops a run where it is (the frame shown stays); reports onAnimationStopOrCancel only if
         * a run was going.
         */
        public void cancel() {
            handler.removeCallbacks(nextFrame);
            if (running) {
                running = false;
                if (listener != null) {
                    listener.onAnimationStopOrCancel(this);
                }
            }
        }

        /**
         * Reached only from the Runnable on the main thread, after which no further post is
         * queued.
         */
        private void finish() {
            running = false;
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
    }
}

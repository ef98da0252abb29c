/*
 * Vertical A-to-Z plus # index strip. onDraw spaces the 27 labels evenly down the view and records
 * each label's baseline y in mPointMap, which the gesture listener searches to turn a touch y into
 * a letter. onTouchEvent passes every event to a GestureDetector, shows a rounded gray background
 * while a finger is down, and requests a redraw. Scrolls report a letter only when it differs from
 * mCurWord, while taps report it every time. mPointMap is filled only by onDraw, so lookups rely
 * on at least one draw having happened.
 */
package com.pellaza.smarthome.myview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 右侧导航控本
 */
public class WordNavView extends View {
    private GestureDetector mGestureDetector;
    private TextPaint mPaint;
    private Paint mBgPaint;
    private int mTextColor = Color.GRAY;
    /**
     * Pixel size passed straight to setTextSize.
     */
    private float mTextSize = 36;
    private String[] mTextList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private float mTextWidth;
    private float mTextHeight;
    /**
     * Last letter matched during a scroll, used to suppress repeat callbacks; because it starts at
     * A, a scroll that begins over A reports nothing until another letter is reached.
     */
    private String mCurWord = "A";
    // 字母绘制位置与字母的对应关系
    private Map<Float, String> mPointMap;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; onDraw uses it to choose between plain gray
     * text and white text on the gray background.
     */
    private boolean isShowBlackBg = false;

    public WordNavView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new TextPaint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        mBgPaint = new Paint();
        mBgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mBgPaint.setColor(Color.GRAY);
        mBgPaint.setStyle(Paint.Style.FILL);

        // 获取字体的高度
        mTextHeight = Math.abs(mPaint.getFontMetrics().top);
        mGestureDetector = new GestureDetector(getContext(), new MySimpleGestureDetector());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 初始化
        mPointMap = new HashMap<>();
        mPaint.setColor(mTextColor);
        if (isShowBlackBg) {
            RectF bgRect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + getWidth(), getPaddingTop() + getHeight());
            // Corner radii of half the width turn both ends of the strip into semicircles.
            canvas.drawRoundRect(bgRect, getWidth() / 2, getWidth() / 2, mBgPaint);
            mPaint.setColor(Color.WHITE);
        }
        // 遍历字母
        for (int i = 0; i < mTextList.length; i++) {
            // 获取单个字母的宽
            mTextWidth = mPaint.measureText(mTextList[i]);
            // Centers each letter horizontally and puts its baseline at the bottom of its slot,
            // raised by a fifth of the font's top height. The slot height is getHeight() / 27 in
            // integer division, so a 540-pixel view gives 20-pixel slots and A's baseline at
            // paddingTop + 20 - top/5.
            canvas.drawText(mTextList[i], getPaddingLeft() + (getWidth() / 2) - (mTextWidth / 2),
                    getPaddingTop() + (getHeight() / mTextList.length * (i + 1)) - mTextHeight / 5, mPaint);
            // 保存字母与高度的对应关系
            mPointMap.put(getPaddingTop() + (getHeight() / mTextList.length * (i + 1)) - mTextHeight / 5, mTextList[i]);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Every event reaches the detector so it can recognise scrolls and taps; returning true
        // keeps this view receiving the rest of the gesture.
        mGestureDetector.onTouchEvent(event);
        // 按下
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isShowBlackBg = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 松开
            isShowBlackBg = false;
        }
        // Redraws after each event so the background appears and disappears with the finger.
        postInvalidate();
        return true;
    }

    private class MySimpleGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float eY = e2.getY();
            Iterator<Map.Entry<Float, String>> iterator = mPointMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Float, String> entry = iterator.next();
                // A label matches when the touch y lies within half a slot of its baseline, for
                // example baseline ±10 with 20-pixel slots; the first match in HashMap iteration
                // order is taken.
                if (eY >= (entry.getKey() - getHeight() / mTextList.length / 2)
                        && eY <= (entry.getKey() + getHeight() / mTextList.length / 2)) {
                    if (!(mCurWord.equals(entry.getValue()))) {
                        Log.e("lake", entry.getValue());
                        if (onTouchingWordChangedListener != null) {
                            onTouchingWordChangedListener.onTouchingWordChanged(entry.getValue());
                        }
                    }
                    // Remembered so that later scroll events over the same letter do not call the
                    // listener again.
                    mCurWord = entry.getValue();
                    break;
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float eY = e.getY();
            Iterator<Map.Entry<Float, String>> iterator = mPointMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Float, String> entry = iterator.next();
                // Unlike onScroll, a tap reports the matched letter even when it equals mCurWord,
                // and it leaves mCurWord unchanged.
                if (eY >= (entry.getKey() - getHeight() / mTextList.length / 2)
                        && eY <= (entry.getKey() + getHeight() / mTextList.length / 2)) {
                    Log.e("lake", entry.getValue());
                    if (onTouchingWordChangedListener != null) {
                        onTouchingWordChangedListener.onTouchingWordChanged(entry.getValue());
                    }
                    break;
                }
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Optional; both gesture callbacks check it for null before calling it.
     */
    private OnTouchingWordChangedListener onTouchingWordChangedListener;

    public void setOnTouchingWordChangedListener(OnTouchingWordChangedListener onTouchingWordChangedListener) {
        this.onTouchingWordChangedListener = onTouchingWordChangedListener;
    }

    /**
     * Receives the letter picked by dragging across or tapping on the strip.
     */
    public interface OnTouchingWordChangedListener {
        /**
         * 移动监听
         * @param showWord 被选中的字母
         */
        void onTouchingWordChanged(String showWord);
    }
}

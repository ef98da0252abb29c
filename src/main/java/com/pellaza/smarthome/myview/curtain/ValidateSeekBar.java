/*
 * A SeekBar that ignores a drag unless it starts near the thumb. dispatchTouchEvent filters the
 * initial press, and only accepted gestures reach the normal SeekBar handling. setDirection stores
 * a direction string.
 */
package com.pellaza.smarthome.myview.curtain;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 自定义可验证的SeekBar 对拖动进行验证
 */

public class ValidateSeekBar extends AppCompatSeekBar{
    //滑动方向 left right
    private String direction = "right";
    public ValidateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ValidateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected  synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    public void setDirection(String direction){
        this.direction = direction;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int thumbLeft = getThumb().getBounds().left;
        int thumbRight = getThumb().getBounds().right;
        int touchX = (int)event.getX();
           // Only the press is checked, and returning false here refuses the gesture, so the view
           // receives none of its later move or up events. With thumb bounds 100 to 140, presses
           // at x 51 through 189 pass.
           if(event.getAction() == MotionEvent.ACTION_DOWN) {
               if (touchX > (thumbLeft -50) && touchX < (thumbRight+50)) {
                   //滑块里面
               } else {
                   return false;
               }
           }
        return super.dispatchTouchEvent(event);
    }
}

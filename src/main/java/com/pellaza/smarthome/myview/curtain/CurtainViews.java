/*
 * Draws the curtains bitmap on an 81 by 81 point mesh whose x coordinates are mirrored, so the
 * picture appears flipped left to right. As progress rises, the picture collapses toward the left
 * edge while a sine wave drops the columns. init builds the rest grid in origs, setProgress
 * triggers a redraw, and onDraw recomputes verts from origs on every frame.
 */
package com.pellaza.smarthome.myview.curtain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellaza.smarthome.R;

//原始图片
public class CurtainViews extends View {

    private float k;
    private Bitmap mbitmap;
   private float progress;

    private float WAVE_HEIGHT=50f;
    private static int WIDTH=80;//纵向切图的个数
    private static int HEIGHT=80;//横向切图的个数
    private int COUNT=(WIDTH+1)*(HEIGHT+1);

    private float[] verts;//保存所有的坐标点xy
    private float[] origs;//拷贝一份数据，保存原始坐标
    int bitmapwidth;
    int bitmapheight;

    public CurtainViews(Context context) {
        super(context);
        verts=new float[COUNT*2];
        origs=new float[COUNT*2];
        init();

    }

    public CurtainViews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        verts=new float[COUNT*2];
        origs=new float[COUNT*2];
        init();
    }

    public CurtainViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        verts=new float[COUNT*2];
        origs=new float[COUNT*2];
        init();
    }

    /**
     * progress is not clamped. At 1, every point's x becomes 0, so the image has no width left.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }




    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < HEIGHT + 1; i++) {
            for (int j = 0; j < WIDTH + 1; j++) {
                // The drop is WAVE_HEIGHT/2*progress*(1+sin), which is always between 0 and
                // WAVE_HEIGHT*progress. The phase of 1 radian shifts where the first crest falls.
                float offset = (WAVE_HEIGHT/2*progress+WAVE_HEIGHT/2*progress*(float) Math.sin(((float) j / WIDTH) * 15 * Math.PI + 1));
                // This takes the linear move toward bitmapwidth and subtracts it from bitmapwidth,
                // which mirrors the result. With a 400 px wide bitmap at progress 0, column 0
                // lands at x 400. At progress 0.5, x 100 maps to 400-(100+300*0.5) = 150.
                verts[((WIDTH + 1) * i + j) * 2 + 0] =bitmapwidth-(origs[((WIDTH + 1) * i + j) * 2 + 0]+(bitmapwidth-origs[((WIDTH + 1) * i + j) * 2 + 0])*progress);
                verts[((WIDTH + 1) * i + j) * 2 + 1] = origs[((WIDTH + 1) * i + j) * 2 + 1] + offset;
            }
        }
        // Because the texture's first column sits at the right-hand vertices, the bitmap is drawn
        // mirrored.
        canvas.drawBitmapMesh(mbitmap, WIDTH, HEIGHT, this.verts, 0, null, 0, null);

    }

    public void init() {
        mbitmap =BitmapFactory.decodeResource(getResources(), R.mipmap.curtains);
        bitmapwidth = mbitmap.getWidth();
        bitmapheight = mbitmap.getHeight();
        int index=0;
        COUNT = (WIDTH + 1) * (HEIGHT + 1);
        verts = new float[COUNT * 2];
        origs = new float[COUNT * 2];
        for (int i = 0; i < HEIGHT+1; i++){
            float fy=(float)bitmapheight/HEIGHT*i;//HEIGHT 看做行数
            for (int j = 0; j < WIDTH+1; j++) {
                // fx spreads WIDTH+1 points evenly, so column WIDTH lands exactly on bitmapwidth.
                float fx=(float)bitmapwidth/WIDTH*j;//WIDTH 看做列数
                origs[index*2+0] = verts[index*2+0] = fx;
                origs[index*2+1] = verts[index*2+1] = fy;
                index+=1;
            }
        }
    }
}

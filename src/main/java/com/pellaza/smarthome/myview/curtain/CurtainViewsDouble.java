/*
 * Draws a curtain bitmap warped through an 81 by 81 vertex mesh that gathers toward the left edge
 * as progress grows. init decodes the image and fills orig with an even grid, setProgress stores
 * the value and redraws, and onDraw rebuilds verts from orig and progress on each frame without
 * changing orig.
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

public class CurtainViewsDouble extends View{

    private float progress;

    private float[] verts;
    private static int WIDTH = 80;
    private static int HEIGHT = 80;
    private int COUNT = (WIDTH + 1) * (HEIGHT + 1);
    private float[] orig;

    private Bitmap mbitmap;
    private float WAVE_HEIGHT = 50;
    private float k;
    int bitmapwidth;
    int bitmapheight;

    public CurtainViewsDouble(Context context) {
        super(context);
        verts = new float[COUNT * 2];
        orig = new float[COUNT * 2];
        init();
    }

    public CurtainViewsDouble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        verts = new float[COUNT * 2];
        orig = new float[COUNT * 2];
        init();
    }

    public CurtainViewsDouble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        verts = new float[COUNT * 2];
        orig = new float[COUNT * 2];
        init();
    }
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < HEIGHT + 1; i++) {
            for (int j = 0; j < WIDTH + 1; j++) {
                // Vertical sag is WAVE_HEIGHT/2*progress*(1+sin), so it ranges from 0 to
                // WAVE_HEIGHT*progress and is zero at progress 0. The sine argument covers 15π
                // plus a phase of 1 across a row.
                float offset = WAVE_HEIGHT/2 * progress +  WAVE_HEIGHT/2 * progress * (float) Math.sin(Math.PI * (j / (float) WIDTH*15)+1);
                // Mirrors x and pulls it toward 0 using x = w - (ox + (w - ox)*progress). With
                // w=400 and ox=20, progress 0 gives 380, 0.5 gives 190, and 1 gives 0 for every
                // vertex.
                verts[((WIDTH + 1) * i + j) * 2 + 0] =bitmapwidth - (orig[((WIDTH + 1) * i + j) * 2 + 0]+(bitmapwidth-orig[((WIDTH + 1) * i + j) * 2 + 0])*progress) ;

                verts[((WIDTH + 1) * i + j) * 2 + 1] = orig[((WIDTH + 1) * i + j) * 2 + 1] + offset;
            }
        }
        canvas.drawBitmapMesh(mbitmap, WIDTH, HEIGHT, verts, 0, null, 0, null);
    }

        public void init(){
        mbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.curtains);
            // Mesh width is half the bitmap's width, yet drawBitmapMesh spreads the whole bitmap
            // over the grid.
            bitmapwidth = mbitmap.getWidth()/2;
            bitmapheight = mbitmap.getHeight();

             float stepY =  (float) bitmapheight/HEIGHT;
             float stepX =  (float) bitmapwidth/WIDTH;


            // Sizes both arrays to hold an x and a y per vertex in row-major order, so vertex (i,
            // j) sits at index ((WIDTH+1)*i + j)*2.
            COUNT = (WIDTH + 1) * (HEIGHT + 1);
            verts = new float[COUNT * 2];
            orig = new float[COUNT * 2];

            int index = 0;
            for (int i = 0; i < HEIGHT + 1; i++) {
                float fy = stepY * i;
                for (int j = 0; j < WIDTH + 1; j++) {
                    float fx = stepX * j;
                    orig[index * 2 + 0] = verts[index * 2 + 0] = fx;
                    orig[index * 2 + 1] = verts[index * 2 + 1] = fy;
                    index += 1;
                }
            }
    }
}

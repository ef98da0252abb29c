/*
 * Glide transformation that center-crops an image to the requested size and then draws it through
 * a rounded-rectangle path in which only the chosen corners get the radius. The radius and the
 * four corner flags define the transformation: equals, hashCode and updateDiskCacheKey all use
 * them. setNeedCorner must therefore be called before the transformation is handed to Glide, so
 * that cached results match the corners actually drawn.
 */
package com.pellaza.smarthome.adapter.smarthome.home.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片变换：中心裁剪后只把指定的角做成圆角（商城卡片上方两个角圆、下方两个角直）。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Fed into hashCode and the disk cache key so that these cache entries differ from other
     * transformations' entries.
     */
    private static final String ID = "com.pellaza.smarthome.adapter.smarthome.home.community.RoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean isLeftTop = true;
    private boolean isRightTop = true;
    private boolean isLeftBottom = true;
    private boolean isRightBottom = true;

    /**
     * @param radius 圆角半径（像素）
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 需要圆角的角：左上、右上、左下、右下
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop first, so the corner radii apply to the final output size rather than to the
        // original image.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha enabled, so the areas outside the path stay transparent instead of
        // black.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP stretches edge pixels; it never shows here, because the path covers exactly the
        // bitmap's bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float leftTop = isLeftTop ? radius : 0;
        float rightTop = isRightTop ? radius : 0;
        float rightBottom = isRightBottom ? radius : 0;
        float leftBottom = isLeftBottom ? radius : 0;
        Path path = new Path();
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. For example, setNeedCorner(true, true, false, false) with radius 12 gives
        // {12,12,12,12,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom},
                Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the result before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Compares the same fields that form the cache key, so Glide treats two transformations as
        // equal exactly when they draw the same corners.
        return radius == other.radius && isLeftTop == other.isLeftTop && isRightTop == other.isRightTop
                && isLeftBottom == other.isLeftBottom && isRightBottom == other.isRightBottom;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + cornerBits();
    }

    private int cornerBits() {
        // Packs the flags into four bits, top-left = 8 down to bottom-right = 1. Rounding only the
        // top two corners gives 8|4 = 12.
        return (isLeftTop ? 8 : 0) | (isRightTop ? 4 : 0) | (isLeftBottom ? 2 : 0) | (isRightBottom ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 8 bytes hold the 4-byte float radius followed by the 4-byte int corner bits.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerBits()).array());
    }
}

/*
 * Draws the current image cropped to a circle, or a plain disc when the drawable is a
 * ColorDrawable, with an optional ring on top. Every image setter funnels into initializeBitmap,
 * which turns the drawable into either mBitmap or mFillColor and then calls setup. setup also runs
 * on size and padding changes; it works out the square, the ring radius, the inner drawing rect
 * and the shader's centre-crop matrix. onDraw only reads these cached values, so anything that
 * changes geometry or the image must go through setup first.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片控件：把图片按中心裁剪成圆形，外面画一圈边框。
 * 边框默认 2dp 宽、透明，setBorderColor 之后才看得见（设备在线/离线用不同颜色）。
 * 可作为 Glide 的 into 目标，也可以做旋转动画（专辑封面）。
 */
public class CircleImageView extends AppCompatImageView {

    private static final int DEFAULT_BORDER_WIDTH_DP = 2;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    /**
     * Starts fully transparent, so drawBorder skips the ring until setBorderColor gives it some
     * alpha.
     */
    private int mBorderColor = Color.TRANSPARENT;
    /**
     * Stroke width in pixels, fixed at construction.
     */
    private int mBorderWidth;

    private Bitmap mBitmap;
    private int mFillColor = Color.TRANSPARENT;
    private float mDrawableRadius;
    private float mBorderRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rounds 2dp to whole pixels, e.g. 2 × 2.75 + 0.5 = 6.0 → 6px.
        mBorderWidth = (int) (DEFAULT_BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        // The circle is always centre-cropped by updateShaderMatrix, because onDraw never calls
        // ImageView's own drawing; this scale type only keeps the superclass consistent with that.
        super.setScaleType(ScaleType.CENTER_CROP);
        // Picks up any drawable the superclass constructor already set from layout attributes.
        // setup returns early here because the view has no size yet.
        initializeBitmap();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(@ColorInt int borderColor) {
        // Calls with the same color return without a redraw. The ring radius and inner rect do not
        // depend on color, so only the paint and a redraw are needed.
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With neither a bitmap nor a visible fill there is nothing inside the circle, so only the
        // ring (if visible) is drawn.
        if (mBitmap == null && mFillColor == Color.TRANSPARENT) {
            drawBorder(canvas);
            return;
        }
        if (mBitmap != null) {
            // The shader paints the bitmap already scaled and positioned by updateShaderMatrix;
            // the circle only masks it.
            canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius, mBitmapPaint);
        } else {
            canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius, mFillPaint);
        }
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        // Skipped while the color's alpha is zero, which is the default.
        if (mBorderWidth > 0 && Color.alpha(mBorderColor) != 0) {
            canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius, mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the first point at which the view has a size, so geometry is computed here.
        setup();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding shifts the square, so geometry is recomputed.
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each image setter lets the superclass store the image first, then re-reads it through
        // getDrawable.
        initializeBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initializeBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initializeBitmap();
    }

    /**
     * 把当前 Drawable 转成 Bitmap；纯色 Drawable 直接按颜色填充。
     */
    private void initializeBitmap() {
        Drawable drawable = getDrawable();
        // Both fields are reset first so that at most one of them is set. A ColorDrawable fills
        // the disc; anything else, including null, goes through the bitmap path.
        mBitmap = null;
        mFillColor = Color.TRANSPARENT;
        if (drawable instanceof ColorDrawable) {
            mFillColor = ((ColorDrawable) drawable).getColor();
        } else {
            mBitmap = getBitmapFromDrawable(drawable);
        }
        setup();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own Bitmap is used directly.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as shapes, are rasterised at the view's size.
        // The minimum of 2×2 gives createBitmap positive dimensions even before layout.
        if (width <= 0 || height <= 0) {
            width = Math.max(getWidth(), 2);
            height = Math.max(getHeight(), 2);
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // If allocation fails, no bitmap is kept, so onDraw falls back to the ring only.
            return null;
        }
    }

    private void setup() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding uses up the whole view, nothing is computed;
        // onSizeChanged runs setup again later.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        int sideLength = Math.min(availableWidth, availableHeight);
        // Centres the largest square in the padded area; e.g. a 200×120 content area gives side
        // 120, with left shifted by 40.
        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;
        mBorderRect.set(left, top, left + sideLength, top + sideLength);

        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // The stroke is centred on its path, so half a stroke is taken off each side. Side 100
        // with width 6 gives radius 47, and the ring spans 44–50px from the centre.
        mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2f, (mBorderRect.width() - mBorderWidth) / 2f);

        mDrawableRect.set(mBorderRect);
        // The inset is one pixel less than the stroke, so side 100 with width 6 gives a 90px image
        // circle of radius 45, tucked one pixel under the ring's inner edge at 44. The inset is
        // also applied to a transparent ring, so a later setBorderColor does not move the image.
        if (Color.alpha(mBorderColor) != 0 || mBorderWidth > 0) {
            mDrawableRect.inset(mBorderWidth - 1.0f, mBorderWidth - 1.0f);
        }
        mDrawableRadius = Math.min(mDrawableRect.height() / 2f, mDrawableRect.width() / 2f);
        mFillPaint.setColor(mFillColor);

        if (mBitmap != null) {
            // A new shader is built on every setup call, bound to the current bitmap and geometry.
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            updateShaderMatrix(shader);
            mBitmapPaint.setShader(shader);
        } else {
            mBitmapPaint.setShader(null);
        }
        invalidate();
    }

    /**
     * 中心裁剪：较短的一边铺满圆的直径。
     */
    private void updateShaderMatrix(BitmapShader shader) {
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        mShaderMatrix.reset();
        // Cross-multiplied aspect comparison. A bitmap relatively wider than the rect is scaled to
        // the rect's height and centred horizontally; otherwise it is scaled to the width and
        // centred vertically. E.g. 200×100 into 90×90: scale 0.9 gives 180×90, and dx = (90 − 180)
        // × 0.5 = −45.
        if (bitmapWidth * mDrawableRect.height() > mDrawableRect.width() * bitmapHeight) {
            scale = mDrawableRect.height() / (float) bitmapHeight;
            dx = (mDrawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = mDrawableRect.width() / (float) bitmapWidth;
            dy = (mDrawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating (−45 + 0.5 = −44.5 → −44), then moved
        // to the rect's position in the view.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left, (int) (dy + 0.5f) + mDrawableRect.top);
        shader.setLocalMatrix(mShaderMatrix);
    }
}

/*
 * Draws a line chart of the points passed to setYValues. onDraw works out a plot rectangle inside
 * the padding and derives a vertical range from the data, rounded outward to multiples of 5. It
 * then draws the grid and scale labels and maps each point to pixels. The points are joined by a
 * path that BezierUtils.measurePath builds into mPathMeasure and that is copied out with
 * getSegment, and dots, thinned time labels and the last value are added on top. The point list,
 * paints, path and PathMeasure are fields reused on every draw, and subclasses change only mUnit
 * and, through setLineColor, the colour.
 */
package com.pellaza.smarthome.myview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 湿度曲线：按时间顺序把 setYValues 给的点画成一条平滑曲线，
 * 左边是纵轴刻度（按数据的最小/最大值自动取整），下面是时间标签。
 * QuXianViewTem（温度曲线）只换了单位和颜色。
 */
public class QuXianView extends View {

    /**
     * 纵轴分成几格
     */
    private static final int Y_SECTIONS = 4;
    /**
     * 横轴最多显示几个时间标签
     */
    private static final int MAX_X_LABELS = 5;

    /**
     * Holds its own copy of the elements, so later changes to the caller's list do not reach the
     * chart until setYValues is called again.
     */
    private final List<PointDataBean> mValues = new ArrayList<>();

    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Refilled by BezierUtils.measurePath on each draw, and then read through getLength and
     * getSegment.
     */
    private final PathMeasure mPathMeasure = new PathMeasure();
    private final Path mDrawPath = new Path();
    /**
     * Pixels per dp, so every size below is given in dp and scaled by this factor.
     */
    private final float mDensity;

    /**
     * 纵轴单位
     */
    protected String mUnit = "%";

    public QuXianView(Context context) {
        this(context, null);
    }

    public QuXianView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuXianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;

        mAxisPaint.setColor(Color.parseColor("#999999"));
        mAxisPaint.setStrokeWidth(1 * mDensity);

        mGridPaint.setColor(Color.parseColor("#E5E5E5"));
        mGridPaint.setStrokeWidth(1);

        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(10 * mDensity);

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);

        mPointPaint.setStyle(Paint.Style.FILL);
        // Colours both the line and the dots; a subclass constructor calls setLineColor again
        // after this, so its colour wins.
        setLineColor(Color.parseColor("#2FA8F8"));
    }

    protected void setLineColor(int color) {
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置曲线数据（按时间先后排好的点）
     */
    public void setYValues(List<PointDataBean> values) {
        // Clearing first means a null argument empties the chart, which then draws only the axes
        // on the default 0 to 100 scale.
        mValues.clear();
        if (values != null) {
            mValues.addAll(values);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 200 dp unless the parent fixes or caps it through resolveSize; width is
        // whatever size the spec carries.
        int defaultHeight = (int) (200 * mDensity);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The margins leave room for the right-aligned scale labels on the left and the time
        // labels below; a view too small for them draws nothing.
        float left = getPaddingLeft() + 36 * mDensity;
        float right = getWidth() - getPaddingRight() - 12 * mDensity;
        float top = getPaddingTop() + 16 * mDensity;
        float bottom = getHeight() - getPaddingBottom() - 24 * mDensity;
        if (right <= left || bottom <= top) {
            return;
        }

        // 纵轴范围：数据最小/最大值向外取整到 5 的倍数
        float min = 0;
        // With no data the scale stays at 0 to 100.
        float max = 100;
        if (!mValues.isEmpty()) {
            min = Float.MAX_VALUE;
            max = -Float.MAX_VALUE;
            for (PointDataBean bean : mValues) {
                min = Math.min(min, bean.getValue());
                max = Math.max(max, bean.getValue());
            }
            // Example: values 42.3 and 58 give floor(8.46)*5 = 40 and ceil(11.6)*5 = 60, a scale
            // from 40 to 60.
            min = (float) (Math.floor(min / 5f) * 5f);
            max = (float) (Math.ceil(max / 5f) * 5f);
            // A flat series, say all 50, rounds to 50 and 50; forcing a span of 5 keeps the
            // divisions by (max - min) below from dividing by zero.
            if (max - min < 5f) {
                max = min + 5f;
            }
        }

        // 横向网格和纵轴刻度
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_SECTIONS; i++) {
            // Line i sits i quarters of the way up; on the 40 to 60 scale the labels read 40, 45,
            // 50, 55, 60.
            float y = bottom - (bottom - top) * i / Y_SECTIONS;
            canvas.drawLine(left, y, right, y, mGridPaint);
            float value = min + (max - min) * i / Y_SECTIONS;
            // Adding a third of the text size moves the baseline down so the label sits roughly
            // centred on its grid line.
            canvas.drawText(formatValue(value) + mUnit, left - 4 * mDensity, y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        canvas.drawLine(left, top, left, bottom, mAxisPaint);
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);

        if (mValues.isEmpty()) {
            return;
        }

        // 数据点坐标
        int count = mValues.size();
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Points are spaced evenly by index, not by their time; a single point goes in the
            // middle.
            float x = count == 1 ? (left + right) / 2 : left + (right - left) * i / (count - 1);
            // min maps to bottom and max to top, so 50 on the 40 to 60 scale lands halfway up.
            float y = bottom - (bottom - top) * (mValues.get(i).getValue() - min) / (max - min);
            points.add(new Point((int) x, (int) y));
        }

        // 平滑曲线
        if (count > 1) {
            BezierUtils.measurePath(mPathMeasure, points);
            mDrawPath.reset();
            // mDrawPath is reset just above because getSegment appends to its destination.
            mPathMeasure.getSegment(0, mPathMeasure.getLength(), mDrawPath, true);
            canvas.drawPath(mDrawPath, mLinePaint);
        }
        float pointRadius = 3 * mDensity;
        for (Point point : points) {
            canvas.drawCircle(point.x, point.y, pointRadius, mPointPaint);
        }

        // 时间标签，点多时均匀抽取几个
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Labels every step-th point: 12 points give step ceil(2.4) = 3, labelling indices 0, 3, 6
        // and 9, so never more than five labels appear.
        int step = Math.max(1, (int) Math.ceil(count / (float) MAX_X_LABELS));
        for (int i = 0; i < count; i += step) {
            String label = mValues.get(i).getLabel();
            // A point with no label keeps its dot but leaves a gap on the axis.
            if (label == null) {
                continue;
            }
            float x = points.get(i).x;
            float half = mTextPaint.measureText(label) / 2;
            // Clamps the label's centre so the text stays inside the padding at both ends.
            x = Math.max(getPaddingLeft() + half, Math.min(x, getWidth() - getPaddingRight() - half));
            canvas.drawText(label, x, bottom + 16 * mDensity, mTextPaint);
        }

        // 最后一个点标出数值
        Point last = points.get(count - 1);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatValue(mValues.get(count - 1).getValue()) + mUnit, Math.max(left + 30 * mDensity, last.x), last.y - 6 * mDensity, mTextPaint);
    }

    /**
     * Whole numbers print without decimals (50); others print with one decimal in the default
     * locale (42.5).
     */
    private String formatValue(float value) {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}

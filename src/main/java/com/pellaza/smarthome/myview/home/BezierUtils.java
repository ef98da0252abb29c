/*
 * Turns an ordered list of points into one smooth curve through all of them and loads it into a
 * PathMeasure, so callers can measure its length or sample positions along it.
 */
package com.pellaza.smarthome.myview.home;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;

import java.util.List;

/**
 * 贝塞尔曲线工具类
 */
public class BezierUtils {
  private static final float SMOOTH=0.3f;

  /**
   * 用经过各点的平滑曲线设置PathMeasure
   */
  public static void measurePath(PathMeasure pathMeasure, List<Point> list) {
    Path path=new Path();
    int count=list.size();
    float lx3=Float.NaN;
    float ly3=Float.NaN;
    float lx2=Float.NaN;
    float ly2=Float.NaN;
    float x2=Float.NaN;
    float y2=Float.NaN;
    float x1=Float.NaN;
    float y1=Float.NaN;
    // Each pass draws a cubic segment from the previous point (x0) to the current one (x1). lx2 is
    // the point before that and x3 the next one, and the ends reuse the point itself. An empty
    // list leaves an empty path.
    for (int i = 0; i < count; i++) {
      if (Float.isNaN(x1)) {
        x1=list.get(i).x;
        y1=list.get(i).y;
      }
      float x0, y0;
      if (Float.isNaN(lx3)) {
        if (i > 0) {
          x0=list.get(i - 1).x;
          y0=list.get(i - 1).y;
        } else {
          x0=x1;
          y0=y1;
        }
      } else {
        x0=lx3;
        y0=ly3;
      }
      if (Float.isNaN(lx2)) {
        if (i > 1) {
          lx2=list.get(i - 2).x;
          ly2=list.get(i - 2).y;
        } else {
          lx2=x0;
          ly2=y0;
        }
      }
      float x3, y3;
      if (i < count - 1) {
        x3=list.get(i + 1).x;
        y3=list.get(i + 1).y;
      } else {
        x3=x1;
        y3=y1;
      }
      if (i == 0) {
        path.moveTo(x1, y1);
      } else {
        // For points (0,0), (10,0) and (20,10), the second segment gets controls (3,0) and (4,-3).
        x2=x0 + (x1 - lx2) * SMOOTH;
        y2=y0 + (y1 - ly2) * SMOOTH;
        float x3_=x1 - (x3 - x0) * SMOOTH;
        float y3_=y1 - (y3 - y0) * SMOOTH;
        path.cubicTo(x2, y2, x3_, y3_, x1, y1);
      }
      lx3=x1;
      ly3=y1;
      lx2=x0;
      ly2=y0;
      x1=x3;
      y1=y3;
    }
    pathMeasure.setPath(path, false);
  }
}

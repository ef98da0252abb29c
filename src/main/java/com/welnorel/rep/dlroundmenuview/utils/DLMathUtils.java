/*
 * Geometry helpers on float points. One gives the straight-line distance between two points. The
 * other gives the direction from the first point to the second in degrees, with 0 pointing to
 * smaller y and angles growing clockwise (right 90, larger y 180, left 270).
 */
package com.welnorel.rep.dlroundmenuview.utils;

public class DLMathUtils {

    public static double getDistanceFromTwoSpot(float firstPointX, float firstPointY, float secondPointX, float secondPointY) {
        float distanceX;
        // Takes the absolute x difference; the y difference below is signed, but squaring makes
        // its sign irrelevant. For example, (0,0) to (3,4) gives 5.
        if (firstPointX > secondPointX) {
            distanceX = firstPointX - secondPointX;
        } else {
            distanceX = secondPointX - firstPointX;
        }

        int signY;
        if (firstPointY > secondPointY) {
            signY = 1;
        } else {
            signY = firstPointY == secondPointY ? 0 : -1;
        }
        float distanceY = secondPointY - firstPointY;

        return Math.sqrt((double) (distanceX * distanceX + distanceY * distanceY));
    }

    public static double getRotationBetweenLines(float firstPointX, float firstPointY, float secondPointX, float secondPointY) {
        // For any nonzero firstPointX, k1 works out to 0. The formula then reduces to atan(|k2|),
        // the acute angle to the horizontal in degrees.
        double k1 = (double) (firstPointY - firstPointY) / (double) (2.0F * firstPointX - firstPointX);
        double k2 = (double) (secondPointY - firstPointY) / (double) (secondPointX - firstPointX);
        double tmpDegree = Math.atan(Math.abs(k1 - k2) / (k1 * k2 + 1.0D)) / 3.141592653589793D * 180.0D;
        byte direction = 0;
        // Picks a quadrant from the signs of dx and dy. Points level with the first point, or
        // identical to it, match no case and return 0.
        if (secondPointX > firstPointX && secondPointY < firstPointY) {
            direction = 1;
        } else if (secondPointX > firstPointX && secondPointY > firstPointY) {
            direction = 2;
        } else if (secondPointX < firstPointX && secondPointY > firstPointY) {
            direction = 3;
        } else if (secondPointX < firstPointX && secondPointY < firstPointY) {
            direction = 4;
        } else if (secondPointX == firstPointX && secondPointY < firstPointY) {
            direction = 5;
        } else if (secondPointX == firstPointX && secondPointY > firstPointY) {
            direction = 6;
        }

        double returnDegree;
        switch (direction) {
            case 1:
                // Example: the second point is 1 right and 1 toward smaller y, so k2 is -1,
                // tmpDegree is 45, and the result is 90 - 45 = 45.
                returnDegree = 90.0D - tmpDegree;
                break;
            case 2:
                returnDegree = 90.0D + tmpDegree;
                break;
            case 3:
                returnDegree = 270.0D - tmpDegree;
                break;
            case 4:
                returnDegree = 270.0D + tmpDegree;
                break;
            case 5:
                returnDegree = 0;
                break;
            case 6:
                returnDegree = 180;
                break;
            default:
                returnDegree = 0;
        }

        return returnDegree;
    }
}

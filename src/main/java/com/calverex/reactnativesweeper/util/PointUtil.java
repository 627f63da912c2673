/*
 * Pixel-grid helpers for map images, held in one shared instance. initSize fixes the grid width,
 * the height, the value treated as transparent and a zeroed marking grid. transToDoubleArray turns
 * a row-major list into an [x][y] array, and trans flood-fills from a seed point, copying each
 * four-way reachable non-transparent cell into the marking grid. trans then flattens that grid
 * back to row-major, with unreached cells set to transparent. The marking grid persists between
 * calls, so initSize must run before each fill; median filtering, point distance and matrix point
 * mapping do not use that state.
 */
package com.calverex.reactnativesweeper.util;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;

import java.util.Arrays;
import java.util.List;

public class PointUtil {
    //原始图片宽高
    private int width, height;
    //透明色
    private int transparent;

    //新的转化后的坐标系
    private int[][] newArray;
    private static String TAG = "PointUtil";

    /**
     * Created lazily with double-checked locking on the class; volatile makes the fully built
     * instance visible to other threads.
     */
    private volatile static PointUtil instance;

    public static PointUtil getInstance() {
        if (instance == null) {
            synchronized (PointUtil.class) {
                if (instance == null) {
                    instance = new PointUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取下方的值
     */
    public ScreenPoint getBottomPoint(int[][] matrix, ScreenPoint currentPoint) {
        if (currentPoint.y + 1 >= height) {
            //如果越界，直接忽略返回null
            return null;
        }
        // A neighbour is rejected when its source value equals the transparent value or when the
        // marking grid already holds a nonzero value there, which is how visited cells are
        // recognised.
        if (matrix[currentPoint.x][currentPoint.y + 1] == transparent ||
                newArray[currentPoint.x][currentPoint.y + 1] != 0) {
            return null;
        }
        //如果当前坐标不为空，并且该坐标位置没有被使用和标记过
        return new ScreenPoint(currentPoint.x, currentPoint.y + 1);
    }

    /**
     * 获取左侧值
     */
    public ScreenPoint getLeftPoint(int[][] matrix, ScreenPoint currentPoint) {
        if (currentPoint.x - 1 < 0) {
            //如果越界，直接忽略返回null
            return null;
        }
        if (matrix[currentPoint.x - 1][currentPoint.y] == transparent ||
                newArray[currentPoint.x - 1][currentPoint.y] != 0) {
            return null;
        }
        return new ScreenPoint(currentPoint.x - 1, currentPoint.y);
    }


    /**
     * Recursive four-way fill from currentPoint. It marks each reached neighbour in newArray with
     * its matrix value before recursing into it.
     */
    public void getNearbyPoint(int[][] matrix, ScreenPoint currentPoint) {
        //首先判断当前点的左右上下，是否有同样有值的点

        ScreenPoint leftPoint = getLeftPoint(matrix, currentPoint);
        // All four neighbours are chosen before any recursion, so a later branch may redo a cell
        // that an earlier branch already marked and recurse from it again.
        ScreenPoint rightPoint = getRightPoint(matrix, currentPoint);
        ScreenPoint topPoint = getTopPoint(matrix, currentPoint);
        ScreenPoint bottomPoint = getBottomPoint(matrix, currentPoint);


        if (leftPoint != null) {
            L.d(TAG, "leftPoint: x:" + leftPoint.x + " y:" + leftPoint.y);
            // Marking relies on the copied value being nonzero; the seed cell is never written
            // here and is marked only if a neighbour reaches back to it.
            newArray[leftPoint.x][leftPoint.y] = matrix[leftPoint.x][leftPoint.y];
            getNearbyPoint(matrix, leftPoint);
        }

        if (rightPoint != null) {
            L.d(TAG, "rightPoint: x:" + rightPoint.x + " y:" + rightPoint.y);

            newArray[rightPoint.x][rightPoint.y] = matrix[rightPoint.x][rightPoint.y];
            getNearbyPoint(matrix, rightPoint);
        }

        if (topPoint != null) {
            L.d(TAG, "topPoint: x:" + topPoint.x + " y:" + topPoint.y);

            newArray[topPoint.x][topPoint.y] = matrix[topPoint.x][topPoint.y];
            getNearbyPoint(matrix, topPoint);
        }

        if (bottomPoint != null) {
            L.d(TAG, "bottomPoint: x:" + bottomPoint.x + " y:" + bottomPoint.y);

            newArray[bottomPoint.x][bottomPoint.y] = matrix[bottomPoint.x][bottomPoint.y];
            getNearbyPoint(matrix, bottomPoint);
        }
    }

    public void getNearbyPointN(int[][] matrix, ScreenPoint point) {
        for (int y = 0; y < height; y++) {
        }
    }

    /**
     * A null point returns Double.MAX_VALUE so the pair ranks as farthest apart; otherwise this is
     * the Euclidean distance, e.g. (0,0) to (3,4) gives 5.
     */
    public double getPointsDistance(PointF start, PointF end) {
        if (start == null || end == null) {
            L.i("getPointsDistance", "input point not null");
            return Double.MAX_VALUE;
        }

        return Math.sqrt(Math.pow(start.x - end.x, 2) + Math.pow(start.y - end.y, 2));
    }

    /**
     * 获取右侧值
     */
    public ScreenPoint getRightPoint(int[][] matrix, ScreenPoint currentPoint) {
        if (currentPoint.x + 1 >= width) {
            //如果越界，直接忽略 返回 null
            return null;
        }
        if (matrix[currentPoint.x + 1][currentPoint.y] == transparent ||
                newArray[currentPoint.x + 1][currentPoint.y] != 0) {
            return null;
        }
        return new ScreenPoint(currentPoint.x + 1, currentPoint.y);
    }

    /**
     * 获取上方值
     */
    public ScreenPoint getTopPoint(int[][] matrix, ScreenPoint currentPoint) {
        if (currentPoint.y - 1 < 0) {
            //如果越界，直接忽略返回null
            return null;
        }
        if (matrix[currentPoint.x][currentPoint.y - 1] == transparent ||
                newArray[currentPoint.x][currentPoint.y - 1] != 0) {
            return null;
        }
        return new ScreenPoint(currentPoint.x, currentPoint.y - 1);
    }

    /**
     * Allocates a fresh zeroed marking grid, which also clears marks left by an earlier fill;
     * matrices passed later must be at least w by h and indexed [x][y].
     */
    public void initSize(int w, int h, int sat) {
        width = w;
        height = h;
        transparent = sat;
        newArray = new int[width][height];
    }

    /**
     * Replaces each inner pixel of the row-major list with the median of its 3x3 neighbourhood;
     * the parameters and the local array shadow the fields, so the fill state is untouched.
     */
    public int[] medianFiltering(List<Integer> array, int width, int height) {
        int[] mid = new int[9];
        int[] newArray = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Edge pixels lack a full neighbourhood and are copied unchanged.
                if (x == 0 || x == width - 1 || y == 0 || y == height - 1) {
                    newArray[y * width + x] = array.get(y * width + x);
                    continue;
                }
                mid[0] = array.get((y - 1) * width + x - 1);
                mid[1] = array.get((y - 1) * width + x);
                mid[2] = array.get((y - 1) * width + x + 1);
                mid[3] = array.get((y) * width + x - 1);
                mid[4] = array.get((y) * width + x);
                mid[5] = array.get((y) * width + x + 1);
                mid[6] = array.get((y + 1) * width + x - 1);
                mid[7] = array.get((y + 1) * width + x);
                mid[8] = array.get((y + 1) * width + x + 1);
                // After sorting, index 4 is the median: neighbourhood 9,1,8,2,7,3,6,4,5 sorts to
                // 1..9 and yields 5.
                Arrays.sort(mid);
                newArray[y * width + x] = mid[4];
            }
        }
        return newArray;
    }

    public int[] trans(int[][] matrix, @Nullable ScreenPoint point) {
        int newColor = 0;
        // A null point makes the first neighbour lookup throw NullPointerException, which is
        // caught here, so the output is built from whatever the marking grid already holds.
        try {
            getNearbyPoint(matrix, point);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int[] newData = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Cells the fill never reached are still 0 and become transparent in both the
                // output and the marking grid.
                if (newArray[x][y] == 0) {
                    newArray[x][y] = transparent;
                }
                newColor = newArray[x][y];
                // Row-major output: with width 4, the cell x=1, y=2 lands at 2*4+1 = 9.
                newData[y * width + x] = newColor;
            }
        }
        return newData;
    }

    public int[][] transToDoubleArray(List<Integer> matrix) {
        // Uses the dimensions from initSize, so the list needs at least width*height entries.
        int[][] doubleArray = new int[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //二维数组的值 = 对应原始
                doubleArray[x][y] = matrix.get(y * width + x);
            }
        }

        return doubleArray;
    }


    /**
     * Maps a point back through the inverse of the first matrix, then forward through the second;
     * if either matrix is null, the same point object is returned unchanged.
     */
    public PointF transformPointWithM(PointF point, Matrix minverseM, Matrix maxM) {
        if (minverseM == null || maxM == null) {
            return point;
        }

        //声明一个数
        float[] dst = new float[]{point.x, point.y};
        //获取逆矩阵，为了从最终的结果取得到初始结果
        Matrix inverseMatrix = new Matrix();
        // If the matrix cannot be inverted, invert leaves the new matrix as identity, so only maxM
        // is applied.
        minverseM.invert(inverseMatrix);
        //逆运算 将手指点击的坐标映射回去拿到在 初始图放的情况下的状态
        inverseMatrix.mapPoints(dst);
        maxM.mapPoints(dst);

        return new PointF(dst[0], dst[1]);
    }
}

/*
 * Builds five placement matrices, each a unit scale followed by a fixed translation, in a new list
 * on every call; the static field keeps only the latest list.
 */
package com.sydalix.camerayq.ui.bean;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class MatrixBean {

    private static List<Matrix> list;

    public static List<Matrix> getMatrixList() {

        list = new ArrayList<>();
        Matrix matrix0 = new Matrix();
        // Scaling by 1 about the origin changes nothing, so each matrix only moves by its offset,
        // for example (540, 30) for index 1.
        matrix0.postScale(1f, 1f, 0, 0);
        matrix0.postTranslate(20, 30);

        Matrix matrix1 = new Matrix();
        matrix1.postScale(1f, 1f, 0, 0);
        matrix1.postTranslate(540, 30);

        Matrix matrix2 = new Matrix();
        matrix2.postScale(1f, 1f, 0, 0);
        matrix2.postTranslate(360, 400);
        Matrix matrix3 = new Matrix();
        matrix3.postScale(1f, 1f, 0, 0);
        matrix3.postTranslate( 20, 800);

        Matrix matrix4 = new Matrix();
        matrix4.postScale(1f, 1f, 0, 0);
        matrix4.postTranslate( 540, 800);

        list.add(matrix0);
        list.add(matrix1);
        list.add(matrix2);
        list.add(matrix3);
        list.add(matrix4);
        return list;
    }

}

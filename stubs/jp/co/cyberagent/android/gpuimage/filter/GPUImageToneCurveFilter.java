// Stand-in for the GPUImage tone curve filter (an OpenGL shader fed by a Photoshop .acv curve
// file): it takes the curve file and changes no picture.
package jp.co.cyberagent.android.gpuimage.filter;

import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    public void setFromCurveFileInputStream(InputStream input) {
    }
}

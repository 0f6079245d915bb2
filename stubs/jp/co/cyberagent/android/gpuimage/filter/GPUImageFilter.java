// Stand-in for the GPUImage base filter (an OpenGL shader program): it holds no shader and
// changes no picture.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}

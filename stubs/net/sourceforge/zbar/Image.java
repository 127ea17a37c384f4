// Stand-in for ZBar's Image (native library not served): a greyscale "Y800" frame (one byte per pixel,
// row by row) with an optional crop rectangle for ImageScanner.scanImage.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropW;
    int cropH;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.cropW = width;
        this.cropH = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int w, int h) {
        cropX = x;
        cropY = y;
        cropW = w;
        cropH = h;
    }

    public void destroy() {
        data = null;
    }
}

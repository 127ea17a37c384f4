package app.scan;

/**
 * Luminance of a rectangle of a YUV preview frame: its first plane is greyscale data, read as
 * CroppedLuminanceSource reads it (the caller checks the format).
 */
public class YuvLuminanceSource extends CroppedLuminanceSource {

    public YuvLuminanceSource(int previewFormat, byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(yuvData, dataWidth, dataHeight, left, top, width, height, false);
    }
}

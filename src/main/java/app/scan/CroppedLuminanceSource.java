/*
 * Gives ZXing a rectangular window onto a row-major greyscale buffer whose row stride is
 * dataWidth, without copying the buffer up front. getRow and getMatrix copy pixels out on demand,
 * crop builds another window over the same buffer by adding offsets, and renderThumbnail
 * subsamples the window by sampleSize.
 */
package app.scan;

import com.google.zxing.LuminanceSource;

/**
 * Luminance source over a cropped region of greyscale image data,
 * optionally mirroring each row horizontally.
 */
public class CroppedLuminanceSource extends LuminanceSource {
	public final byte[] data;
	public final int dataWidth;
	public final int left;
	public final int top;
	public final int dataHeight;
	public int sampleSize;

	public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left,
						   int top, int width, int height, boolean reverseHorizontal) {
		super(width, height);

		// Only the right and bottom edges are checked; for example dataWidth 640 with left 600 and
		// width 50 is rejected because 650 exceeds 640.
		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		}

		this.data = data;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
		if (reverseHorizontal) {
			// Mirrors rows in place in the caller's array, which is kept by reference, so crops
			// made later through crop() also see mirrored pixels.
			reverseRows(width, height);
		}
		sampleSize = 2;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= this.getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Row y of the window starts at (top + y) * dataWidth + left; with dataWidth 640, top 50,
		// left 100 and y 2 that is 52 * 640 + 100 = 33380.
		System.arraycopy(data, (top + y) * dataWidth + left, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		int width = this.getWidth();
		int height = this.getHeight();
		int area = width * height;
		byte[] rowIn = data;
		// A window covering the whole buffer returns the buffer itself rather than a copy, so
		// writes to the result change the shared data.
		if (width == dataWidth && height == dataHeight) {
			return rowIn;
		}
		byte[] rowOut = new byte[area];

		int offset = top * dataWidth + left;
		// Full width forces left to be 0 through the constructor check, so the window's rows are
		// contiguous and a single copy suffices.
		if (width == dataWidth) {
			System.arraycopy(rowIn, offset, rowOut, 0, area);
			return rowOut;
		}
		for (int y = 0; y < height; y++) {
			System.arraycopy(rowIn, offset, rowOut, y * width, width);
			offset += dataWidth;
		}
		return rowOut;
	}

	/**
	 * Samples every sampleSize-th pixel of every sampleSize-th row of the crop.
	 *
	 * @return a sparse array "thumbnail"
	 */
	public byte[] renderThumbnail() {
		// Integer division drops leftover pixels: with the default sampleSize 2, a window 5 pixels
		// wide gives a thumbnail 2 pixels wide.
		int width = this.getWidth() / sampleSize;
		int height = this.getHeight() / sampleSize;
		byte[] thumbnail = new byte[width * height];
		byte[] rowIn = data;
		int offset = top * dataWidth + left;
		for (int y = 0; y < height; y++) {
			int outOffset = y * width;
			for (int x = 0; x < width; x++) {
				thumbnail[outOffset + x] = rowIn[offset + x * sampleSize];
			}
			offset += dataWidth * sampleSize;
		}
		return thumbnail;
	}

	public int getThumbnailHeight() {
		return this.getHeight() / sampleSize;
	}

	public int getThumbnailWidth() {
		return this.getWidth() / sampleSize;
	}

	@Override
	public LuminanceSource crop(int crop_left, int crop_top, int width, int height) {
		// Passes false because the shared buffer was already mirrored in place if requested;
		// mirroring again would flip the sub-window's rows back. The new window also starts with
		// sampleSize 2.
		return new CroppedLuminanceSource(
				this.data,
				this.dataWidth,
				this.dataHeight,
				this.left + crop_left,
				this.top + crop_top,
				width,
				height,
				false);
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	private void reverseRows(int width, int height) {
		byte[] rowIn = data;
		int offset = left + (top * dataWidth);
		for (int y = 0; y < height; y++) {
			// Swaps pairs from both ends towards the middle; for width 5 the pairs are columns 0
			// and 4, then 1 and 3, and column 2 stays in place.
			int indexEnd = offset + width / 2;
			int index2 = offset + width - 1;
			int index1 = offset;
			while (index1 < indexEnd) {
				byte temp = rowIn[index1];
				rowIn[index1] = rowIn[index2];
				rowIn[index2] = temp;
				index1++;
				index2--;
			}
			offset += dataWidth;
		}
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}

}

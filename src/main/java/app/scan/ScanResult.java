/*
 * Holds one scan's outcome. expressId and barcode start empty, while preview, previewMode and
 * history start null.
 */
package app.scan;

import android.graphics.Bitmap;

import com.renrobex.yunmagpie.Enum.ScanPreviewMode;

/**
 * 扫描结果
 */
public class ScanResult {
    public String expressId = "";
    public Bitmap preview;
    public String barcode = "";
    public ScanPreviewMode previewMode;
    public String history;
}

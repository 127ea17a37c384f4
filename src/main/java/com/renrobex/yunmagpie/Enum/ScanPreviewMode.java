package com.renrobex.yunmagpie.Enum;

/**
 * Overlay style of the scanner preview.
 */
public enum ScanPreviewMode {
    ScanPreviewMode0, ScanPreviewMode1, ScanPreviewMode2
}

/*
 * Base AppCompat activity that builds a KeyboardActivityListener bound to itself at construction
 * and exposes it as a public field; onCreate adds nothing beyond the superclass.
 */
package com.renrobex.yunmagpie.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.preview.KeyboardActivityListener;
import app.preview.KeyboardObserver;

public class BasePreviewActivity extends AppCompatActivity {
    public KeyboardObserver.KeyboardListener keyboardListener = new KeyboardActivityListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

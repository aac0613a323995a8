/*
 * Declares a map screen activity that adds nothing to BaseActivity.
 */
package com.jalrorex.app.ui;

public class GMapActivity extends BaseActivity {
}

/*
 * Installs the layout's toolbar as the action bar; subclasses call super.initViews() after
 * setContentView, and the layout must contain R.id.toolbar.
 */
package com.elrivan.wyypt.base;

import android.support.v7.widget.Toolbar;

import com.elrivan.app.R;

/**
 * 带Toolbar的Activity基类：布局中的Toolbar作为标题栏
 */
public abstract class BaseToolbarActivity extends BaseActivity {

	@Override
	protected void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}
}

/*
 * Base for the app's activities. Each onCreate replaces the static loading dialog with one bound
 * to that activity, so the static show and dismiss methods act on the most recently created one.
 */
package com.elrivan.wyypt.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.elrivan.wyypt.entity.UserEntity;

/**
 * Activity基类：加载对话框、提示
 */
public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * 加载对话框
	 */
	public static ProgressDialog mLoadingDialog;
	/**
	 * 当前登录的用户
	 */
	protected UserEntity loginUserEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoadingDialog = new ProgressDialog(this);
	}

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 初始化事件
	 */
	protected abstract void initEvents();

	/**
	 * 显示加载对话框
	 */
	public static void showLoadingDialog(String text) {
		// Needs some BaseActivity to have run onCreate first, since the field is null before that;
		// the message is updated even when the dialog is already showing.
		mLoadingDialog.setMessage(text);
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * 关闭加载对话框
	 */
	public static void dismissLoadingDialog() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示提示
	 */
	public void showCustomToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}
}

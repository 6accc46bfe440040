/*
 * Turns a button into a countdown: each tick disables it and shows the seconds left, and finishing
 * restores its text and clickability.
 */
package com.elrivan.wyypt.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮显示剩余秒数且不可点击，结束后恢复
 */
public class TimeCountUtil extends CountDownTimer {

	/**
	 * @param millisInFuture 总时长（毫秒）
	 * @param countDownInterval 间隔（毫秒）
	 * @param button 倒计时的按钮
	 */
	public TimeCountUtil(long millisInFuture, long countDownInterval,
			Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// Captured here, so the button's normal text must be set before construction.
		this.originalText = button.getText();
	}

	/**
	 * 计时中：显示剩余秒数，按钮不可点击
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// Rounds up: 59 500 ms left gives (59500+999)/1000 = 60.
		button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
	}

	/**
	 * 计时结束：恢复原来的文字，按钮可以点击
	 */
	@Override
	public void onFinish() {
		button.setText(originalText);
		button.setClickable(true);
	}

	private Button button;
	/**
	 * 按钮原来的文字，计时结束后恢复
	 */
	private CharSequence originalText;
}

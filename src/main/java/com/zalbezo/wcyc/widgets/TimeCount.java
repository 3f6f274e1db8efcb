/*
 * Runs a countdown on a verification-code TextView. While ticking it shows the whole seconds left
 * and blocks clicks; when it finishes it restores the send label and makes the view clickable
 * again.
 */
package com.zalbezo.wcyc.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
	private TextView tv_vertify;

	public TimeCount(long millisInFuture, long countDownInterval,
			TextView tv) {
		super(millisInFuture, countDownInterval);
		tv_vertify = tv;
	}

	@Override
	public void onFinish() {
		tv_vertify.setText("发送验证码");
		tv_vertify.setClickable(true);
		tv_vertify.setSelected(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		tv_vertify.setClickable(false);
		tv_vertify.setSelected(true);
		// Integer division truncates, so 59999 ms left is shown as 59s.
		tv_vertify.setText(millisUntilFinished / 1000 + "s");
	}

}

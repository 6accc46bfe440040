/*
 * Shows a new version name and release notes taken from the launching Intent, and lets the user
 * start or skip the download. Confirming hands the download URL to UpdateService both as an Intent
 * extra and through its static down_url field, starts the service and closes the dialog.
 * Cancelling only closes it.
 */
package com.elrivan.wyypt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrivan.app.R;
import com.elrivan.wyypt.service.UpdateService;

/**
 * 提示用户更新的Dialog
 */
public class UpdataDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_updata);
		Intent intent = getIntent();
		updata_ok = (Button) findViewById(R.id.updata_ok);
		updata_cancel = (Button) findViewById(R.id.updata_cancel);
		TextView new_versionName = (TextView) findViewById(R.id.new_versionName);
		TextView updata_content = (TextView) findViewById(R.id.updata_content);
		new_versionName.setText(intent.getStringExtra("new_versionName"));
		updata_content.setText(intent.getStringExtra("updata_content"));
		// The URL is captured as final so the click listener below can use it; it is null if the
		// launcher did not supply the extra.
		final String down_url = intent.getStringExtra("down_url");
		updata_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent updateIntent = new Intent(UpdataDialogActivity.this,
						UpdateService.class);
				updateIntent.putExtra("app_name", "社区通");
				updateIntent.putExtra("down_url", down_url);
				// The static field is set before startService, so the value is already in place
				// when the service starts.
				UpdateService.down_url = down_url;
				System.out
						.println(getResources().getString(R.string.app_name)
								+ "传的参数@@@@@@@@@@@@@@@@@" + down_url);
				startService(updateIntent);
				finish();
			}
		});
		updata_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	Button updata_ok, updata_cancel;

}

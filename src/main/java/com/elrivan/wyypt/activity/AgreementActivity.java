/*
 * Shows the registration agreement as a list under a titled toolbar, feeding the adapter the title
 * and content string arrays read from resources.
 */
package com.elrivan.wyypt.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.elrivan.app.R;
import com.elrivan.wyypt.adapter.AgreementListAdapter;
import com.elrivan.wyypt.base.BaseToolbarActivity;

/**
 * 用户注册协议
 */
public class AgreementActivity extends BaseToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		// Installs the layout's toolbar as the action bar first; without it getSupportActionBar()
		// on the next line would return null.
		super.initViews();
		getSupportActionBar().setTitle("用户注册协议");
		ListView listView = (ListView) findViewById(R.id.lv_agreement);
		listView.setAdapter(new AgreementListAdapter(this,
				getResources().getStringArray(R.array.agreement_title),
				getResources().getStringArray(R.array.agreement_content)));
	}

	@Override
	protected void initEvents() {
	}
}

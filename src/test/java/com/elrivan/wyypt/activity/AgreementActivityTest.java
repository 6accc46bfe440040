/*
 * Builds the agreement screen and checks that its list has one row for each title in the
 * resources, that the first row hides its title and shows the first content, and that the second
 * row shows its title.
 */
package com.elrivan.wyypt.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

	@Test
	public void showsTheAgreementWithTheFirstRowUntitled() {
		AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_agreement);
		String[] titles = activity.getResources().getStringArray(R.array.agreement_title);
		String[] contents = activity.getResources().getStringArray(R.array.agreement_content);
		assertEquals(titles.length, list.getAdapter().getCount());
		// Passing a null view makes the adapter inflate a fresh row, so each row is checked on its
		// own view.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, first.findViewById(R.id.registagreement_list_title).getVisibility());
		assertEquals(contents[0], ((TextView) first.findViewById(R.id.registagreement_list_content)).getText().toString());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals(titles[1], ((TextView) second.findViewById(R.id.registagreement_list_title)).getText().toString());
		assertEquals(View.VISIBLE, second.findViewById(R.id.registagreement_list_title).getVisibility());
	}
}

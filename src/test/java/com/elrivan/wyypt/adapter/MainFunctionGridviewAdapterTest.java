/*
 * Builds the function grid adapter with two labels and icons and checks that the cell at position
 * 1 shows the second label and an icon and carries that label as its tag.
 */
package com.elrivan.wyypt.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFunctionGridviewAdapterTest {

	@Test
	public void cellShowsLabelAndIconAndCarriesTheLabelAsTag() {
		MainFunctionGridviewAdapter adapter = new MainFunctionGridviewAdapter(new String[] { "物业缴费", "故障报修" },
				new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher }, RuntimeEnvironment.getApplication());
		// The FrameLayout serves only as the parent for inflation.
		View cell = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("故障报修", ((TextView) cell.findViewById(R.id.tv_main_right_function)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.img_main_right_function)).getDrawable());
		assertEquals("故障报修", cell.getTag());
	}
}

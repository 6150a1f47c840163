/*
 * Shows a five-day consecutive-login reward list in immersive full screen. onCreate binds the
 * list, adds a header and footer, fills the adapter with one ConsecutiveLoginInfo per day, then
 * marks the days against the REWARD_LOGIN_DAY intent extra. Both the back press and closeScreen go
 * through closeWithAnimation, which reports RESULT_OK and fades out.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.BaseListAdapter;
import com.landanex.dating.chat.adapters.ConsecutiveLoginAdapter;
import com.landanex.dating.chat.models.IWMyProfile;

import java.util.ArrayList;
import java.util.List;

public class LoginConsecutiveActivity extends BaseActivity {

	/**
	 * Assigned by ButterKnife.bind through LoginConsecutiveActivity_ViewBinding, so it is null
	 * until onCreate binds it.
	 */
	ListView consecutiveLoginLv;


	private View decorView2;



	/**
	 * Back returns RESULT_OK instead of the default cancelled result, so the caller sees the same
	 * result as from closeScreen.
	 */
	@Override
	public void onBackPressed() {
		closeWithAnimation();
	}


	/**
	 * The bars stay hidden until the user swipes from an edge, and the layout flags keep content
	 * laid out as if the bars were absent, so it does not shift when they appear.
	 */
	public void hideSystemUi() {
		decorView2.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
						View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
						View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

	}


	public void closeScreen() {
		closeWithAnimation();
	}

	/**
	 * setResult must come before finish to reach the caller, and overridePendingTransition right
	 * after finish replaces the default exit animation with fades.
	 */
	private void closeWithAnimation() {
		setResult(RESULT_OK);
		super.finish();
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}

	/**
	 * One list row: string resource ids for label, description and reward amount, a 1-based day
	 * number, and two flags that start false.
	 */
	public static class ConsecutiveLoginInfo {
		private int dayResId;

		private int dayDescResId;

		private int diamondsQuantityResId;

		private int dayIndex;

		private boolean isConsecutiveLoginDay;

		private boolean rewarded;

		public ConsecutiveLoginInfo(int dayResId, int dayDescResId, int diamondsQuantityResId, int dayIndex) {
			this.dayResId = dayResId;
			this.dayDescResId = dayDescResId;
			this.diamondsQuantityResId = diamondsQuantityResId;
			this.dayIndex = dayIndex;
		}

		public int getDayDescResId() {
			return dayDescResId;
		}

		public int getDayIndex() {
			return dayIndex;
		}

		public int getDayResId() {
			return dayResId;
		}

		public int getDiamondsQuantityResId() {
			return diamondsQuantityResId;
		}

		public boolean isConsecutiveLoginDay() {
			return isConsecutiveLoginDay;
		}

		public boolean isRewarded() {
			return rewarded;
		}

		@Override
		public String toString() {
			return "ConsecutiveLoginInfo{" + "dayResId=" + dayResId + ", dayDescResId=" + dayDescResId
					+ ", diamondsQuantityResId=" + diamondsQuantityResId + ", dayIndex=" + dayIndex
					+ ", isConsecutiveLoginDay=" + isConsecutiveLoginDay + ", rewarded=" + rewarded + '}';
		}

		public void setConsecutiveLoginDay(boolean consecutiveLoginDay) {
			isConsecutiveLoginDay = consecutiveLoginDay;
		}

		public void setRewarded(boolean rewarded) {
			this.rewarded = rewarded;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_consecutive);
		ButterKnife.bind(this);
		// Stored before hideSystemUi, which dereferences it.
		decorView2 = getWindow().getDecorView();
		hideSystemUi();

		BaseListAdapter adapter = new ConsecutiveLoginAdapter(getActivity());

		// Inflated against the list with attachToRoot false, so layout params come from the list
		// while ListView itself adds the view.
		View header = getLayoutInflater().inflate(R.layout.layout_login_consecutive_lv_header, consecutiveLoginLv,
				false);
		consecutiveLoginLv.addHeaderView(header);

		View footer = getLayoutInflater().inflate(R.layout.layout_login_consecutive_lv_footer, consecutiveLoginLv,
				false);
		consecutiveLoginLv.addFooterView(footer);

		// Header and footer are added before setAdapter, which older platform versions require.
		consecutiveLoginLv.setAdapter(adapter);

		List<ConsecutiveLoginInfo> items = new ArrayList<>();
		ConsecutiveLoginInfo oneDay = new ConsecutiveLoginInfo(R.string.ls_set_consecutive_1day,
				R.string.ls_set_text_consecutive_1day, R.string.ls_set_win_consecutive_1day, 1);

		ConsecutiveLoginInfo twoDay = new ConsecutiveLoginInfo(R.string.ls_set_consecutive_2day,
				R.string.ls_set_text_consecutive_2day, R.string.ls_set_win_consecutive_2day, 2);

		ConsecutiveLoginInfo threeDay = new ConsecutiveLoginInfo(R.string.ls_set_consecutive_3day,
				R.string.ls_set_text_consecutive_3day, R.string.ls_set_win_consecutive_3day, 3);

		ConsecutiveLoginInfo fourDay = new ConsecutiveLoginInfo(R.string.ls_set_consecutive_4day,
				R.string.ls_set_text_consecutive_4day, R.string.ls_set_win_consecutive_4day, 4);

		ConsecutiveLoginInfo fiveDay = new ConsecutiveLoginInfo(R.string.ls_set_consecutive_5day,
				R.string.ls_set_text_consecutive_5day, R.string.ls_set_win_consecutive_5day, 5);

		items.add(oneDay);
		items.add(twoDay);
		items.add(threeDay);
		items.add(fourDay);
		items.add(fiveDay);

		adapter.setItems(items);

		IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
		if (myProfile != null) {
			// The default 0 matches no day, so no row is current and every row is set to not
			// rewarded.
			int consecutiveLoginDay = getIntent().getIntExtra("REWARD_LOGIN_DAY", 0);

			// Example with day 3: day 3 becomes current, days 1 and 2 rewarded, and days 4 and 5
			// not rewarded, while day 3's rewarded flag keeps its false default.
			for (ConsecutiveLoginInfo info : items) {
				if (consecutiveLoginDay == info.getDayIndex()) {
					info.setConsecutiveLoginDay(true);
				} else {
					info.setConsecutiveLoginDay(false);
				}
				if (info.getDayIndex() < consecutiveLoginDay) {
					info.setRewarded(true);
				} else if (info.getDayIndex() > consecutiveLoginDay) {
					info.setRewarded(false);
				}
			}
		}

		hideSystemUi();
	}

}

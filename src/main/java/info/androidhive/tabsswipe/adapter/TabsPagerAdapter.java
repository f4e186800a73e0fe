/*
 * Supplies MainActivity's ViewPager with its three fragments. A new fragment is created for each
 * position the pager asks for.
 */
package info.androidhive.tabsswipe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import info.androidhive.tabsswipe.GamesFragment;
import info.androidhive.tabsswipe.MoviesFragment;
import info.androidhive.tabsswipe.TopRatedFragment;

/**
 * The three pages of MainActivity, in the order of its tabs: SPEED DAIL, RECENTS, CONTACTS.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		// Index 0 is the first tab, so the case order must follow the tab order. Any index outside
		// 0 to 2 returns null.
		switch (index) {
		case 0:
			return new TopRatedFragment();
		case 1:
			return new GamesFragment();
		case 2:
			return new MoviesFragment();
		}

		return null;
	}

	@Override
	public int getCount() {
		// Must equal the number of cases above.
		return 3;
	}

}

/*
 * Supplies keypad cells, one per entry of Constant.dailerPadKeyword1. Each cell shows the key in
 * one TextView and, beneath it, the dailerPadKeyword2 entry at the same index. The * and # keys
 * are vertically centered with no letter text, so dailerPadKeyword2 needs an entry at every index
 * that is not * or #.
 */
package info.androidhive.tabsswipe;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.util.Constant;

public class DailerGrid extends BaseAdapter {
	private Context mContext;

	public DailerGrid(Context c) {
		mContext = c;

	}

	@Override
	public int getCount() {

		return Constant.dailerPadKeyword1.length;
	}

	@Override
	public Object getItem(int position) {

		// No item or id is exposed here; click handlers have to work from the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A cell is inflated once; a reused cell gets the key text of its new position.
		if (convertView == null) {
			grid = inflater.inflate(R.layout.dailergrid, parent, false);
		} else {

			grid = convertView;
		}
		TextView num = (TextView) grid.findViewById(R.id.keypad_num);
		TextView alpha = (TextView) grid.findViewById(R.id.keypad_aplha);
		if (Constant.dailerPadKeyword1[position]
				.equalsIgnoreCase("*")
				|| Constant.dailerPadKeyword1[position]
						.equalsIgnoreCase("#")) {
			// Gravity and letter text are set in both branches, so a recycled cell doesn't keep
			// another key's layout.
			num.setGravity(Gravity.CENTER_VERTICAL);
			num.setText(Constant.dailerPadKeyword1[position]);
			alpha.setText("");

		} else {
			num.setGravity(Gravity.TOP | Gravity.START);
			num.setText(Constant.dailerPadKeyword1[position]);
			alpha.setText(Constant.dailerPadKeyword2[position]);
		}

		return grid;

	}

}

/*
 * Binds a caller-supplied list of CallLogs to call-history rows, inflating a fresh row on each
 * getView call. The badge takes the entry's color or a default blue. Unnamed entries show the
 * number and a "+". Named entries at positions 10 and 30 show only an ad image; other named
 * entries show name, initial, date and a call-type icon. A click on an entry named TabishAdvertise
 * opens the banner click URL in WebViewActivity, and any other click places a call to the entry's
 * number. GamesFragment passes the shared Constant.AllTime_call_List, into which addAdsTab inserts
 * those placeholders.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.CallLogs;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so later changes to it show in the count and rows once the
	 * list view queries again.
	 */
	public CustomAdapter(Activity mainActivity, List<CallLogs> _List) {

		_smlist = _List;
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	Context context;
	List<CallLogs> _smlist = null;

	@Override
	public int getCount() {

		return _smlist.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the whole list for any position, not the entry at that position.
		return _smlist;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	private LayoutInflater inflater = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder h = new Holder();
		// A fresh row per call; convertView is not reused, so each row starts from the layout's
		// default visibility.
		final View rowView = inflater.inflate(R.layout.call_list1, null);
		h.tv = (TextView) rowView.findViewById(R.id.textView1);
		h.img = (ImageView) rowView.findViewById(R.id.imageView1);
		h.callType = (ImageView) rowView.findViewById(R.id.calltype);
		h.date = (TextView) rowView.findViewById(R.id.date);
		h.nameTital = (TextView) rowView.findViewById(R.id.TextView01);
		h.imageview = (ImageView) rowView.findViewById(R.id.imageview);
		h.imageview.setVisibility(View.INVISIBLE);
		
		try {

			// A null color falls back to #3296ff; a non-GradientDrawable background or an
			// unparsable color is swallowed by the catch, leaving the layout color.
			if (_smlist.get(position).getColor() != null) {
				GradientDrawable bgShape = (GradientDrawable) h.nameTital.getBackground();
				if (bgShape != null) {
					bgShape.setColor(Color.parseColor(_smlist.get(position).getColor()));
				}
			} else {
				GradientDrawable bgShape = (GradientDrawable) h.nameTital.getBackground();
				if (bgShape != null) {
					bgShape.setColor(Color.parseColor("#3296ff"));
				}
			}
		} catch (Exception e) {
		}

		// Checked before the ad positions, so an unnamed entry at 10 or 30 still renders as a
		// number row.
		if (_smlist.get(position).getName() == null || _smlist.get(position).getName().length() == 0) {
			h.tv.setText(_smlist.get(position).getNumber());
			h.nameTital.setText("+");
			h.date.setText(_smlist.get(position).getDate());
		} else {
			// Ad rows hide every text and the call-type icon, then show addImg, or the bundled
			// ownadd drawable when no bitmap was fetched.
			if (position == 10 || position == 30) {
				
				h.tv.setVisibility(View.INVISIBLE);
				h.callType.setVisibility(View.INVISIBLE);
				h.date.setVisibility(View.INVISIBLE);
				h.nameTital.setVisibility(View.INVISIBLE);
				h.imageview.setVisibility(View.VISIBLE);
				
				if(_smlist.get(position).addImg == null){
					h.imageview.setBackgroundResource(R.drawable.ownadd);
				}else{
					h.imageview.setImageBitmap(_smlist.get(position).addImg);
				}
				
			} else {
				h.tv.setText(_smlist.get(position).getName());
				h.nameTital.setText(String.valueOf(_smlist.get(position).getName().charAt(0)).toUpperCase());
				h.date.setText(_smlist.get(position).getDate());
			}
		}
		// Named non-ad rows need a non-null call type. Any value other than "2" or "1" gets the
		// missed icon.
		if (_smlist.get(position).getName() != null) { // due to load ads in
														// tab

			if (!_smlist.get(position).getName().equalsIgnoreCase("TabishAdvertise")) { // its
																						// for
																						// to
																						// check
																						// current
																						// name

				if (_smlist.get(position).getCallType().equalsIgnoreCase("2")) {

					// when call type is Outgoing
					h.callType.setImageResource(R.drawable.outgoing);
				} else if (_smlist.get(position).getCallType().equalsIgnoreCase("1")) {

					// when call type is incoming
					h.callType.setImageResource(R.drawable.incoming);
				} else {

					// when call type is missed
					h.callType.setImageResource(R.drawable.missed);
				}
			}
		}

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time; a null name skips the ad check and dials the number.
				String name = _smlist.get(position).getName();

				if (name != null && name.equalsIgnoreCase("TabishAdvertise")) {

					// With an empty ClickUrl an ad click does nothing.
					if (BannerAdvertisment.ClickUrl.length() > 0) { // if
																	// found
																	// link
																	// then
																	// it's
																	// execute
																	// with
																	// webView

						Intent adIntent = new Intent(context, WebViewActivity.class);
						adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						adIntent.putExtra("urlToOpen", BannerAdvertisment.ClickUrl);
						context.startActivity(adIntent);

					}
				} else {

					// it's for make call to tab numbers

					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ _smlist.get(position).getNumber()));
					// ACTION_CALL starts the call directly instead of opening the dialer, and
					// Android allows it only with the CALL_PHONE permission.
					context.startActivity(intent);

				}
			}
		});

		return rowView;
	}

	/**
	 * Holds one row's views; built for each row and not kept as the view's tag.
	 */
	public class Holder {
		TextView tv;
		ImageView img;
		ImageView callType;
		TextView date;
		TextView nameTital;
		ImageView imageview;

	}

}

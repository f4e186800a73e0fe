/*
 * Adapts the static SMUtility.contactList to contact rows. Each getView call inflates a fresh row
 * and tints the initial badge with the entry's background color. It then shows the name, initial
 * and number, or only an image at ad positions. A row click reads the entry again and starts
 * DetailsContact with NAME and NUMBER extras; an entry named TabishAdvertise instead opens the
 * banner click URL in WebViewActivity. confirmDelete removes a contact by its id after a Yes/No
 * dialog and puts a new adapter on MoviesFragment.lv. Count and data come from the shared list, so
 * each call sees its current contents.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensiblemobiles.ads.BannerAdvertisment;
import com.sensiblemobiles.ads.WebViewActivity;
import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.dao.DBAdapter;
import info.androidhive.tabsswipe.util.SMUtility;

public class ContactLIstAdapter extends BaseAdapter {

	/**
	 * Keeps the activity as the Context that row clicks start activities from, and takes its
	 * LayoutInflater once for all rows.
	 */
	public ContactLIstAdapter(Activity mainActivity) {

		context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	Context context;
	ContentResolver cr;
	Cursor cur;
	Shape circle;

	@Override
	public int getCount() {

		// Reads the shared list's size at call time, so entries added to or removed from
		// SMUtility.contactList count the next time the list view asks.
		return SMUtility.contactList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, boxed as an Integer, not the contact; callers must index
		// SMUtility.contactList themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	private LayoutInflater inflater = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder h = new Holder();
		// A new row and Holder are built on every call and convertView is ignored, so nothing
		// carries over from a recycled row.
		final View rowView = inflater.inflate(R.layout.contact_list, null);
		h.tv1 = (TextView) rowView.findViewById(R.id.textView1);
		h.tv2 = (TextView) rowView.findViewById(R.id.textView2);
		h.titalText = (TextView) rowView.findViewById(R.id.TextView01);
		h.imageview = (ImageView) rowView.findViewById(R.id.imageview);
		
		// Hidden by default; only the ad branch below makes the image visible.
		h.imageview.setVisibility(View.INVISIBLE);
		// If the badge background is not a GradientDrawable, or the color string can't be parsed,
		// the exception is swallowed and the badge keeps its layout color.
		try {

			GradientDrawable bgShape = (GradientDrawable) h.titalText
					.getBackground();
			if (bgShape != null) {
				bgShape.setColor(Color.parseColor(SMUtility.contactList.get(
						position).getBgColor()));
			}

		} catch (Exception e) {
		}

		try {

			// A null or empty name falls to the else branch with "[No Name]" and a "+" badge, so
			// an unnamed entry at 10 or 30 renders as a plain row.
			if (SMUtility.contactList.get(position).getName() != null
					&& SMUtility.contactList.get(position).getName().length() > 0) {
				// Positions 10 and 30 always render as ad rows when the name is non-empty. Only the
				// image shows; both texts and the badge are hidden.
				if (position == 10 || position == 30) {
					
					// Without a downloaded bitmap the row uses the bundled ownadd drawable, set as
					// the background rather than the image.
					if(SMUtility.contactList.get(position).addImg == null){
						h.imageview.setBackgroundResource(R.drawable.ownadd);
					}else{
						h.imageview.setImageBitmap(SMUtility.contactList.get(position).addImg);
						
					}
					h.imageview.setVisibility(View.VISIBLE);
					h.tv1.setVisibility(View.INVISIBLE);
					h.tv2.setVisibility(View.INVISIBLE);
					h.titalText.setVisibility(View.INVISIBLE);
				
				} else {
					h.tv1.setText(SMUtility.contactList.get(position).getName());
					// The badge is the uppercased first character, e.g. "anna" gives "A".
					String s = String.valueOf(
							SMUtility.contactList.get(position).getName()
									.charAt(0)).toUpperCase();
					h.titalText.setText(s);
				}
			} else {

				h.tv1.setText("[No Name]");
				h.titalText.setText("+");

			}
			// Runs for every branch; on ad rows the number is set but tv2 is already hidden.
			h.tv2.setText(SMUtility.contactList.get(position).getNumber());

			// The listener captures only the position and reads the entry again when clicked, so
			// it acts on whatever sits at that index by then.
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = SMUtility.contactList.get(position)
							.getName();
					// Only a null name takes this path; an empty name reaches the last branch
					// below and is sent as an empty NAME extra.
					if (name == null) {
						Intent intent = new Intent(context,
								DetailsContact.class);
						intent.putExtra("NAME", "[No Name]");
						intent.putExtra("NUMBER", SMUtility.contactList.get(
								position).getNumber());
						context.startActivity(intent);
						return;
					}

					// Ad placeholders open the banner link; with an empty ClickUrl the click does
					// nothing.
					if (name.equalsIgnoreCase("TabishAdvertise")) {

						if (BannerAdvertisment.ClickUrl.length() > 0) { // if
																		// found
																		// link
																		// then
																		// it's
																		// execute
																		// with
																		// webView

							Intent adIntent = new Intent(context,
									WebViewActivity.class);
							adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							adIntent.putExtra("urlToOpen",
									BannerAdvertisment.ClickUrl);
							context.startActivity(adIntent);
						}
					} else {

						Intent intent = new Intent(context,
								DetailsContact.class);
						intent.putExtra("NAME", SMUtility.contactList.get(
								position).getName());
						intent.putExtra("NUMBER", SMUtility.contactList.get(
								position).getNumber());
						context.startActivity(intent);
					}
				}
			});
			rowView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {

					// Returning false leaves the long press unconsumed, so nothing happens on a
					// long press.
					return false;
				}

			});

		} catch (Exception e) {
		}
		// If binding throws, the row is still returned, possibly without its texts or click
		// listener.
		return rowView;
	}

	/**
	 * Shows a non-cancelable Yes/No dialog. Yes deletes the contact whose id is at position in
	 * SMUtility.contactList and sets a new ContactLIstAdapter on MoviesFragment.lv so the list is
	 * rebuilt. No only closes the dialog.
	 */
	private void confirmDelete(final int position) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setMessage("Do you want to delete this number?")
				.setCancelable(false).setPositiveButton("Yes", new 
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						DBAdapter.deletecontact(SMUtility.contactList.get(position).getContactId());
						MoviesFragment.lv.setAdapter(new ContactLIstAdapter(
								MainActivity.mainActivity));
					}
				}).setNegativeButton("No", new 
						DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Holds one row's views; it is built per row and not stored as the view's tag.
	 */
	public class Holder {
		TextView tv1;
		TextView tv2;
		TextView titalText;
		ImageView imageview;

	}
}

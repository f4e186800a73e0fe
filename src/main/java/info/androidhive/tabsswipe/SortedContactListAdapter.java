/*
 * Backs the full contact list in the sortedlist view, reading SMUtility.contactList for both
 * display and search. getView builds each row with the contact's name, an initial on a coloured
 * badge and the number, and a tap places a call to that number. The filter keeps contacts whose
 * number contains the query text and copies them into new Contact objects. publishResults makes
 * those copies the displayed list and switches between the list and the add_contacts_top layout.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;

import java.util.ArrayList;
import java.util.List;

public class SortedContactListAdapter extends BaseAdapter implements Filterable {
	/**
	 * Both start as the same list object; filtering replaces only FilteredcontactList, so later
	 * searches still run over every contact.
	 */
	public List<Contact> FilteredcontactList = null, orignalcontactList = null;
	Activity context;
	private LayoutInflater inflater = null;
	private LayoutInflater mInflater;
	private ItemFilter mFilter = new ItemFilter();

	public class Holder {
		TextView tv;
		ImageView img;
		TextView titalText;
		TextView titalText2;
	}

	public SortedContactListAdapter(Activity mainActivity) {
		// Display and search share one list until the first filter result arrives.
		FilteredcontactList = SMUtility.contactList;
		orignalcontactList = SMUtility.contactList;

		context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return FilteredcontactList.size();
	}

	@Override
	public Object getItem(int position) {
		return FilteredcontactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		final View rowView;
		// A new row is inflated on every call; convertView is ignored.
		rowView = inflater.inflate(R.layout.contact_list, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.titalText = (TextView) rowView.findViewById(R.id.TextView01);
		holder.titalText2 = (TextView) rowView.findViewById(R.id.textView2);

		// The badge background is cast to GradientDrawable; if the view has no background, the
		// badge keeps its default look.
		GradientDrawable bgShape = (GradientDrawable) holder.titalText
				.getBackground();
		if (bgShape != null) {
			try {
				// The shown contact's own colour.
				bgShape.setColor(Color.parseColor(""
						+ FilteredcontactList.get(position).getBgColor()));
			} catch (Exception e) {

			}

		}

		// A null or empty name shows "No Name" and a "+" badge; otherwise the badge shows the
		// upper-cased first character, e.g. "bob" gives "B".
		if (FilteredcontactList.get(position).getName() == null
				|| FilteredcontactList.get(position).getName().length() == 0) {
			holder.tv.setText("No Name");
			holder.titalText.setText("+");
		} else {
			holder.tv.setText(FilteredcontactList.get(position).getName());
			String firstLetter = String.valueOf(
					FilteredcontactList.get(position).getName().charAt(0))
					.toUpperCase();
			holder.titalText.setText(firstLetter);

		}

		holder.titalText2.setText(FilteredcontactList.get(position)
				.getNumber());
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials at once with ACTION_CALL, which needs the CALL_PHONE permission; the
				// number is used as stored, spaces included.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ FilteredcontactList.get(position).getNumber()));
				context.startActivity(intent);

			}
		});
		return rowView;

	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			String filterString = constraint.toString();

			FilterResults results = new FilterResults();

			List<Contact> nlist = new ArrayList<Contact>();

			for (int i = 0; i < orignalcontactList.size(); i++) {
				String filterableString1;
				String filterableString2;
				filterableString1 = orignalcontactList.get(i).getNumber();
				filterableString2 = orignalcontactList.get(i).getName();
				if (filterableString1 != null) {
					// Matching is a plain substring test with no space stripping, so a stored "98
					// 76" does not match "9876" but does match "8 7".
					if (filterableString1.contains(filterString)) {

						Contact c = new Contact();
						c.setNumber(filterableString1);

						c.setName(filterableString2);
						c.setBgColor(orignalcontactList.get(i).getBgColor());
						nlist.add(c);
					}
				}

			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// results.values is the ArrayList built in performFiltering, which is what the cast
			// expects.
			FilteredcontactList = (List<Contact>) results.values;
			// An empty result hides the list and shows add_contacts_top; any other shows the list.
			if(FilteredcontactList.size()==0)
			{
				LinearLayout layot=(LinearLayout)context.findViewById(R.id.add_contacts_top);
				layot.setVisibility(View.VISIBLE);
                ListView liView=(ListView)context.findViewById(R.id.sortedlist);
				liView.setVisibility(View.GONE);
			} else {
				context.findViewById(R.id.add_contacts_top).setVisibility(View.GONE);
				context.findViewById(R.id.sortedlist).setVisibility(View.VISIBLE);
			}
			// Redraws the rows from the new FilteredcontactList.
			notifyDataSetChanged();
		}
	}

}

/*
 * Backs a search-result list of contacts. getView inflates one row per contact showing the name,
 * an initial on a coloured badge and the number, and a tap dials that number. The adapter displays
 * the list it is given, but its filter always searches SMUtility.contactList and copies matching
 * contacts into a new list. publishResults then puts a fresh adapter over that list on the
 * activity's ListView. When nothing matched, it hides the list and shows the contacts_top layout
 * instead.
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
import android.widget.Toast;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.Contact;
import info.androidhive.tabsswipe.util.SMUtility;

import java.util.ArrayList;
import java.util.List;

public class SearchContactListAdapter extends BaseAdapter implements Filterable {
	/**
	 * FilteredcontactList is what the rows show; orignalcontactList is the full list that
	 * filtering searches.
	 */
	public List<Contact> FilteredcontactList = null, orignalcontactList = null;
	Activity context;
	private LayoutInflater inflater = null;
	private ItemFilter mFilter = new ItemFilter();

	/**
	 * Holds the four row views; getView builds a new holder for each row.
	 */
	public class Holder {

		TextView tv;
		ImageView img;
		TextView titalText;
		TextView titalText2;

	}

	public SearchContactListAdapter(Activity mainActivity, List<Contact> contactList) {
		// The list passed in is displayed as given, while the search source is taken from
		// SMUtility.contactList whatever was passed.
		FilteredcontactList = contactList;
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
		// A new row is inflated on every call; convertView is not reused.
		Holder holder = new Holder();
		final View rowView;
		rowView = inflater.inflate(R.layout.contact_list, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.titalText = (TextView) rowView.findViewById(R.id.TextView01);
		holder.titalText2 = (TextView) rowView.findViewById(R.id.textView2);

		GradientDrawable bgShape = (GradientDrawable) holder.titalText
				.getBackground();
		if (bgShape != null) {
			try {
				// The shown contact's own colour. If parsing throws, the drawable keeps its
				// current colour.
				bgShape.setColor(Color.parseColor(""
						+ FilteredcontactList.get(position).getBgColor()));
			} catch (Exception e) {

			}

		}

		// A null or empty name shows "No Name" with a "+" badge; otherwise the badge shows the
		// name's first character in upper case, e.g. "alice" gives "A".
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

		holder.titalText2
				.setText(FilteredcontactList.get(position).getNumber());
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String num = FilteredcontactList.get(position).getNumber();
				// A missing or empty number shows a toast instead of dialling. ACTION_CALL needs
				// the CALL_PHONE permission.
				if (num != null && !num.equalsIgnoreCase("")) {
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:"
									+ FilteredcontactList.get(position)
											.getNumber()));
					context.startActivity(intent);
				} else {
					Toast.makeText(context, "Number does not exist", Toast.LENGTH_SHORT).show();
				}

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

			// Each contact of the full list is tested, and matches are copied into new Contact
			// objects, leaving the originals untouched.
			for (int i = 0; i < orignalcontactList.size(); i++) {
				String filterableString1;
				String filterableString2;
				
				// a leading digit searches by number, anything else by name
				 if(Character.isDigit(filterString.charAt(0))){
					filterableString1 = orignalcontactList.get(i).getNumber();
					filterableString2 = orignalcontactList.get(i).getName();
					if (filterableString1 != null) {
						// Spaces are removed before matching, so a stored "98 76" matches the
						// query "987", and the copy keeps the stripped number.
						filterableString1 = filterableString1.replace(" ","");
						if (filterableString1.contains(filterString)) {
						
						
						Contact c = new Contact();
						c.setNumber(filterableString1);
						c.setName(filterableString2);
						c.setBgColor(orignalcontactList.get(i).getBgColor());
						nlist.add(c);
					}
				}
				} else {
				
				filterableString1 = orignalcontactList.get(i).getNumber();
				filterableString2 = orignalcontactList.get(i).getName();
				if (filterableString2 != null) {
					// Name matching ignores case: the query "ann" matches "Joanne".
					if (filterableString2.toLowerCase().contains(
							filterString.toLowerCase())) {

						Contact c = new Contact();
						c.setNumber(filterableString1);
						c.setName(filterableString2);
						c.setBgColor(orignalcontactList.get(i).getBgColor());
						nlist.add(c);
					}
				}
				}
			}

			// count mirrors the list size for the Filter framework.
			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// publishResults runs on the UI thread. An empty result hides the list and shows
			// contacts_top; any other shows the list.
			FilteredcontactList = (List<Contact>) results.values;
			
			ListView liView=(ListView)context.findViewById(R.id.sortedlist);
			if(FilteredcontactList.size()==0)
			{
				
				liView.setVisibility(View.GONE);
				LinearLayout layot = (LinearLayout) context
						.findViewById(R.id.contacts_top);
				layot.setVisibility(View.VISIBLE);
			} else {
				liView.setVisibility(View.VISIBLE);
				context.findViewById(R.id.contacts_top).setVisibility(View.GONE);
			}
			// Rather than refreshing this adapter, a new adapter over the results is set on the
			// list view; its own search source is still SMUtility.contactList.
			SearchContactListAdapter adaptr=new SearchContactListAdapter(context, FilteredcontactList);
			liView.setAdapter(adaptr);

			// This adapter's FilteredcontactList was also replaced above, so it is notified as
			// well.
			notifyDataSetChanged();
		}
	}

}

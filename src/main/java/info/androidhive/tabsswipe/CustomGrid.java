/*
 * Grid adapter over a list of Contact that reuses cells. The first inflation stores a RecordHolder
 * in the view's tag, and later calls read it back instead of looking the views up again. Each cell
 * takes its background from the contact's color string. It shows either the uppercased initial and
 * the name, or a "+" and the number. getCount and named cells print debug lines to standard
 * output.
 */
package info.androidhive.tabsswipe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensiblesecurity.contactldialer.R;

import info.androidhive.tabsswipe.model.Contact;

import java.util.List;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private final List<Contact> _list;

    public CustomGrid(Context c,List<Contact> _list ) {
        mContext = c;
        this._list=_list;
        
       
     
    }

    @Override
    public int getCount() {
     // Prints the size each time the count is asked for.
     System.out.println("POSSITION getCount "+_list.size());
        return _list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Contact itself, unlike the position-only items of the list adapters.
        return _list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
  
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final RecordHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent without attaching keeps the cell's layout parameters; the
            // holder is then cached in the tag for reuse.
            view = inflater.inflate(R.layout.grid_single, parent, false);
            holder = new RecordHolder();
            holder.textView = (TextView) view.findViewById(R.id.grid_text1);
            holder.name = (TextView) view.findViewById(R.id.grid_text2);
            holder.reLayout = (RelativeLayout)view.findViewById(R.id.cell);
            view.setTag(holder);
            
        } else{
        
      holder = (RecordHolder) convertView.getTag();
        }
        Contact	p = _list.get(position); 
       
        // The contact's color must be a string Color.parseColor accepts, since nothing here
        // catches a bad value.
        holder.reLayout.setBackgroundColor(Color.parseColor(p.getBgColor()));
        // A cell without a name shows a "+" badge and the number, so a reused cell shows no old text.
        if(p.getName() != null && p.getName().length() > 0){
        holder.textView.setText(String.valueOf(p.getName().charAt(0)).toUpperCase());
		System.out.println("POSSITION "+position+"  s="+p.getName());
		
		holder.name.setText(p.getName());
		
        } else {
        holder.textView.setText("+");
        holder.name.setText(p.getNumber());
        }
        
        return view;
    }
  
    static class RecordHolder {
        TextView textView;        
        TextView name;
        RelativeLayout reLayout;
      }
}

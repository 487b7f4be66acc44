/*
 * Binds a list of NE_HL entries to recycled item_hl1 rows, caching the icon and name views in a
 * ViewHolder tag so each bind skips findViewById. The list is held, not copied, so callers must
 * call notifyDataSetChanged after changing it.
 */
package com.next.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.bean.NE_HL;
import com.next.collagelib.R;

import java.util.List;

/**
 * Rows of the editor's function menu: the entry's icon and, except for section headers (type 9),
 * its name. Entries that are still locked are shown dimmed.
 */
public class NE_Adapter_HL1 extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NE_HL> listHL;

	class ViewHolder {
		ImageView icon;
		TextView name;
	}

	public NE_Adapter_HL1(Activity activity, List<NE_HL> listHL) {
		this.mInflater = LayoutInflater.from(activity);
		this.listHL = listHL;
	}

	@Override
	public int getCount() {
		return listHL.size();
	}

	@Override
	public Object getItem(int position) {
		return listHL.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hl1, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NE_HL hl = listHL.get(position);
		holder.icon.setImageResource(hl.getIcon());
		// Both branches set visibility, since a recycled row may come from the other kind.
		if (hl.getType() == 9) {
			holder.name.setVisibility(View.GONE);
		} else {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(hl.getName());
		}
		// Set on every bind for the same reason: 0.4 for inactive entries, full opacity otherwise.
		convertView.setAlpha(hl.isActive() ? 1f : 0.4f);
		return convertView;
	}
}

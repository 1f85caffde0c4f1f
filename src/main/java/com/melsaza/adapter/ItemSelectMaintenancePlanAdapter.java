/*
 * A ListView adapter over a list of maintenance types that recomputes a row's total price each
 * time the row's unit price text changes. Rows are inflated from item_select_maintenance_plan.
 * Each row keeps a ViewHolder in its tag, and the holder also holds the row's current watcher.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsaza.R;
import com.melsaza.bean.SelectMaintenancePlanBean;

import java.text.DecimalFormat;
import java.util.List;

public class ItemSelectMaintenancePlanAdapter extends BaseAdapter {

	private int selectedEditTextPosition = -1;
	private List<SelectMaintenancePlanBean.MaintenanceType> listBean;
	private Context context;

	public ItemSelectMaintenancePlanAdapter(Context context, List<SelectMaintenancePlanBean.MaintenanceType> listBean) {
		this.listBean = listBean;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows zero rows.
		return listBean == null ? 0 : listBean.size();
	}

	@Override
	public Object getItem(int position) {
		return listBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A view is inflated only when there is none to recycle. Otherwise the holder is taken
		// from the recycled view's tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_select_maintenance_plan, null);
			viewHolder = new ViewHolder();
			viewHolder.etUnitPrice = (TextView) convertView.findViewById(R.id.etUnitPrice);
			viewHolder.etNumber = (TextView) convertView.findViewById(R.id.etNumber);
			viewHolder.tvPartners = (TextView) convertView.findViewById(R.id.tvPartners);
			viewHolder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
			viewHolder.etUnitPrice.setTag(position);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder holder = viewHolder;

		// 单价变化时重新计算总价：单价 * 数量 + 配件费
		if (holder.watcher != null) {
			// The old watcher is removed before the new one is added, so a recycled view does not
			// run several watchers, some bound to earlier rows, on one edit.
			holder.etUnitPrice.removeTextChangedListener(holder.watcher);
		}
		holder.watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String unitPrice = holder.etUnitPrice.getText().toString().trim();
				String number = holder.etNumber.getText().toString().trim();
				String partners = holder.tvPartners.getText().toString().trim();
				// All three fields must be non-empty, or the total is shown as 0.00.
				if(!TextUtils.isEmpty(unitPrice)&&!TextUtils.isEmpty(number)&&!TextUtils.isEmpty(partners)){
					float totalMoney;
					try {
						// For example, a unit price of 12.5, a number of 2 and a partners value of
						// 3 give 12.5*2+3 = 28, which the ##0.00 pattern shows as 28.00. Any text
						// that does not parse as a float shows 0.00 instead.
						totalMoney =Float.valueOf(unitPrice)*Float.valueOf(number)+Float.valueOf(partners);
					} catch (NumberFormatException e) {
						holder.tvTotalPrice.setText("0.00");
						return;
					}
					DecimalFormat fnum = new DecimalFormat("##0.00");
					holder.tvTotalPrice.setText(fnum.format(totalMoney));
				}else {
					holder.tvTotalPrice.setText("0.00");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		viewHolder.etUnitPrice.addTextChangedListener(holder.watcher);

		return convertView;
	}

	class ViewHolder {
		TextView etUnitPrice;
		TextView etNumber;
		TextView tvPartners;
		TextView tvTotalPrice;
		TextWatcher watcher;
	}


}

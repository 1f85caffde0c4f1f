/*
 * Shows a fixed two-level list for a vehicle evaluation report: ten group names, each opening to
 * the same six child names, all held in the public arrays groupString and childString. The count
 * and item methods index these arrays directly. The two view methods inflate a row once, keep its
 * TextView in a holder stored as the tag, and refill the text when the row is reused.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melsaza.R;

public class VehicleEvaluationReportAdapter extends BaseExpandableListAdapter {

    public String[] groupString = {"润滑油类", "冷却系统", "电器", "减震悬挂", "方向转动", "制动系统", "传动系", "整车外观", "润滑系列", "离合器操纵机构"};
    /**
     * childString must have one row for each entry of groupString, since getChildrenCount indexes
     * it with a group position.
     */
    public String[][] childString = {{"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"},
            {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"}, {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"},
            {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"}, {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"},
            {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"}, {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"},
            {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"}, {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"},
            {"发动机油", "变速箱油", "轮减油", "离合器油", "差速器油", "方向助力油"}};
    private Context context;

    public VehicleEvaluationReportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupString.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be in 0..9; a larger value throws ArrayIndexOutOfBoundsException.
        return childString[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childString[groupPosition][childPosition];
    }

    /**
     * Ids are plain positions, and child ids restart at 0 in each group; for example, the first
     * child of every group has id 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no row to reuse, so the new row's TextView is looked
        // up once and kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_vehicle_evaluation_report, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Empty names are written as empty text so a reused row never keeps an older label.
        if (!TextUtils.isEmpty(groupString[groupPosition])) {
            groupViewHolder.tvName.setText(groupString[groupPosition]);
        } else {
            groupViewHolder.tvName.setText("");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_child_vehicle_evaluation_report, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Uses the same reuse rule as the group rows, with the child layout and holder.
        if (!TextUtils.isEmpty(childString[groupPosition][childPosition])) {
            childViewHolder.tvName.setText(childString[groupPosition][childPosition]);
        } else {
            childViewHolder.tvName.setText("");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        public TextView tvName;
    }

    class ChildViewHolder {
        TextView tvName;
    }
}

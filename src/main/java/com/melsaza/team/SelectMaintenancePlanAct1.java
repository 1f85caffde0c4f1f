/*
 * Displays a work order's maintenance options in groups, lets the user pick options and edit each
 * one's unit price, quantity and work-hour cost, keeps running totals, and on submit checks the
 * picks and passes them on to BringAccessoriesActivity. The option list is read from the launch
 * intent into projectOptionsBeanList. That one list is shared by the adapter, which draws it and
 * writes user edits and selection flags back into its beans, and by selectDate and getSelectList,
 * which read those flags. Each edit or toggle in a row calls selectDate, so the summary views
 * always match the beans. A create-order request method reports its outcome through a progress
 * indicator, toasts and navigation.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.CarBindBean;
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.Check;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogPriceHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//按套餐选择故障列表
public class SelectMaintenancePlanAct1 extends BaseActivity {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * These four summary views are written only by selectDate, which runs after a row is toggled
     * or one of its values is confirmed; their layout values stand until that first call.
     */
    @BindView(R.id.tvSelectNumberPlan)
    TextView tvSelectNumberPlan;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvSelectPlanPrice)
    TextView tvSelectPlanPrice;
    @BindView(R.id.tvPartners)
    TextView tvPartners;
    /**
     * Tapping it runs clickEnter; the request error callback also sets it enabled again and puts
     * back its green background.
     */
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;


    /**
     * Read from the intent in onCreate and used only to fill projectOptionsBeanList.
     */
    private OrderMaintainProjectBean orderMaintainProjectBean;
    /**
     * Group-level data for the list: each bean is one group, and its getOption() list gives that
     * group's child rows. Selection flags and edited values live in these beans, not in the views.
     */
    List<OrderMaintainProjectBean.ProjectOptionsBean> projectOptionsBeanList = new ArrayList<>();
    SelectMaintenancePlan1Adapter selectMaintenancePlan1Adapter;

    /**
     * Not read here; handed on unchanged to BringAccessoriesActivity on submit.
     */
    private CreateOrderBean createOrderBean;
    /**
     * Taken from the CREATE_TYPE extra and forwarded unchanged on submit.
     */
    private String flagCreateType;

    //接口传入参数
    public static final String ORDER_MAINTAIN_PROJECT_BEAN = "orderMaintainProjectBean";
    public static final String CREATE_ORDER_BEAN = "createOrderBean";
    public static final String CREATE_TYPE = "create_type";


    /**
     * Puts the two beans and the type string under the key constants below; onCreate reads the
     * beans back with getParcelableExtra and the type with getStringExtra, so the keys and types
     * on both sides must match.
     */
    public static void actionStart(Context context, OrderMaintainProjectBean orderMaintainProjectBean, CreateOrderBean createOrderBean, String createType) {
        Intent intent = new Intent(context, SelectMaintenancePlanAct1.class);
        intent.putExtra(ORDER_MAINTAIN_PROJECT_BEAN, orderMaintainProjectBean);
        intent.putExtra(CREATE_ORDER_BEAN, createOrderBean);
        intent.putExtra(CREATE_TYPE, createType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_maintenance_plan1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_select_maintenance_plan));

        Intent intent = getIntent();
        // getList dereferences this bean straight away, so the screen relies on actionStart having
        // supplied it.
        orderMaintainProjectBean = intent.getParcelableExtra(ORDER_MAINTAIN_PROJECT_BEAN);
        createOrderBean = intent.getParcelableExtra(CREATE_ORDER_BEAN);
        flagCreateType = intent.getStringExtra(CREATE_TYPE);
        // The list has to be filled before the adapter is attached, because getGroupCount reads
        // its size and the expand loop below depends on that count.
        projectOptionsBeanList.addAll(getList(orderMaintainProjectBean));

        selectMaintenancePlan1Adapter = new SelectMaintenancePlan1Adapter();
        // Passing null removes the default expand/collapse arrow; with group clicks consumed
        // below, groups stay open with no control to close them.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(selectMaintenancePlan1Adapter);
        // Expands every group once at start-up so each option row is visible without tapping its
        // header.
        for (int i = 0; i < selectMaintenancePlan1Adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //消费父条目的点击事件，父节点点击不展开/收起
                return true;
            }
        });
    }

    //集合内容
    private List<OrderMaintainProjectBean.ProjectOptionsBean> getList(OrderMaintainProjectBean orderMaintainProjectBean) {
        // Returns a new list holding every project option, or an empty list when the options are
        // null or empty, so the adapter then shows no groups.
        List<OrderMaintainProjectBean.ProjectOptionsBean> list = new ArrayList<>();
        if (orderMaintainProjectBean.getData().getProject_options() != null && orderMaintainProjectBean.getData().getProject_options().size() > 0) {
            list.addAll(orderMaintainProjectBean.getData().getProject_options());
        }
        return list;
    }


    /**
     * Handles the submit button: it collects the selected options, checks them, and either shows a
     * toast or moves on to BringAccessoriesActivity.
     */
    @OnClick({R.id.tvSubmit})
    public void clickEnter(View view) {
        switch (view.getId()) {
            //提交
            case R.id.tvSubmit:
                // Selected options in group order, then child order, gathered straight from the
                // beans' selection flags.
                List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list = getSelectList(projectOptionsBeanList);
                if (list.size() > 0) {
                    // For each option in turn, the ascription check comes before the price check;
                    // the first failing option gets a toast and stops the submit, so the later
                    // ones are not checked. Quantity and work-hour cost are not checked here.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getPart_ascription())) {
                            MyToastUtils.showShortToast(this, getResources().getString(R.string.select_part_no_attribution));
                            return;
                        }
                        if (TextUtils.isEmpty(list.get(i).getUnit_price())) {
                            MyToastUtils.showShortToast(this, getResources().getString(R.string.select_part_no_price));
                            return;
                        }
                    }

                    // The selected option beans themselves go forward, together with the order
                    // bean and type passed through from the launch intent.
                    BringAccessoriesActivity.actionStart(this, createOrderBean, flagCreateType, list, "", "2");
                } else {
                    // Nothing selected: only a toast, no navigation.
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.please_select_part));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 计算
     */
    public void selectDate(List<OrderMaintainProjectBean.ProjectOptionsBean> list) {
        // Recomputes the four summary views from the selection flags and values in the beans;
        // every adapter edit or toggle calls it with the shared list.
        List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getOption().size(); j++) {
                if (list.get(i).getOption().get(j).isSelect()) {
                    list1.add(list.get(i).getOption().get(j));
                }
            }
        }
        // With no selection all four views show a bare "0", unlike the "%.2f" form used when at
        // least one option is selected.
        if (list1.size() == 0) {
            tvSelectNumberPlan.setText("0");
            tvPayMoney.setText("0");
            tvSelectPlanPrice.setText("0");
            tvPartners.setText("0");

        } else {
            // payStation adds unit price times quantity for ascription "2" options only;
            // totalPartners adds work-hour cost for every valid option. Example: A (price 10, qty
            // 2, hours 5, "2") and B (price 8, qty 1, hours 3, "1") give payStation 20,
            // totalPartners 8 and payTotal 28, shown as "2", "20.00", "28.00", "8.00".
            float payStation = 0.0f;
            float totalPartners = 0.0f;
            for (int i = 0; i < list1.size(); i++) {
                String unitPrice = list1.get(i).getUnit_price();
                String number = list1.get(i).getNumber();
                String partners = list1.get(i).getWork_hour_cost();
                // If any one of the three fields is empty or does not parse as a float, the option
                // is left out entirely, including its work-hour cost, but it still counts in the
                // number selected.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners)
                        && Check.isNumber(number) && Check.isNumber(unitPrice) && Check.isNumber(partners)) {
                    // Work-hour cost is counted whatever the ascription.
                    float totalPrice = Float.valueOf(partners);
                    totalPartners += totalPrice;
                    //只有自买的作待付款
                    if ("2".equals(list1.get(i).getPart_ascription())) {
                        // Quantity may be fractional, since it is parsed as a float.
                        float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number);
                        payStation += totalMoney;
                    }
                }
            }
            //支付的金额总数
            float payTotal = payStation + totalPartners;
            // The count comes from the size of the full selection, so it includes options the loop
            // above skipped.
            tvSelectNumberPlan.setText("" + list1.size());
            tvPayMoney.setText(String.format("%.2f", payStation));
            tvSelectPlanPrice.setText(String.format("%.2f", payTotal));
            tvPartners.setText(String.format("%.2f", totalPartners));
        }
    }

    /**
     * Same collection loop as at the start of selectDate, but it returns the picked option beans
     * instead of totalling them.
     */
    private List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> getSelectList(List<OrderMaintainProjectBean.ProjectOptionsBean> list) {
        List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getOption().size(); j++) {
                if (list.get(i).getOption().get(j).isSelect()) {
                    list1.add(list.get(i).getOption().get(j));
                }
            }
        }
        return list1;
    }

    /**
     * 创建配件维修订单（选择故障生成订单）
     */
    public void getCreateMaintainProjectOrder(CreateOrderBean createOrderBean, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list, String create) {
        // Shows the progress indicator; each of the three callbacks dismisses it first.
        showProgress("");
        // The result is delivered through one of three callbacks: error, success or expired token.
        TeamManager.getTeamManager().getCreateMaintainProjectOrder(createOrderBean, list, create, new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // An empty error message closes the progress indicator without a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(SelectMaintenancePlanAct1.this, errorMsg);
                }
                // Puts the submit button back to its active look so the user can try again.
                tvSubmit.setEnabled(true);
                tvSubmit.setBackgroundResource(R.drawable.bg_green_5);
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                dismissProgress();
                // On success, toasts and then opens SubmittedSuccessfullyAct with "1".
                MyToastUtils.showShortToast(SelectMaintenancePlanAct1.this, getResources().getString(R.string.create_order_success));
                //提交订单成功后，跳转成功界面
                SubmittedSuccessfullyAct.actionStart(SelectMaintenancePlanAct1.this, "1");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // An expired token shows a prompt whose confirm button goes to the login screen
                // through IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SelectMaintenancePlanAct1.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }


    /**
     * Inner class that reads and writes the outer projectOptionsBeanList directly. Groups are
     * project options and children are their getOption() entries. Child views bind the bean values
     * and also set up their own edit and toggle listeners.
     */
    public class SelectMaintenancePlan1Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return projectOptionsBeanList.size();
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes every group's getOption() is non-null; the adapter, selectDate and
            // getSelectList all call size() on it.
            return projectOptionsBeanList.get(groupPosition).getOption().size();
        }


        @Override
        public Object getGroup(int groupPosition) {
            return projectOptionsBeanList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return projectOptionsBeanList.get(groupPosition).getOption().get(childPosition);
        }


        /**
         * Ids are plain positions, and child ids repeat across groups; hasStableIds returning
         * false tells the list not to rely on them.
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
            return false;
        }


        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Holder pattern: a new row is inflated and its holder stored in the view tag, while a
            // recycled row takes its holder back from the tag.
            final SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.GroupViewHolder groupViewHolder;
            if (convertView == null) {
                convertView = View.inflate(SelectMaintenancePlanAct1.this, R.layout.item_group_select_maintenance, null);
                groupViewHolder = new SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.GroupViewHolder();
                groupViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.GroupViewHolder) convertView.getTag();
            }
            // The text is always set, even to empty, so a recycled header never keeps an old
            // group's name.
            if (!TextUtils.isEmpty(projectOptionsBeanList.get(groupPosition).getName())) {
                groupViewHolder.tvName.setText(projectOptionsBeanList.get(groupPosition).getName());
            } else {
                groupViewHolder.tvName.setText("");
            }
            return convertView;
        }


        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.ChildViewHolder childViewHolder;
            // Child rows are recycled the same way as group headers. Every field and listener
            // below is reset on each bind so a reused view shows, and edits, the option now at
            // this position.
            if (convertView == null) {
                convertView = View.inflate(SelectMaintenancePlanAct1.this, R.layout.item_select_maintenance_plan, null);
                childViewHolder = new SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.ChildViewHolder();
                childViewHolder.tvMaintenanceName = (TextView) convertView.findViewById(R.id.tvMaintenanceName);
                childViewHolder.etUnitPrice = (TextView) convertView.findViewById(R.id.etUnitPrice);
                childViewHolder.etNumber = (TextView) convertView.findViewById(R.id.etNumber);
                childViewHolder.tvPartners = (TextView) convertView.findViewById(R.id.tvPartners);
                childViewHolder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
                childViewHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
                childViewHolder.tvAttribution = (TextView) convertView.findViewById(R.id.tvAttribution);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.ChildViewHolder) convertView.getTag();
            }
            // Empty values show "0" for price and hours and "0.00" for quantity. This is display
            // only: the bean keeps its empty value, so submit can still reject an empty unit
            // price.
            if (!TextUtils.isEmpty(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price())) {
                childViewHolder.etUnitPrice.setText(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price());
            } else {
                childViewHolder.etUnitPrice.setText("0");
            }
            if (!TextUtils.isEmpty(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost())) {
                childViewHolder.tvPartners.setText(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost());
            } else {
                childViewHolder.tvPartners.setText("0");
            }
            if (!TextUtils.isEmpty(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPartsName())) {
                childViewHolder.tvMaintenanceName.setText(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPartsName());
            } else {
                childViewHolder.tvMaintenanceName.setText("");
            }
            if (!TextUtils.isEmpty(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber())) {
                childViewHolder.etNumber.setText(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber());
            } else {
                childViewHolder.etNumber.setText("0.00");
            }
            // Raw bean values; the row total needs all three present and numeric, for example
            // price 12.5, quantity 2 and hours 30 give 12.5*2+30 = "55.00", and anything missing
            // shows "0.00".
            final String unitPrice = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price();
            final String partners = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost();
            final String number = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber();
            if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                    && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                // "##0.00" always keeps two decimals and at least one integer digit, so 0.5 prints
                // as "0.50".
                DecimalFormat fnum = new DecimalFormat("##0.00");
                childViewHolder.tvTotalPrice.setText(fnum.format(totalMoney));
            } else {
                childViewHolder.tvTotalPrice.setText("0.00");
            }
            // A selected row gets a tinted background by ascription, colour color_fad9fb with the
            // service label for "2" and color_b3e1c9 with the team label for "1"; an unselected
            // row is white but still shows its label.
            if (projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).isSelect()) {
                //2.自买，未设置归属时按2处理
                if ("2".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                    childViewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.color_fad9fb));
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.service));
                } else if ("1".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                    childViewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.color_b3e1c9));
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.team));
                } else {
                    childViewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.color_fad9fb));
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.service));
                    // A row with no recognised ascription is shown as "2" and the bean is changed
                    // to "2", so after a row is drawn the submit check on ascription finds a
                    // value.
                    projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setPart_ascription("2");
                }
            } else {
                childViewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.white));
                if ("2".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.service));
                } else if ("1".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.team));
                } else {
                    childViewHolder.tvAttribution.setText(getResources().getString(R.string.service));
                    // Same default as in the selected branch, so drawing the row once writes "2"
                    // into the bean whether or not the row is selected.
                    projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setPart_ascription("2");
                }
            }
            // Holder captured for the listeners below, so their callbacks update this bound row's
            // views.
            SelectMaintenancePlanAct1.SelectMaintenancePlan1Adapter.ChildViewHolder holder = childViewHolder;
            childViewHolder.etUnitPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a fresh EditDialogPriceHelper with the title and the current
                    // bean value; the confirm callback does the rest.
                    final EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(SelectMaintenancePlanAct1.this);
                    editDialogPriceHelper.setTitle(getResources().getString(R.string.unit_price));
                    editDialogPriceHelper.setContent(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price());
                    editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            // Empty input only shows a toast and leaves the bean unchanged. Any
                            // non-empty text is stored, even non-numeric text, which then gives a
                            // "0.00" row total and is skipped by selectDate.
                            if (!TextUtils.isEmpty(content)) {
                                holder.etUnitPrice.setText(content);
                                // The bean is updated, not just the view, because totals, submit
                                // and later rebinds all read from the bean.
                                projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setUnit_price(content);
                                String unitPrice = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price();
                                String partners = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost();
                                String number = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber();
                                if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                                        && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                                    float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                                    DecimalFormat fnum = new DecimalFormat("##0.00");
                                    holder.tvTotalPrice.setText(fnum.format(totalMoney));
                                } else {
                                    holder.tvTotalPrice.setText("0.00");
                                }
                                // Refreshes the summary views. It runs whether or not the row is
                                // selected, though only selected rows count.
                                selectDate(projectOptionsBeanList);
                            } else {
                                MyToastUtils.showShortToast(SelectMaintenancePlanAct1.this, getResources().getString(R.string.input_empty_content));
                            }
                        }
                    });
                }
            });

            // Same flow as the unit price editor, but it writes the work-hour cost.
            childViewHolder.tvPartners.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(SelectMaintenancePlanAct1.this);
                    editDialogPriceHelper.setTitle(getResources().getString(R.string.partner));
                    editDialogPriceHelper.setContent(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost());
                    editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            // Same empty-input rule as the unit price editor.
                            if (!TextUtils.isEmpty(content)) {
                                holder.tvPartners.setText(content);
                                projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setWork_hour_cost(content);
                                String unitPrice = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price();
                                String partners = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost();
                                String number = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber();
                                if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                                        && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                                    float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                                    DecimalFormat fnum = new DecimalFormat("##0.00");
                                    holder.tvTotalPrice.setText(fnum.format(totalMoney));
                                } else {
                                    holder.tvTotalPrice.setText("0.00");
                                }
                                selectDate(projectOptionsBeanList);
                            } else {
                                MyToastUtils.showShortToast(SelectMaintenancePlanAct1.this, getResources().getString(R.string.input_empty_content));
                            }
                        }
                    });
                }
            });
            // Same flow for quantity; the stored text is parsed as a float wherever it is used.
            childViewHolder.etNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(SelectMaintenancePlanAct1.this);
                    editDialogPriceHelper.setTitle(getResources().getString(R.string.number));
                    editDialogPriceHelper.setContent(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber());
                    editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            if (!TextUtils.isEmpty(content)) {
                                holder.etNumber.setText(content);
                                // Writing the new quantity changes both this row's total and, if
                                // the row is selected, the paid and total sums.
                                projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setNumber(content);
                                String unitPrice = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getUnit_price();
                                String partners = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getWork_hour_cost();
                                String number = projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getNumber();
                                if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                                        && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                                    float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                                    DecimalFormat fnum = new DecimalFormat("##0.00");
                                    holder.tvTotalPrice.setText(fnum.format(totalMoney));
                                } else {
                                    holder.tvTotalPrice.setText("0.00");
                                }
                                selectDate(projectOptionsBeanList);
                            } else {
                                MyToastUtils.showShortToast(SelectMaintenancePlanAct1.this, getResources().getString(R.string.input_empty_content));
                            }
                        }
                    });
                }
            });
            // Tapping the row container flips the bean's selection flag, recolours the row the
            // same way as the bind code, and then recomputes the totals.
            childViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).setSelect(!projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).isSelect());
                    if (projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).isSelect()) {
                        if ("2".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                            holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_fad9fb));
                            holder.tvAttribution.setText(getResources().getString(R.string.service));
                        } else if ("1".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                            holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_b3e1c9));
                            holder.tvAttribution.setText(getResources().getString(R.string.team));
                        } else {
                            // With an unrecognised ascription this branch uses color_b3e1c9 and a
                            // blank label, unlike the bind code; binding normally sets the bean to
                            // "2" before a row can be tapped.
                            holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_b3e1c9));
                            holder.tvAttribution.setText("");
                        }
                    } else {
                        holder.llContent.setBackgroundColor(getResources().getColor(R.color.white));
                        if ("2".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                            holder.tvAttribution.setText(getResources().getString(R.string.service));
                        } else if ("1".equals(projectOptionsBeanList.get(groupPosition).getOption().get(childPosition).getPart_ascription())) {
                            holder.tvAttribution.setText(getResources().getString(R.string.team));
                        } else {
                            holder.tvAttribution.setText("");
                        }
                    }
                    // Called after every toggle, so the count and sums follow the selection
                    // straight away.
                    selectDate(projectOptionsBeanList);

                }
            });

            return convertView;
        }

        /**
         * Child rows are not selectable in the list itself; taps are handled by the llContent
         * listener set in getChildView.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Cached view of a group header, kept in the header view's tag.
         */
        public class GroupViewHolder {

            public TextView tvName;

        }

        /**
         * Cached views of one option row, kept in the row view's tag and taken from it when the
         * row is recycled.
         */
        class ChildViewHolder {

            TextView tvMaintenanceName, tvAttribution;//配件归属

            TextView etUnitPrice;//单价

            TextView etNumber;//数量

            TextView tvPartners;//工时费

            TextView tvTotalPrice;//合计

            /**
             * Row container that takes the selection background colour and whose tap toggles
             * selection.
             */
            LinearLayout llContent;

        }
    }

}

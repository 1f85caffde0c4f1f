/*
 * Lets the user pick maintenance options for an order, edit their unit price and work-hour cost,
 * choose each part's ownership, and submit the order. onCreate copies the projects from the
 * intent's OrderMaintainProjectBean into projectOptionsBeanList. The outer RecyclerView adapter
 * shows that list one project per row, and each row has a nested list adapter over that project's
 * own option list. Because the nested adapters hold the same option objects, every toggle, edit or
 * ownership choice writes straight into the beans and then calls selectDate to refresh the footer.
 * On submit, getSelectList gathers the selected options, clickEnter validates them, and a confirm
 * listener sends them to TeamManager.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CarBindBean;
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.Check;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.MyListView;
import com.melsaza.widget.dialog.DialogHelper;
import com.melsaza.widget.dialog.IsFirstConfirmedDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectMaintenancePlanAct extends BaseActivity {
    /**
     * Intent extra keys shared by actionStart, which writes them, and onCreate, which reads them
     * back.
     */
    public static final String ORDER_MAINTAIN_PROJECT_BEAN = "orderMaintainProjectBean";
    public static final String CREATE_ORDER_BEAN = "createOrderBean";
    public static final String CREATE_TYPE = "create_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSelectNumberPlan)
    TextView tvSelectNumberPlan;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvSelectPlanPrice)
    TextView tvSelectPlanPrice;
    @BindView(R.id.tvPartners)
    TextView tvPartners;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Order data passed in by actionStart. flagCreateType decides the create argument on submit:
     * "1" sends "1", "2" sends an empty string, and any other value sends no request.
     */
    private OrderMaintainProjectBean orderMaintainProjectBean;
    private CreateOrderBean createOrderBean;
    private String flagCreateType;

    /**
     * Starts this screen with everything it needs. createType should be "1" or "2", since
     * clickEnter sends nothing for any other value.
     */
    public static void actionStart(Context context, OrderMaintainProjectBean orderMaintainProjectBean, CreateOrderBean createOrderBean, String createType) {
        Intent intent = new Intent(context, SelectMaintenancePlanAct.class);
        intent.putExtra(ORDER_MAINTAIN_PROJECT_BEAN, orderMaintainProjectBean);
        intent.putExtra(CREATE_ORDER_BEAN, createOrderBean);
        intent.putExtra(CREATE_TYPE, createType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_maintenance_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, because recyclerView is used a few lines below and must
        // already be bound when it returns.
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_select_maintenance_plan));
        Intent intent = getIntent();
        orderMaintainProjectBean = intent.getParcelableExtra(ORDER_MAINTAIN_PROJECT_BEAN);
        createOrderBean = intent.getParcelableExtra(CREATE_ORDER_BEAN);
        flagCreateType = intent.getStringExtra(CREATE_TYPE);

        // The adapter gets projectOptionsBeanList itself, the same list that selectDate and
        // getSelectList walk, so the rows and the totals read one set of beans.
        projectOptionsBeanList.addAll(getList(orderMaintainProjectBean));
        selectMaintenancePlanAdapter = new SelectMaintenancePlanAdapter(this, projectOptionsBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectMaintenancePlanAdapter);

    }

    /**
     * Projects shown by the outer adapter. Its option beans are the live state that the nested
     * adapters write and that the footer and submit read.
     */
    List<OrderMaintainProjectBean.ProjectOptionsBean> projectOptionsBeanList = new ArrayList<>();

    /**
     * Adds the project objects themselves to a new list, so edits on screen change these same
     * ProjectOptionsBean objects. A null or empty project_options gives an empty list and an empty
     * screen, but the bean and its data must not be null.
     */
    private List<OrderMaintainProjectBean.ProjectOptionsBean> getList(OrderMaintainProjectBean orderMaintainProjectBean) {
        List<OrderMaintainProjectBean.ProjectOptionsBean> list = new ArrayList<>();
        if (orderMaintainProjectBean.getData().getProject_options() != null && orderMaintainProjectBean.getData().getProject_options().size() > 0) {
            list.addAll(orderMaintainProjectBean.getData().getProject_options());
        }
        return list;
    }

    @OnClick(R.id.tvSubmit)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Validation runs over the selected options in list order and stops at the first
                // problem. Ownership is checked before unit price, so an option missing both
                // reports only the ownership message.
                List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list = getSelectList(projectOptionsBeanList);
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getPart_ascription())) {
                            MyToastUtils.showShortToast(SelectMaintenancePlanAct.this, "已选择的配件没有选择配件归属");
                            return;
                        }
                        if (TextUtils.isEmpty(list.get(i).getUnit_price())) {
                            MyToastUtils.showShortToast(SelectMaintenancePlanAct.this, "已选择的配件没有填写配件单价");
                            return;
                        }
                    }

                    // The request is sent only from the confirm callback. Which options belong to
                    // the captured list is fixed at tap time, but its beans still reflect later
                    // edits.
                    DialogHelper dialogHelper = new DialogHelper(this, "submit", "");
                    dialogHelper.setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick() {
                            // For any other flagCreateType, including null, confirming does
                            // nothing.
                            if ("1".equals(flagCreateType)) {
                                getCreateMaintainProjectOrder(createOrderBean, list, "1");
                            } else if ("2".equals(flagCreateType)) {
                                getCreateMaintainProjectOrder(createOrderBean, list, "");
                            }
                        }
                    });

                    break;
                } else {
                    MyToastUtils.showShortToast(SelectMaintenancePlanAct.this, "已选择的配件没有填写配件单价");
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Rebuilds the footer totals from every selected option in all projects, so it is called after
     * any edit, toggle or ownership change. The count includes every selected option, but money
     * only counts options whose number, unit price and work-hour cost are all non-empty. Values
     * that do not parse as a float, such as a partly typed price, are skipped the same way.
     */
    public void selectDate(List<OrderMaintainProjectBean.ProjectOptionsBean> list) {
        List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getOption().size(); j++) {
                if (list.get(i).getOption().get(j).isSelect()) {
                    list1.add(list.get(i).getOption().get(j));
                }
            }
        }
        // With nothing selected, all four views show a bare "0" rather than the two-decimal form
        // used below.
        if (list1.size() == 0) {
            tvSelectNumberPlan.setText("0");
            tvPayMoney.setText("0");
            tvSelectPlanPrice.setText("0");
            tvPartners.setText("0");

        } else {
            float payStation = 0;
            float payTotal = 0;
            float totalPartners = 0;
            for (int i = 0; i < list1.size(); i++) {
                String unitPrice = list1.get(i).getUnit_price();
                String number = list1.get(i).getNumber();
                String partners = list1.get(i).getWork_hour_cost();
                // Work-hour cost is summed for every complete option whatever its ownership, while
                // unit price times number enters payStation only for ownership "2". Example:
                // option A with ownership "2", price 10, number 2, cost 5, and option B with
                // ownership "1", price 8, number 1, cost 3, give payStation 20, totalPartners 8
                // and payTotal 28. These show as 20.00, 28.00 and 8.00, with a count of 2.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners)
                        && Check.isNumber(number) && Check.isNumber(unitPrice) && Check.isNumber(partners)) {
                    totalPartners = totalPartners + Float.valueOf(partners);
                    if ("2".equals(list1.get(i).getPart_ascription())) {
                        float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number);
                        payStation += totalMoney;
                    }
                }
            }
            payTotal = payStation + totalPartners;
            tvSelectNumberPlan.setText("" + list1.size());
            // "##0.00" keeps exactly two decimals and at least one integer digit, with no
            // grouping, using the default locale's symbols, so 0.5 shows as 0.50 and 1234.5 as
            // 1234.50.
            DecimalFormat fnum = new DecimalFormat("##0.00");
            tvPayMoney.setText(fnum.format(payStation));
            tvSelectPlanPrice.setText(fnum.format(payTotal));
            tvPartners.setText(fnum.format(totalPartners));
        }
    }

    /**
     * Uses the same traversal as selectDate: projects in list order, then options in list order.
     * The result holds the live option beans, so it carries every value the watchers have written.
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

    public void getCreateMaintainProjectOrder(CreateOrderBean createOrderBean,
                                              List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> optionBeanList, String create) {
        // Each of the three callbacks dismisses the progress shown here before doing anything
        // else.
        showProgress("");
        TeamManager.getTeamManager().getCreateMaintainProjectOrder(createOrderBean, optionBeanList, create, new ResultCallback<ResultBean<CarBindBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                dismissProgress();
                // An empty error message is dropped without any feedback; only a non-empty message
                // reaches the user.
                if (!TextUtils.isEmpty(errorMsg))
                    MyToastUtils.showShortToast(SelectMaintenancePlanAct.this, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<CarBindBean> response) {
                dismissProgress();
                // The response body is not read. Success only shows a toast and opens
                // SubmittedSuccessfullyAct with "1", and this activity is not finished here.
                MyToastUtils.showShortToast(SelectMaintenancePlanAct.this, getResources().getString(R.string.create_order_success));
                SubmittedSuccessfullyAct.actionStart(SelectMaintenancePlanAct.this, "1");
            }

            @Override
            public void onTokenError() {
                dismissProgress();
                // A token failure shows a prompt whose confirm button sends the user to login
                // through IntentUtil.
                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(SelectMaintenancePlanAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    SelectMaintenancePlanAdapter selectMaintenancePlanAdapter;

    /**
     * Outer adapter with one row per project, showing its name and a nested MyListView over that
     * project's option list.
     */
    class SelectMaintenancePlanAdapter extends BaseRecyclerAdapter<OrderMaintainProjectBean.ProjectOptionsBean> {

        public SelectMaintenancePlanAdapter(Context context, List<OrderMaintainProjectBean.ProjectOptionsBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_select_maintenance;
        }

        @Override
        public void bindData(BaseRecyclerViewHolder holder, final int position, OrderMaintainProjectBean.ProjectOptionsBean item) {
            MyListView myListView = (MyListView) holder.getView(R.id.lvDetail);
            // An empty name is set to "" rather than skipped, so a recycled row does not keep the
            // previous project's name.
            if (!TextUtils.isEmpty(item.getName())) {
                holder.getTextView(R.id.tvName).setText(item.getName());
            } else {
                holder.getTextView(R.id.tvName).setText("");
            }

            // A fresh option adapter is built on every bind over item.getOption() itself, so its
            // writes land in the beans held by projectOptionsBeanList.
            ItemSelectMaintenancePlanAdapter itemSelectMaintenancePlanAdapter = new ItemSelectMaintenancePlanAdapter(mContext, item.getOption());
            myListView.setAdapter(itemSelectMaintenancePlanAdapter);
        }
    }

    /**
     * Nested adapter for one project's options. Each row shows the name, unit price, number and
     * work-hour cost, and its watchers and click handlers write back into listBean so that
     * selectDate and clickEnter see the edits.
     */
    class ItemSelectMaintenancePlanAdapter extends BaseAdapter {

        private List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> listBean;
        private Context context;
        private int selectedEditTextPosition = -1;

        public ItemSelectMaintenancePlanAdapter(Context context, List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> listBean) {
            this.listBean = listBean;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A project with a null option list shows no rows instead of failing here.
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
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_select_maintenance_plan, null);
                viewHolder = new ViewHolder();
                viewHolder.tvMaintenanceName = (TextView) convertView.findViewById(R.id.tvMaintenanceName);
                viewHolder.etUnitPrice = (TextView) convertView.findViewById(R.id.etUnitPrice);
                viewHolder.etNumber = (TextView) convertView.findViewById(R.id.etNumber);
                viewHolder.tvPartners = (TextView) convertView.findViewById(R.id.tvPartners);
                viewHolder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
                viewHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
                viewHolder.tvAttribution = (TextView) convertView.findViewById(R.id.tvAttribution);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Detaches the watchers left from an earlier bind before the setText calls below.
            // Those watchers captured the old position, so if they stayed attached, the refill
            // would write this row's values into another option's bean and recompute the totals.
            if (viewHolder.unitPriceWatcher != null) {
                viewHolder.etUnitPrice.removeTextChangedListener(viewHolder.unitPriceWatcher);
            }
            if (viewHolder.partnersWatcher != null) {
                viewHolder.tvPartners.removeTextChangedListener(viewHolder.partnersWatcher);
            }

            // Each field is set even when empty, so a recycled row never shows values from its
            // previous option.
            if (!TextUtils.isEmpty(listBean.get(position).getUnit_price())) {
                viewHolder.etUnitPrice.setText(listBean.get(position).getUnit_price());
            } else {
                viewHolder.etUnitPrice.setText("");
            }

            if (!TextUtils.isEmpty(listBean.get(position).getWork_hour_cost())) {
                viewHolder.tvPartners.setText(listBean.get(position).getWork_hour_cost());
            } else {
                viewHolder.tvPartners.setText("");
            }

            if (!TextUtils.isEmpty(listBean.get(position).getPartsName())) {
                viewHolder.tvMaintenanceName.setText(listBean.get(position).getPartsName());
            } else {
                viewHolder.tvMaintenanceName.setText("");
            }

            if (!TextUtils.isEmpty(listBean.get(position).getNumber())) {
                viewHolder.etNumber.setText(listBean.get(position).getNumber());
            } else {
                // An option without a number defaults to 1.00, in the bean as well as on screen,
                // because the row and footer totals read number from the bean.
                viewHolder.etNumber.setText("1.00");
                listBean.get(position).setNumber("1.00");
            }

            // The listeners below need a final reference to this holder. They are recreated on
            // every bind so each one captures the current position.
            final ViewHolder holder = viewHolder;
            // On every keystroke this watcher first writes the trimmed text into the bean, even if
            // it is not a number, then refreshes the row total and the footer. The row total is
            // price times number plus work-hour cost, whatever the ownership: price 12.5, number 2
            // and cost 10 give 35.00. Incomplete or non-numeric input shows 0.00.
            viewHolder.unitPriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String unitPrice = s.toString().trim();
                    String partners = holder.tvPartners.getText().toString().trim();
                    String number = listBean.get(position).getNumber();
                    listBean.get(position).setUnit_price(unitPrice);
                    if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                            && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                        float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        holder.tvTotalPrice.setText(fnum.format(totalMoney));
                    } else {
                        holder.tvTotalPrice.setText("0.00");
                    }
                    selectDate(projectOptionsBeanList);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached only after the fields are filled, so loading the bean's values does not
            // fire this watcher.
            viewHolder.etUnitPrice.addTextChangedListener(viewHolder.unitPriceWatcher);

            // Mirror of the price watcher for the work-hour cost view. It stores the cost in the
            // bean and reads the price from its view.
            viewHolder.partnersWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String unitPrice = holder.etUnitPrice.getText().toString().trim();
                    String partners = s.toString().trim();
                    String number = listBean.get(position).getNumber();
                    listBean.get(position).setWork_hour_cost(partners);
                    if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(partners) && !TextUtils.isEmpty(number)
                            && Check.isNumber(unitPrice) && Check.isNumber(partners) && Check.isNumber(number)) {
                        float totalMoney = Float.valueOf(unitPrice) * Float.valueOf(number) + Float.valueOf(partners);
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        holder.tvTotalPrice.setText(fnum.format(totalMoney));
                    } else {
                        holder.tvTotalPrice.setText("0.00");
                    }
                    selectDate(projectOptionsBeanList);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.tvPartners.addTextChangedListener(viewHolder.partnersWatcher);

            // On bind, every selected row gets the same highlight. The ownership-specific colours
            // below are applied only on a tap or an ownership choice.
            if (listBean.get(position).isSelect()) {
                viewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.color_f1fef7));
            } else {
                viewHolder.llContent.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // A tap toggles isSelect in the bean and recolours the row by its new state and
            // ownership: "2" gets one colour and any other value another. It then recomputes the
            // footer.
            viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listBean.get(position).setSelect(!listBean.get(position).isSelect());
                    if (listBean.get(position).isSelect()) {
                        if ("2".equals(listBean.get(position).getPart_ascription())) {
                            holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_fad9fb));
                        } else {
                            holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_b3e1c9));
                        }
                    } else {
                        holder.llContent.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    selectDate(projectOptionsBeanList);
                }
            });

            // A dialog result of "1" stores ownership "1" with the team label, and "0" stores
            // ownership "2" with the service label. The yes and no buttons carry those same two
            // labels. Any other or empty result leaves the bean unchanged, but the footer is still
            // recomputed.
            viewHolder.tvAttribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IsFirstConfirmedDialog serviceModeDialog;
                    serviceModeDialog = new IsFirstConfirmedDialog(SelectMaintenancePlanAct.this);
                    serviceModeDialog.setOnClick(new IsFirstConfirmedDialog.IsOnClickListener() {
                        @Override
                        public void isOnClick(String isFirst) {
                            if (!TextUtils.isEmpty(isFirst)) {
                                if ("1".equals(isFirst)) {
                                    holder.tvAttribution.setText(getResources().getString(R.string.team));
                                    listBean.get(position).setPart_ascription("1");
                                    if (listBean.get(position).isSelect()) {
                                        holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_b3e1c9));
                                    }
                                } else if ("0".equals(isFirst)) {
                                    holder.tvAttribution.setText(getResources().getString(R.string.service));
                                    listBean.get(position).setPart_ascription("2");
                                    if (listBean.get(position).isSelect()) {
                                        holder.llContent.setBackgroundColor(getResources().getColor(R.color.color_fad9fb));
                                    }
                                }
                            }
                            selectDate(projectOptionsBeanList);
                        }
                    });
                    serviceModeDialog.setTvYesText(getResources().getString(R.string.team));
                    serviceModeDialog.setTvNoText(getResources().getString(R.string.service));
                    serviceModeDialog.show();
                }
            });

            return convertView;
        }

        /**
         * Caches the row views plus the watchers currently attached, which getView needs in order
         * to remove them on reuse. etNumber and etUnitPrice are held as TextView.
         */
        class ViewHolder {
            TextView tvMaintenanceName, etNumber, etUnitPrice, tvTotalPrice, tvPartners;
            LinearLayout llContent;
            TextView tvAttribution;
            TextWatcher unitPriceWatcher, partnersWatcher;
        }
    }

}

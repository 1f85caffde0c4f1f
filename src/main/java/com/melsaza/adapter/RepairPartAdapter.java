/*
 * Binds repair part beans to editable rows of item_repair_part and keeps each row's total equal to
 * unit price times quantity plus work hour cost. Blank price, work hour cost, quantity and
 * ascription get defaults that are written back into the bean, so the list owner later reads those
 * defaults too. Tapping price, work hour cost or quantity opens an EditDialogPriceHelper. A
 * confirmed value updates both the view and the bean, the total is recomputed, and the select
 * listener is told. The delete button reports the row position, and the row body passes a copy of
 * the item to ProjectDetailsHelper.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.OrderInfoBean;
import com.melsaza.bean.RepairPartBean;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.widget.dialog.EditDialogPriceHelper;
import com.melsaza.widget.dialog.ProjectDetailsHelper;

import java.text.DecimalFormat;
import java.util.List;

public class RepairPartAdapter extends BaseRecyclerAdapter<RepairPartBean.PartsBean> {

    /**
     * Set through setDeleteItem. It is null until then, and delete taps do nothing while it is
     * null.
     */
    OnDeleteItemListener onDeleteItemListener;
    /**
     * Set through setSelect. It is called after each confirmed edit of price, work hour cost or
     * quantity, and skipped while null.
     */
    OnSelectListener onSelectListener;

    public RepairPartAdapter(Context context, List<RepairPartBean.PartsBean> data) {
        super(context, data);
    }

    public int getItemLayoutId(int viewType) {
        return R.layout.item_repair_part;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, RepairPartBean.PartsBean item) {
        if (!TextUtils.isEmpty(item.getParts_name())) {
            holder.getTextView(R.id.tvName).setText(item.getParts_name());
        } else {
            holder.getTextView(R.id.tvName).setText("");
        }
        // A blank price becomes "0.00" in both the view and the bean, so the total below can
        // always parse it.
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.getTextView(R.id.etUnitPrice).setText(item.getPrice());
        } else {
            holder.getTextView(R.id.etUnitPrice).setText("0.00");
            item.setPrice("0.00");
        }
        if (!TextUtils.isEmpty(item.getWork_hour_cost())) {
            holder.getTextView(R.id.tvPartners).setText(item.getWork_hour_cost());
        } else {
            holder.getTextView(R.id.tvPartners).setText("0.00");
            item.setWork_hour_cost("0.00");
        }
        // Quantity defaults to "1.00", not zero, so a part with only a price still totals to that
        // price: "25" times 1.00 plus "0.00" gives "25.00".
        if (!TextUtils.isEmpty(item.getNumber())) {
            holder.getTextView(R.id.etNumber).setText(item.getNumber());
        } else {
            holder.getTextView(R.id.etNumber).setText("1.00");
            item.setNumber("1.00");
        }
        // Ascription "2" shows service in red and hides the select icon, while "1" shows team in
        // green and shows the icon. A blank ascription is treated as "2" and stored in the bean as
        // "2".
        if (!TextUtils.isEmpty(item.getPart_ascription())) {
            if ("2".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.service));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
                holder.getImageView(R.id.ivSelect).setVisibility(View.INVISIBLE);
            } else if ("1".equals(item.getPart_ascription())) {
                holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.team));
                holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.color_22c297));
                holder.getImageView(R.id.ivSelect).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getTextView(R.id.tvAttribution).setText(mContext.getResources().getString(R.string.service));
            holder.getTextView(R.id.tvAttribution).setTextColor(mContext.getResources().getColor(R.color.actionsheet_red));
            item.setPart_ascription("2");

            holder.getImageView(R.id.ivSelect).setVisibility(View.INVISIBLE);
        }

        // Source "2" gets the contract background, and any other non-empty source gets a white
        // background.
        if (!TextUtils.isEmpty(item.getPart_source())) {
            if ("2".equals(item.getPart_source())) {
                holder.itemView.setBackgroundResource(R.mipmap.contract_bg);
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }


        // The values are read back from the bean rather than from the views, so the defaults
        // written above are included.
        String unitPrice = item.getPrice();
        String partners = item.getWork_hour_cost();
        String number = item.getNumber();

        if ((!TextUtils.isEmpty(unitPrice)) && (!TextUtils.isEmpty(partners)) && (!TextUtils.isEmpty(number))) {
            // Example: price "12.50", number "2" and work hour cost "30" give 12.5 * 2 + 30 = 55,
            // shown as "55.00". Float.valueOf throws NumberFormatException on text that is not a
            // number. The arithmetic runs in float before the result is formatted.
            float totalMoney = (Float.valueOf(unitPrice) * Float.valueOf(number)) + Float.valueOf(partners);

            // The pattern always shows exactly two decimals and at least one integer digit, using
            // the default locale's symbols. For example, 0.5 becomes "0.50" and 1234.567 becomes
            // "1234.57".
            DecimalFormat fnum = new DecimalFormat("##0.00");
            holder.getTextView(R.id.tvTotalPrice).setText(fnum.format(totalMoney));
        } else {
            holder.getTextView(R.id.tvTotalPrice).setText("0.00");
        }

        // Unit price is editable only when the source is not "2" and the ascription is not "1".
        // Source is checked first, so a contract row that is also a team row shows the contract
        // message.
        holder.getTextView(R.id.etUnitPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("2".equals(item.getPart_source())) {
                    MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.contract_part_no_change_unit_price));
                } else if ("1".equals(item.getPart_ascription())) {
                    MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.team_part_no_change_unit_price));
                } else {
                    // A new dialog helper is built on every tap and preloaded with the bean's
                    // current price.
                    EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(mContext);
                    editDialogPriceHelper.setTitle(mContext.getResources().getString(R.string.unit_price));
                    editDialogPriceHelper.setContent(item.getPrice());
                    editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                        @Override
                        public void onclick(String content) {
                            // An empty confirmation shows a toast and returns before anything
                            // changes. The bean, the views and the total keep their previous
                            // values, and the select listener is not called.
                            if (!TextUtils.isEmpty(content)) {
                                holder.getTextView(R.id.etUnitPrice).setText(content);
                                item.setPrice(content);
                            } else {
                                MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.input_empty_content));
                                return;
                            }

                            // Uses the same formula as the bind, so the visible total follows the
                            // edit without rebinding the row.
                            String unitPrice = item.getPrice();
                            String partners = item.getWork_hour_cost();
                            String number = item.getNumber();
                            if ((!TextUtils.isEmpty(unitPrice)) && (!TextUtils.isEmpty(partners)) && (!TextUtils.isEmpty(number))) {
                                float totalMoney = (Float.valueOf(unitPrice) * Float.valueOf(number)) + Float.valueOf(partners);
                                DecimalFormat fnum = new DecimalFormat("##0.00");
                                holder.getTextView(R.id.tvTotalPrice).setText(fnum.format(totalMoney));
                            } else {
                                holder.getTextView(R.id.tvTotalPrice).setText("0.00");
                            }


                            // The listener is notified only after the bean already holds the new
                            // value, so it can read the updated price from the list data.
                            if (onSelectListener != null) {
                                onSelectListener.onSelect();
                            }
                        }
                    });
                }

            }
        });


        // Unlike unit price, work hour cost has no source or ascription check, so every row can
        // edit it.
        holder.getTextView(R.id.tvPartners).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(mContext);
                editDialogPriceHelper.setTitle(mContext.getResources().getString(R.string.partner));
                editDialogPriceHelper.setContent(item.getWork_hour_cost());
                editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            holder.getTextView(R.id.tvPartners).setText(content);
                            item.setWork_hour_cost(content);
                        } else {
                            MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.input_empty_content));
                            return;
                        }

                        String unitPrice = item.getPrice();
                        String partners = item.getWork_hour_cost();
                        String number = item.getNumber();
                        if ((!TextUtils.isEmpty(unitPrice)) && (!TextUtils.isEmpty(partners)) && (!TextUtils.isEmpty(number))) {
                            float totalMoney = (Float.valueOf(unitPrice) * Float.valueOf(number)) + Float.valueOf(partners);
                            DecimalFormat fnum = new DecimalFormat("##0.00");
                            holder.getTextView(R.id.tvTotalPrice).setText(fnum.format(totalMoney));
                        } else {
                            holder.getTextView(R.id.tvTotalPrice).setText("0.00");
                        }


                        if (onSelectListener != null) {
                            onSelectListener.onSelect();
                        }
                    }
                });
            }
        });

        holder.getTextView(R.id.etNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditDialogPriceHelper editDialogPriceHelper = new EditDialogPriceHelper(mContext);
                editDialogPriceHelper.setTitle(mContext.getResources().getString(R.string.number));
                editDialogPriceHelper.setContent(item.getNumber());
                editDialogPriceHelper.setOnComfirmClickListener(new EditDialogPriceHelper.OnComfirmClickListener() {
                    @Override
                    public void onclick(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // Quantities must be below 1000: "999.5" is accepted, while "1000" is
                            // rejected with a toast and leaves the bean unchanged. Text that
                            // Float.valueOf cannot parse throws instead.
                            if (Float.valueOf(content) < 1000) {
                                holder.getTextView(R.id.etNumber).setText(content);
                                item.setNumber(content);
                            } else {
                                MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.input_part_number_greater_than_1000));
                                return;
                            }

                        } else {
                            MyToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.input_empty_content));
                            return;
                        }

                        String unitPrice = item.getPrice();
                        String partners = item.getWork_hour_cost();
                        String number = item.getNumber();

                        if ((!TextUtils.isEmpty(unitPrice)) && (!TextUtils.isEmpty(partners)) && (!TextUtils.isEmpty(number))) {
                            float totalMoney = (Float.valueOf(unitPrice) * Float.valueOf(number)) + Float.valueOf(partners);
                            DecimalFormat fnum = new DecimalFormat("##0.00");
                            holder.getTextView(R.id.tvTotalPrice).setText(fnum.format(totalMoney));
                        } else {
                            holder.getTextView(R.id.tvTotalPrice).setText("0.00");
                        }

                        if (onSelectListener != null) {
                            onSelectListener.onSelect();
                        }


                    }
                });
            }
        });

        // Reports the position captured when the row was bound; this adapter does not remove the
        // item itself.
        holder.getButton(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemListener != null) {
                    onDeleteItemListener.onDeleteItem(position);
                }
            }
        });


        holder.getLinearLayout(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the bean into a fresh OrderInfoBean for the details view. Note that
                // parts_number is filled from auto_brand_name.
                OrderInfoBean infoBean = new OrderInfoBean();
                infoBean.setName(item.getName());
                infoBean.setPart_ascription(item.getPart_ascription());
                infoBean.setParts_name(item.getParts_name());
                infoBean.setNumber(item.getNumber());

                infoBean.setParts_number(item.getAuto_brand_name());
                infoBean.setPrice(item.getPrice());
                infoBean.setWork_hour_cost(item.getWork_hour_cost());

                // This total is kept as plain float text, not formatted: 12.5 * 2 + 30 gives
                // "55.0", while the row shows "55.00".
                if ((!TextUtils.isEmpty(item.getNumber())) && (!TextUtils.isEmpty(item.getWork_hour_cost())) && (!TextUtils.isEmpty(item.getPrice()))) {
                    float totalPrice = (Float.valueOf(item.getPrice()) * Float.valueOf(item.getNumber())) + Float.valueOf(item.getWork_hour_cost());
                    infoBean.setTotal_prices(totalPrice + "");
                } else {
                    infoBean.setTotal_prices("0.00");
                }

                // The helper is built from the context and the copy, and the instance is not kept;
                // nothing else in this method uses it.
                new ProjectDetailsHelper(mContext, infoBean);
            }
        });


    }

    /**
     * The callback takes no arguments, so the listener has to read changed values from the bean
     * list itself.
     */
    public interface OnSelectListener {
        void onSelect();
    }

    /**
     * Replaces any earlier select listener; null stops the notifications.
     */
    public void setSelect(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnDeleteItemListener {
        void onDeleteItem(int position);
    }

    /**
     * Replaces any earlier delete listener; null makes the delete button a no-op.
     */
    public void setDeleteItem(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }
}

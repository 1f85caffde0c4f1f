/*
 * Lists handover certificates and keys, each with a name and a yes/no radio pair. On bind the
 * radios follow the bean's number flag. A listener then writes the user's later choice back into
 * that same bean, so the beans record the answers.
 */
package com.melsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsaza.R;
import com.melsaza.base.BaseRecyclerAdapter;
import com.melsaza.base.BaseRecyclerViewHolder;
import com.melsaza.bean.CardBean;

import java.util.List;

/**
 * 创建交接证件
 */
public class CreateHandoverCertifacateAdapter extends BaseRecyclerAdapter<CardBean> {


    public CreateHandoverCertifacateAdapter(Context context, List<CardBean> list) {
        super(context, list);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_create_handover_certificate;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final CardBean item) {

        final RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.radioGroup);
        final RadioButton rbYesCard = (RadioButton) holder.getView(R.id.rbYesCard);
        final RadioButton rbNoCard = (RadioButton) holder.getView(R.id.rbNoCard);

        if (!TextUtils.isEmpty(item.getName())) {
            holder.getTextView(R.id.tvHandoverTime).setText(item.getName());
        } else {
            holder.getTextView(R.id.tvHandoverTime).setText("");
        }

        // The listener is removed before the radios are set. Otherwise setChecked would fire the
        // listener left from an earlier bind of this recycled view, and that listener would write
        // into the previously bound bean.
        radioGroup.setOnCheckedChangeListener(null);
        // Both buttons are set explicitly: true checks yes and false checks no.
        if (item.isNumber()) {
            rbYesCard.setChecked(true);
            rbNoCard.setChecked(false);
        } else {
            rbYesCard.setChecked(false);
            rbNoCard.setChecked(true);
        }


        // The listener is attached only after the radios reflect the bean, so it reacts to user
        // changes alone, and it updates the item of this call.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two buttons, for example -1 when the group is cleared,
                // leaves the bean unchanged.
                switch (checkedId) {
                    case R.id.rbNoCard:
                        item.setNumber(false);
                        break;
                    case R.id.rbYesCard:
                        item.setNumber(true);

                        break;

                    default:
                        break;
                }
            }
        });

    }
}

/*
 * Collects the maintenance text for an order being created and passes it to
 * BringAccessoriesActivity, together with the order data received from the previous screen.
 * onCreate reads the order bean and create type from the intent, and the commit click checks the
 * text before starting the next screen.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.CreateOrderBean;
import com.melsaza.bean.OrderMaintainProjectBean;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 填写保养内容
 */
public class FillMaintenanceContentsAct extends BaseActivity {

    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etContent)
    EditText etContent;

    private CreateOrderBean createOrderBean;

    private String flagCreateType;
    public static final String CREATE_TYPE = "create_type";
    public static final String CREATE_ORDER_BEAN = "createOrderBean";

    /**
     * The order bean travels as a Parcelable extra and is read back with getParcelableExtra in
     * onCreate; flagCreateType is passed through unchanged.
     */
    public static void actionStart(Context context, CreateOrderBean createOrderBean, String flagCreateType) {
        Intent intent = new Intent(context, FillMaintenanceContentsAct.class);
        intent.putExtra(CREATE_ORDER_BEAN, createOrderBean);
        intent.putExtra(CREATE_TYPE, flagCreateType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_fill_maintenance_contents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_fill_maintenance_content));

        Intent intent = getIntent();
        createOrderBean = intent.getParcelableExtra(CREATE_ORDER_BEAN);
        // Either value is null when the starting intent lacks that extra; both are forwarded as
        // they are.
        flagCreateType = intent.getStringExtra(CREATE_TYPE);
    }

    @OnClick({R.id.tvCommit})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                // Blank or whitespace-only text shows a toast and keeps the user on this screen.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    MyToastUtils.showShortToast(this, getResources().getString(R.string.input_maintenance_content));
                } else {
                    // The option list is always empty on this path; only the trimmed text and the
                    // literal "1" go along with the order data.
                    List<OrderMaintainProjectBean.ProjectOptionsBean.OptionBean> list = new ArrayList<>();
                    BringAccessoriesActivity.actionStart(this, createOrderBean, flagCreateType, list, etContent.getText().toString().trim(), "1");
                }
                break;
        }
    }
}

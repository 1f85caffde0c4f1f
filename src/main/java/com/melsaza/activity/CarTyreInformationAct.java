package com.melsaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.bean.TrailerBean;

/**
 * 包名：com.melsaza.activity
 */

public class CarTyreInformationAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Key for the Parcelable TrailerBean extra written by actionStart.
     */
    public static final String TRAILER_BEAN = "trailer_bean";
    private TrailerBean trailerBean;

    public static void actionStart(Context context, TrailerBean trailerBean) {
        Intent intent = new Intent(context, CarTyreInformationAct.class);
        intent.putExtra(TRAILER_BEAN, trailerBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_car_tyre_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, trailerBean stays null and the number label keeps its layout text.
        trailerBean = getIntent().getParcelableExtra(TRAILER_BEAN);
        if (trailerBean != null) {
            // An empty or null trailer number clears the label rather than leaving the layout
            // text.
            if (!TextUtils.isEmpty(trailerBean.getTrailer_number())) {
                tvCarNumber.setText(trailerBean.getTrailer_number());
            } else {
                tvCarNumber.setText("");
            }

        }
    }

    @OnClick({R.id.tvAdd})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a caller-supplied list of parts in a vertical RecyclerView and hands the list back when
 * the confirm button is tapped. actionStart packs the list under PART_LIST and waits for a result
 * with REQUEST_CODE. onCreate unpacks that extra into partsList and gives it to
 * LookAccessoriesAdapter. clickEnter puts partsList back under PART_LIST with RESULT_CODE before
 * finishing.
 */
package com.melsaza.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.adapter.LookAccessoriesAdapter;
import com.melsaza.bean.OwnPartsBean;

import java.util.ArrayList;

public class LookAccessoriesActivity extends BaseActivity {

    public final static int REQUEST_CODE = 1003;
    public final static int RESULT_CODE = 1005;
    public final static String PART_LIST = "part_list";
    private LookAccessoriesAdapter lookAccessoriesAdapter;
    private ArrayList<OwnPartsBean> partsList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Takes an Activity because startActivityForResult is needed; the caller should match
     * requestCode 1003 and resultCode 1005, not RESULT_OK.
     */
    public static void actionStart(Activity context, ArrayList<OwnPartsBean> partsList) {
        Intent intent = new Intent(context, LookAccessoriesActivity.class);
        intent.putParcelableArrayListExtra(PART_LIST, partsList);
        context.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_look_accessories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查看自带配件");

        // Replaces the empty initial list; getParcelableArrayListExtra yields null when the extra
        // is missing, so both partsList and the adapter then get null.
        partsList = getIntent().getParcelableArrayListExtra(PART_LIST);
        lookAccessoriesAdapter = new LookAccessoriesAdapter(LookAccessoriesActivity.this, partsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(lookAccessoriesAdapter);
    }


    @OnClick({R.id.tvConfirm})
    public void clickEnter(final View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(PART_LIST, partsList);
                // A back press sets no result, so the caller then sees RESULT_CANCELED with no
                // list.
                setResult(RESULT_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }


}

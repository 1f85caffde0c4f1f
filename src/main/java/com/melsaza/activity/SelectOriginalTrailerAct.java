/*
 * Lists the trailers passed in by actionStart and moves on to SelectTrailerNumberAct with one of
 * them. Tapping a row sends that row's trailer id and number straight on. The confirm button
 * instead sends the trailer whose select flag is set in the same list. The list arrives as a
 * parcelable extra under TRAILER_LIST and is read once in onCreate.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.adapter.SelectTrailerAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.bean.TrailerBean;

import java.util.ArrayList;
import java.util.List;

public class SelectOriginalTrailerAct extends BaseActivity {

    private SelectTrailerAdapter selectTrailerAdapter;
    public static final String TRAILER_LIST = "trailer_list";

    private String originalTrailerId, originalTrailerNumber;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced in onCreate by the list from the intent. The adapter and both click paths read this
     * same list, so any select flags set on its items are what clickEnter scans.
     */
    public List<TrailerBean> trailer_list = new ArrayList<>();

    public static void actionStart(Activity context, ArrayList<TrailerBean> trailer_list) {
        Intent intent = new Intent(context, SelectOriginalTrailerAct.class);
        intent.putParcelableArrayListExtra(TRAILER_LIST, trailer_list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_original_trailer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("更换常用挂车");

        trailer_list = getIntent().getParcelableArrayListExtra(TRAILER_LIST);

        selectTrailerAdapter = new SelectTrailerAdapter(this, trailer_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectTrailerAdapter);

        selectTrailerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SelectTrailerNumberAct.actionStart(SelectOriginalTrailerAct.this, trailer_list.get(position).getTrailer_id(),
                        trailer_list.get(position).getTrailer_number());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    @OnClick(R.id.tvConfirm)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Reset before scanning so nothing carries over from an earlier tap; if no trailer
                // is flagged, empty strings are sent on.
                originalTrailerId = "";
                originalTrailerNumber = "";

                // The loop has no break, so if several items are flagged the last one wins: flags
                // on rows 1 and 3 send row 3.
                for (int i = 0; i < trailer_list.size(); i++) {
                    if (trailer_list.get(i).isSelect()) {
                        originalTrailerId = trailer_list.get(i).getTrailer_id();
                        originalTrailerNumber = trailer_list.get(i).getTrailer_number();
                    }
                }


                SelectTrailerNumberAct.actionStart(this, originalTrailerId,
                        originalTrailerNumber);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true as soon as any trailer is flagged, and false for an empty list or when nothing
     * is flagged.
     */
    public boolean selectDate() {
        boolean sureSelect = false;
        for (int i = 0; i < trailer_list.size(); i++) {
            if (trailer_list.get(i).isSelect()) {
                sureSelect = true;
                return sureSelect;
            }
        }
        return sureSelect;
    }
}

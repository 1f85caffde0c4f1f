/*
 * Shows the screen reached after a successful submission, with a return-home view. A tap on that
 * view picks the next screen from the stored role and from which activities PageManager reports as
 * open. actionStart puts a flag string in the intent, and onCreate reads it back into the flag
 * field.
 */
package com.melsaza.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.station.NewStationMainAct;
import com.melsaza.station.QueryStationOrderListAct;
import com.melsaza.station.ServiceStationAct;
import com.melsaza.station.TechnicianMainAct;
import com.melsaza.utils.SpUserUtil;
import com.jude.ferryman.record.PageManager;

public class SubmittedSuccessfullyAct extends BaseActivity {

    public String flag;

    /**
     * Any Context works. A null flag travels as a null extra, so the flag field reads back as
     * null.
     */
    public static void actionStart(Context context, String flag) {
        Intent intent = new Intent(context, SubmittedSuccessfullyAct.class);
        intent.putExtra("FLAG", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_submitted_successfully;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.submit_success_tips));
        // This is read after super.onCreate, so the flag field stays null until creation has run.
        flag = getIntent().getStringExtra("FLAG");
    }

    @OnClick({R.id.tvReturnHome})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvReturnHome:
                // If the role is empty, null or anything other than "1", "2" or "3", the tap does
                // nothing and this screen stays open.
                String role = SpUserUtil.getRole();
                if (!TextUtils.isEmpty(role)) {
                    if ("1".equals(role)) {
                        // The code treats a getDeep result of -1 as not open. With the checks in
                        // this order, QueryOrderListAct wins when both it and CarDetailAct are
                        // open.
                        if (PageManager.getDeep(QueryOrderListAct.class) != -1) {
                            PageManager.closeToLastActivity(QueryOrderListAct.class);
                        } else if (PageManager.getDeep(CarDetailAct.class) != -1) {
                            PageManager.closeToLastActivity(CarDetailAct.class);
                        } else {
                            // If neither list screen is open, this branch starts a new activity
                            // instead of closing back. It picks NewOrderManagementAct when one is
                            // already recorded and ManagementMainAct otherwise.
                            if (PageManager.getDeep(NewOrderManagementAct.class) != -1) {
                                NewOrderManagementAct.actionStart(SubmittedSuccessfullyAct.this);
                            } else {
                                ManagementMainAct.actionStart(SubmittedSuccessfullyAct.this);
                            }
                        }
                    } else if ("2".equals(role)) {
                        // Role "2" uses the same pattern: it closes back to an open
                        // QueryStationOrderListAct, or else starts ServiceStationAct or
                        // NewStationMainAct.
                        if (PageManager.getDeep(QueryStationOrderListAct.class) != -1) {
                            PageManager.closeToLastActivity(QueryStationOrderListAct.class);
                        } else {
                            if (PageManager.getDeep(ServiceStationAct.class) != -1) {
                                ServiceStationAct.actionStart(SubmittedSuccessfullyAct.this);
                            } else {
                                NewStationMainAct.actionStart(SubmittedSuccessfullyAct.this);
                            }
                        }
                    } else if ("3".equals(role)) {
                        // Role "3" always starts TechnicianMainAct and does not look at which
                        // activities are open.
                        TechnicianMainAct.actionStart(SubmittedSuccessfullyAct.this);
                    }
                }
                break;
        }
    }

    // The back key is swallowed; leaving this screen goes through the return-home button.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events return true both on press and on release, so super never sees them.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }
}

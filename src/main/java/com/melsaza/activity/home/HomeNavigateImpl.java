/*
 * Maps a numeric index to a screen. Indexes 0 to 4 each start one sub-activity through its static
 * actionStart, using the stored context. Index 5 and any other value show a short toast instead.
 */
package com.melsaza.activity.home;

import android.content.Context;

import com.melsaza.activity.home.sub.HomeSubCostCommitAct;
import com.melsaza.activity.home.sub.HomeSubEmployeeAct;
import com.melsaza.activity.home.sub.HomeSubMaintenanceApplyAct;
import com.melsaza.activity.home.sub.HomeSubQuerySalaryAct;
import com.melsaza.activity.home.sub.HomeSubQueryillegal;
import com.melsaza.utils.MyToastUtils;

public class HomeNavigateImpl implements IHomeNavigate {
    /**
     * Set once by the constructor and passed to every actionStart and toast call.
     */
    private Context context;

    public HomeNavigateImpl(Context context) {
        this.context = context;
    }

    @Override
    public void navigate2Detail(int dex) {
        switch (dex) {
            case 0:
                //违章查询
                HomeSubQueryillegal.actionStart(context);
                break;
            case 1:
                HomeSubEmployeeAct.actionStart(context);
                break;
            case 2:
                //工资查询
                HomeSubQuerySalaryAct.actionStart(context);
                break;
            case 3:
                HomeSubCostCommitAct.actionStart(context);
                break;
            case 4:
                HomeSubMaintenanceApplyAct.actionStart(context);
                break;
            // Index 5 acts just like the default, so out-of-range values such as -1 or 9 also get
            // the toast.
            case 5:
                MyToastUtils.showShortToast(context, "未开放");
                break;
            default:
                MyToastUtils.showShortToast(context, "未开放");
                break;
        }
    }
}

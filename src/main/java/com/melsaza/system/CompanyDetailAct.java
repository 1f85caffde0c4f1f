/*
 * Read-only detail screen for one company. actionStart puts a CompanyBean in the intent as a
 * parcelable extra, and onCreate reads it back. initViews copies each non-empty field into the
 * bound views, turning code strings into radio selections or fixed labels and loading the two
 * license images. Tapping either image opens a PicSmShowDialog for that path. Without the extra
 * nothing is filled and the taps do nothing.
 */
package com.melsaza.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.bean.CompanyBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.widget.PicSmShowDialog;

import org.xutils.x;

/**
 * 公司详情
 */
public class CompanyDetailAct extends BaseActivity {

    /**
     * Intent key that actionStart writes and onCreate reads; both must use this same constant.
     */
    public static final String COMPANY_BEAN = "company_bean";

    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.ivRoadPermit)
    ImageView ivRoadPermit;
    @BindView(R.id.etCompanyName)
    TextView etCompanyName;
    @BindView(R.id.etContactPerson)
    TextView etContactPerson;
    @BindView(R.id.etContactPersonPhone)
    TextView etContactPersonPhone;
    @BindView(R.id.etDetailedAddress)
    TextView etDetailedAddress;
    @BindView(R.id.etBrand)
    TextView etBrand;
    @BindView(R.id.etMargin)
    TextView etMargin;
    @BindView(R.id.etTaxpayerIdentificationNumber)
    TextView etTaxpayerIdentificationNumber;
    @BindView(R.id.etRemark)
    TextView etRemark;
    @BindView(R.id.rbTeam)
    RadioButton rbTeam;
    @BindView( R.id.rbService)
    RadioButton rbService;
    @BindView(R.id.rbSupplier)
    RadioButton rbSupplier;
    @BindView(R.id.rlRegion)
    RelativeLayout rlRegion;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.rlLatitudeLongitude)
    RelativeLayout rlLatitudeLongitude;
    @BindView(R.id.tvLatitudeLongitude)
    TextView tvLatitudeLongitude;
    @BindView(R.id.tvWhetherCertification)
    TextView tvWhetherCertification;
    @BindView( R.id.tvIndustryQualification)
    TextView tvIndustryQualification;
    @BindView( R.id.rbNormalBusiness)
    RadioButton rbNormalBusiness;
    @BindView( R.id.rbSuspensionBusiness)
    RadioButton rbSuspensionBusiness;
    @BindView( R.id.rbEntity)
    RadioButton rbEntity;
    @BindView( R.id.rbEmergency)
    RadioButton rbEmergency;

    /**
     * Kept after onCreate so the image clicks can reach the license paths; it is null when the
     * extra was missing.
     */
    private CompanyBean companyBean;


    public static void actionStart(Context context, CompanyBean companyBean) {
        Intent intent = new Intent(context, CompanyDetailAct.class);
        // This overload takes a Parcelable, so CompanyBean must implement it for this line and
        // getParcelableExtra to work.
        intent.putExtra(CompanyDetailAct.COMPANY_BEAN, companyBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_company_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("公司详情");
        // getParcelableExtra returns null when the extra is absent; the null check below then
        // skips filling the views.
        companyBean = getIntent().getParcelableExtra(COMPANY_BEAN);
        if(companyBean != null){
            initViews(companyBean);
        }
    }

    @OnClick({
            R.id.ivBusinessLicense,
            R.id.ivRoadPermit
    })
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.ivBusinessLicense://展示大图
                // Checks both a missing bean and an empty path, so tapping an image with no
                // license does nothing.
                if(companyBean != null && !TextUtils.isEmpty(companyBean.getBusiness_license())){
                    PicSmShowDialog dialog = new PicSmShowDialog(CompanyDetailAct.this, companyBean.getBusiness_license());
                    dialog.show();
                }
                break;
            case R.id.ivRoadPermit://展示大图
                if(companyBean != null && !TextUtils.isEmpty(companyBean.getRoad_license())){
                    PicSmShowDialog dialog = new PicSmShowDialog(CompanyDetailAct.this, companyBean.getRoad_license());
                    dialog.show();
                }
                break;
        }
    }



    /**
     * Each field is written only when non-empty, so an empty or null value leaves the layout's own
     * text or selection.
     */
    public void initViews(CompanyBean companyBean){
        if(!TextUtils.isEmpty(companyBean.getName())){
            etCompanyName.setText(companyBean.getName());
        }

        if(!TextUtils.isEmpty(companyBean.getContact_name())){
            etContactPerson.setText(companyBean.getContact_name());
        }

        if(!TextUtils.isEmpty(companyBean.getContact_tel())){
            etContactPersonPhone.setText(companyBean.getContact_tel());
        }

        // Shown only when all three names are present, joined as province/city/district, for
        // example A/B/C.
        if(!TextUtils.isEmpty(companyBean.getProvince_name()) && !TextUtils.isEmpty(companyBean.getCity_name()) && !TextUtils.isEmpty(companyBean.getDistrict_name())){
            tvRegion.setText(companyBean.getProvince_name() + "/" + companyBean.getCity_name() + "/" + companyBean.getDistrict_name());
        }

        if(!TextUtils.isEmpty(companyBean.getLat()) && !TextUtils.isEmpty(companyBean.getLng())){
            // Joined with a comma and no space, so lat 31.2 and lng 121.4 show as 31.2,121.4.
            tvLatitudeLongitude.setText(companyBean.getLat() + ","+companyBean.getLng() );
        }

        if(!TextUtils.isEmpty(companyBean.getAddress())){
            etDetailedAddress.setText(companyBean.getAddress());
        }

        // "team" checks rbTeam and "service" checks rbService; any other value checks neither.
        if(!TextUtils.isEmpty(companyBean.getType())){
            if("team".equals(companyBean.getType())){
                rbTeam.setChecked(true);
            }else if("service".equals(companyBean.getType())){
                rbService.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(companyBean.getRepair_brand())){
            etBrand.setText(companyBean.getRepair_brand());
        }

        // Codes "1" to "4" each set a fixed label; any other value leaves the text unchanged.
        if(!TextUtils.isEmpty(companyBean.getQualification())){
            if("1".equals(companyBean.getQualification())){
                tvIndustryQualification.setText("一级资质");
            }else if("2".equals(companyBean.getQualification())){
                tvIndustryQualification.setText("二级资质");
            }else if("3".equals(companyBean.getQualification())){
                tvIndustryQualification.setText("三级资质");
            }else if("4".equals(companyBean.getQualification())){
                tvIndustryQualification.setText("无资质");
            }
        }

        // Codes "0" to "3" each set a fixed label in tvWhetherCertification; any other value
        // leaves it unchanged.
        if(!TextUtils.isEmpty(companyBean.getV())){
            if("0".equals(companyBean.getV())){
                tvWhetherCertification.setText("未认证");
            }else if("1".equals(companyBean.getV())){
                tvWhetherCertification.setText("已经认证");
            }else if("2".equals(companyBean.getV())){
                tvWhetherCertification.setText("认证中");
            }else if("3".equals(companyBean.getV())){
                tvWhetherCertification.setText("拒绝");
            }
        }

        if(!TextUtils.isEmpty(companyBean.getDeposit())){
            etMargin.setText(companyBean.getDeposit());
        }

        if(!TextUtils.isEmpty(companyBean.getTax_number())){
            etTaxpayerIdentificationNumber.setText(companyBean.getTax_number());
        }


        // "1" checks rbNormalBusiness and "2" checks rbSuspensionBusiness; other values check
        // neither.
        if(!TextUtils.isEmpty(companyBean.getManage_status())){
            if("1".equals(companyBean.getManage_status())){
                rbNormalBusiness.setChecked(true);
            }else if("2".equals(companyBean.getManage_status())){
                rbSuspensionBusiness.setChecked(true);
            }
        }


        // "1" checks rbEntity and "2" checks rbEmergency; other values check neither.
        if(!TextUtils.isEmpty(companyBean.getNature())){
            if("1".equals(companyBean.getNature())){
                rbEntity.setChecked(true);
            }else if("2".equals(companyBean.getNature())){
                rbEmergency.setChecked(true);
            }
        }

        if(!TextUtils.isEmpty(companyBean.getDescribe())){
            etRemark.setText(companyBean.getDescribe());
        }


        if(!TextUtils.isEmpty(companyBean.getBusiness_license())){
            // The stored path goes through ServerSetting.map before xUtils loads it into the view
            // with the options from getImageOpthions.
            x.image().bind(ivBusinessLicense, ServerSetting.map(companyBean.getBusiness_license()), getImageOpthions());
        }

        if(!TextUtils.isEmpty(companyBean.getRoad_license())){
            // Same loading as the business license, for the road license image; an empty path
            // leaves the view's layout image.
            x.image().bind(ivRoadPermit, ServerSetting.map(companyBean.getRoad_license()), getImageOpthions());
        }

    }


}

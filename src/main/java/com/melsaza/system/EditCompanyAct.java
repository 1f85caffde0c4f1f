/*
 * Edits or creates a service-station company record. The launch intent's jump type selects the
 * mode: "1" edits and prefills the form from a parcelled CompanyBean, and "2" adds a new one. Form
 * state lives partly in views and partly in string fields (region ids, coordinates, certification,
 * qualification and image URLs), which dialogs, the map screen and onActivityResult fill in before
 * submit. Long-pressing either licence image records which one in clickType, and the returned
 * photo is previewed, then uploaded on a worker thread that stores its URL. Submitting validates
 * required inputs in order, then calls TeamManager to update or add, posting CompanyUpdateEvent
 * and finishing on success.
 */
package com.melsaza.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.activity.BaseActivity;
import com.melsaza.activity.MapLocationAct;
import com.melsaza.bean.AreaTreeBean;
import com.melsaza.bean.CompanyBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.event.CompanyUpdateEvent;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.IntentUtil;
import com.melsaza.utils.MyToastUtils;
import com.melsaza.utils.PhotoUtils;
import com.melsaza.utils.RxPhotoUtils;
import com.melsaza.utils.SpUserUtil;
import com.melsaza.widget.dialog.CertificationQualificateDialog;
import com.melsaza.widget.dialog.RxDialogChooseImage;
import com.melsaza.widget.dialog.SelectQueryDialog;
import com.jude.ferryman.record.PageManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class EditCompanyAct extends BaseActivity {

    /**
     * Intent extra keys shared by actionStart and onCreate; the jump type values "1" and "2"
     * select edit and add mode.
     */
    public static final String JUMP_TYPE = "jump_type";
    public static final String COMPANY_BEAN = "company_bean";

    @BindView(R.id.ivRoadPermit)
    ImageView ivRoadPermit;
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etContactPerson)
    EditText etContactPerson;
    @BindView(R.id.etContactPersonPhone)
    EditText etContactPersonPhone;
    @BindView(R.id.etDetailedAddress)
    EditText etDetailedAddress;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.etBrand)
    EditText etBrand;
    @BindView(R.id.etTaxpayerIdentificationNumber)
    EditText etTaxpayerIdentificationNumber;
    @BindView(R.id.etMargin)
    EditText etMargin;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvWhetherCertification)
    TextView tvWhetherCertification;
    @BindView(R.id.tvIndustryQualification)
    TextView tvIndustryQualification;
    @BindView(R.id.rbNormalBusiness)
    RadioButton rbNormalBusiness;
    @BindView(R.id.rbSuspensionBusiness)
    RadioButton rbSuspensionBusiness;
    @BindView(R.id.rbEntity)
    RadioButton rbEntity;
    @BindView(R.id.rbEmergency)
    RadioButton rbEmergency;
    @BindView(R.id.rlRegion)
    RelativeLayout rlRegion;
    @BindView(R.id.rlLatitudeLongitude)
    RelativeLayout rlLatitudeLongitude;
    @BindView(R.id.rbTeam)
    RadioButton rbTeam;
    @BindView(R.id.rbService)
    RadioButton rbService;

    @BindView(R.id.rbSupplier)
    RadioButton rbSupplier;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvLatitudeLongitude)
    TextView tvLatitudeLongitude;

    /**
     * Parcelled record from the intent; only the jump type "1" branch reads it, so it is ignored
     * in add mode.
     */
    private CompanyBean companyBean;
    private String jumpType;
    /**
     * Server id of the edited company, set only in edit mode when a bean is present; updateCompany
     * sends it, so an edit launched without a bean submits a null id.
     */
    private String company_id;
    /**
     * Qualification flag sent on submit, "1" to "4" as chosen in the qualification dialog or
     * loaded from the bean; defaults to "1".
     */
    private String qualification = "1";
    /**
     * Certification code sent as the v parameter, "0" to "3", which is the certification dialog's
     * flag minus one; defaults to "1".
     */
    private String certification = "1";
    /**
     * Region ids, where "0" means not chosen and blocks submit; filled by initViews or by the
     * region dialog in getArea.
     */
    public String province_id = "0";
    public String city_id = "0";
    public String district_id = "0";
    /**
     * Coordinates are kept as text; submit compares them against this initial text to detect that
     * no location was picked.
     */
    private String lat = "0.00000000";
    private String lng = "0.00000000";
    /**
     * manage_status and nature are recomputed from the radio buttons on each submit, and deposit
     * from the margin field, with "0" when blank.
     */
    private String manage_status = "1";
    private String nature = "1";
    private String deposit = "0";
    private String type;
    private SelectQueryDialog dialog;
    /**
     * Image references sent as business_license and road_license: the bean's stored value in edit
     * mode, or the full URL built after an upload; null if neither happened.
     */
    private String businessLicenseImage;
    private String roadPermitIamge;
    /**
     * Which image the next picked photo belongs to: 0 for the business licence, 1 for the road
     * permit; set on long-press and read in onActivityResult.
     */
    private int clickType;

    /**
     * Starts this screen with the bean as a Parcelable extra plus the jump type; pass "1" with a
     * bean to edit, "2" to add.
     */
    public static void actionStart(Context context, CompanyBean companyBean, String jumpType) {
        Intent intent = new Intent(context, EditCompanyAct.class);
        intent.putExtra(COMPANY_BEAN, companyBean);
        intent.putExtra(JUMP_TYPE, jumpType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_edit_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        jumpType = intent.getStringExtra(JUMP_TYPE);
        companyBean = intent.getParcelableExtra(COMPANY_BEAN);
        // With an empty or unrecognised jump type no title is set and nothing is prefilled, and
        // submit later stops after validation without sending anything.
        if (!TextUtils.isEmpty(jumpType)) {

            if ("1".equals(jumpType)) {

                setTitle("服务站编辑");

                // In edit mode without a bean, company_id stays null and the form starts from
                // layout defaults.
                if (companyBean != null) {
                    company_id = companyBean.getCompany_id();
                    initViews(companyBean);
                }

            } else if ("2".equals(jumpType)) {
                setTitle("添加服务站");
            }
        }

        // Each long-press sets clickType before showing the image-source dialog, so
        // onActivityResult knows which preview and URL field to fill; returning false leaves the
        // event unconsumed.
        ivBusinessLicense.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickType = 0;
                RxDialogChooseImage dialog = new RxDialogChooseImage(EditCompanyAct.this, RxDialogChooseImage.LayoutType.TITLE);
                dialog.show();
                return false;
            }
        });
        ivRoadPermit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickType = 1;
                RxDialogChooseImage dialog = new RxDialogChooseImage(EditCompanyAct.this, RxDialogChooseImage.LayoutType.TITLE);
                dialog.show();
                return false;
            }
        });

    }

    /**
     * One handler, bound by ButterKnife, serves the submit button and the four selector rows.
     */
    @OnClick({R.id.tvUpdate, R.id.rlWhetherCertification, R.id.rlIndustryQualification, R.id.rlRegion,
            R.id.rlLatitudeLongitude})
    public void clickEnter(View view) {

        switch (view.getId()) {

            case R.id.tvUpdate:

                // Validation stops at the first failure with a toast naming the missing input;
                // break leaves the switch without submitting.
                if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "公司名称不能为空");
                    break;
                }

                if (TextUtils.isEmpty(etContactPerson.getText().toString().trim())) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "联系人名称不能为空");
                    break;
                }

                if (TextUtils.isEmpty(etContactPersonPhone.getText().toString().trim())) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "联系人电话不能为空");
                    break;
                }

                // Any id still at "0" means no region was picked, for example an edit whose bean
                // lacked a district name, since initViews then resets all three ids.
                if ("0".equals(province_id) || "0".equals(city_id) || "0".equals(district_id)) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "请选择地区");
                    break;
                }

                // Coordinates still equal to their initial text mean neither a map pick nor bean
                // values replaced them.
                if ("0.00000000".equals(lat) || "0.00000000".equals(lng)) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "请选择经纬度");
                    break;
                }

                if (TextUtils.isEmpty(etDetailedAddress.getText().toString().trim())) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "详细地址不能为空");
                    break;
                }

                if (TextUtils.isEmpty(etBrand.getText().toString().trim())) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "品牌不能为空");
                    break;
                }

                // Both add and edit send "service" as the company type.
                type = "service";

                // Nature has no else branch: with neither radio checked, the previous value
                // (initially "1") is sent.
                if (rbEntity.isChecked()) {
                    nature = "1";
                } else if (rbEmergency.isChecked()) {
                    nature = "2";
                }

                // Unlike nature, manage_status requires one of its two radios to be checked, or
                // submit stops here.
                if (rbNormalBusiness.isChecked()) {
                    manage_status = "1";
                } else if (rbSuspensionBusiness.isChecked()) {
                    manage_status = "2";
                } else {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "请选择经营状态");
                    break;
                }

                if (TextUtils.isEmpty(certification)) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, "请选择认证状态");
                    break;
                }

                // A blank margin sends deposit "0"; otherwise the trimmed text is sent as typed.
                if (TextUtils.isEmpty(etMargin.getText().toString().trim())) {
                    deposit = "0";
                } else {
                    deposit = etMargin.getText().toString().trim();
                }

                if (TextUtils.isEmpty(jumpType)) {
                    return;
                }

                // The image fields may still be null if no image was loaded or uploaded; they are
                // passed on unchanged.
                if ("1".equals(jumpType)) {

                    updateCompany(company_id, etCompanyName.getText().toString().trim(), type, etContactPerson.getText().toString().trim(), etContactPersonPhone.getText().toString().trim(),
                            province_id, city_id, district_id, etDetailedAddress.getText().toString().trim(), "" + lat, "" + lng,
                            manage_status, businessLicenseImage, roadPermitIamge, deposit, qualification, etBrand.getText().toString().trim(),
                            etTaxpayerIdentificationNumber.getText().toString().trim(), nature, etRemark.getText().toString().trim(), certification);

                } else {

                    if ("2".equals(jumpType)) {
                        addCompany(etCompanyName.getText().toString().trim(), type, etContactPerson.getText().toString().trim(), etContactPersonPhone.getText().toString().trim(),
                                province_id, city_id, district_id, etDetailedAddress.getText().toString().trim(), "" + lat, "" + lng,
                                manage_status, businessLicenseImage, roadPermitIamge, deposit, qualification, etBrand.getText().toString().trim(),
                                etTaxpayerIdentificationNumber.getText().toString().trim(), nature, etRemark.getText().toString().trim(), certification);
                    }

                }

                break;

            case R.id.rlWhetherCertification:

                // The four options return flags "1" to "4", which map to certification "0" to "3";
                // for example, picking the second option stores "1", which initViews maps back to
                // the same label.
                CertificationQualificateDialog certificationQualificateDialog = new CertificationQualificateDialog(this);
                certificationQualificateDialog.setTvFirstText("未认证");
                certificationQualificateDialog.setTvSecondText("已经认证");
                certificationQualificateDialog.setTvThirdText("认证中");
                certificationQualificateDialog.setTvFourText("拒绝");
                certificationQualificateDialog.setOnClick(new CertificationQualificateDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {


                        if ("1".equals(flag)) {
                            certification = "0";
                            tvWhetherCertification.setText("未认证");
                        } else if ("2".equals(flag)) {
                            certification = "1";
                            tvWhetherCertification.setText("已经认证");
                        } else if ("3".equals(flag)) {
                            certification = "2";
                            tvWhetherCertification.setText("认证中");
                        } else if ("4".equals(flag)) {
                            certification = "3";
                            tvWhetherCertification.setText("拒绝");
                        }
                    }
                });

                certificationQualificateDialog.show();

                break;

            case R.id.rlIndustryQualification:

                // This dialog keeps its default option texts; the flag is stored unchanged and the
                // label chosen from it, so an unexpected flag is still stored while the label
                // stays as it was.
                CertificationQualificateDialog certificationQualificateDialog2 = new CertificationQualificateDialog(this);
                certificationQualificateDialog2.setOnClick(new CertificationQualificateDialog.IsOnClickListener() {
                    @Override
                    public void isOnClick(String flag) {

                        qualification = flag;
                        if ("1".equals(flag)) {
                            tvIndustryQualification.setText("一级资质");
                        } else if ("2".equals(flag)) {
                            tvIndustryQualification.setText("二级资质");
                        } else if ("3".equals(flag)) {
                            tvIndustryQualification.setText("三级资质");
                        } else if ("4".equals(flag)) {
                            tvIndustryQualification.setText("无资质");
                        }

                    }
                });
                certificationQualificateDialog2.show();

                break;

            case R.id.rlRegion:
                // Requests the top-level area list with an empty parent id and level "1"; the
                // dialog built in getArea returns all three levels in one callback.
                getArea("", "1");
                break;

            case R.id.rlLatitudeLongitude:

                // The picked place comes back in onActivityResult, matched by MapLocationAct's
                // request and result codes.
                MapLocationAct.actionStart(EditCompanyAct.this);

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three result sources: the map screen; request 5002, which reads the image URI from the
        // result intent; and request 5001, which reads PhotoUtils.imageUriFromCamera.
        if (requestCode == MapLocationAct.REQUEST_CODE && resultCode == MapLocationAct.RESULT_CODE) {

            if (data != null) {

                PoiItem poiItem = data.getParcelableExtra("Poi_item");

                if (poiItem != null) {

                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();

                    if (latLonPoint != null) {
                        // Doubles become their Java string form, so 31.2304 becomes "31.2304",
                        // replacing the initial text so the submit check passes.
                        lng = latLonPoint.getLongitude() + "";
                        lat = latLonPoint.getLatitude() + "";
                        tvLatitudeLongitude.setText(lat + "," + lng);
                    }

                    // The detailed address is replaced by the place title even when the place
                    // carries no coordinates.
                    etDetailedAddress.setText(poiItem.getTitle());

                }
            }
        } else if (resultCode == Activity.RESULT_OK && 5002 == requestCode) {
            if (data != null) {
                // The clickType field from the last long-press is passed by value into uploadFile,
                // which then writes to the matching URL field.
                if (clickType == 0) {
                    File image = roadImageView(data.getData(), ivBusinessLicense);
                    uploadFile(image, 0);
                } else {
                    File image = roadImageView(data.getData(), ivRoadPermit);
                    uploadFile(image, 1);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && 5001 == requestCode) {
            if (PhotoUtils.imageUriFromCamera != null) {
                if (clickType == 0) {
                    File image = roadImageView(PhotoUtils.imageUriFromCamera, ivBusinessLicense);
                    uploadFile(image, 0);
                } else {
                    File image = roadImageView(PhotoUtils.imageUriFromCamera, ivRoadPermit);
                    uploadFile(image, 1);
                }
            }
        }
    }

    /**
     * Runs off the main thread, so the image URL field is set only after putObject returns; the
     * progress stays up until then, so no submit is made with the previous value. If the upload
     * throws, the field keeps its previous value and a failure message is shown. The
     * clickType parameter is the value captured when the call was made, so a later long-click on
     * the other image cannot redirect this upload.
     */
    private void uploadFile(File image, int clickType) {
        showProgress("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The object key is "mobile/" followed by the login phone and the current
                    // millisecond count with no separator between them, ending in ".png" whatever
                    // the picked file's format.
                    String imagePath = "mobile" + "/" + SpUserUtil.getLoginPhone() + System.currentTimeMillis() + ".png";
                    // putObject runs synchronously on this worker thread; its result is serialised
                    // to JSON only for the log.
                    Log.i("tag", GsonUtils.bean2Json(DriverUtils.getObsClient().putObject("iapi", imagePath, image)));
                    if (clickType == 0) {
                        // The stored value is the image host joined with the key, whereas
                        // initViews keeps the bean's own stored value.
                        businessLicenseImage = "https://img.cdn-host.example" + "/" + imagePath;
                    } else {
                        roadPermitIamge = "https://img.cdn-host.example" + "/" + imagePath;
                    }
                    dismissProgress();
                } catch (Exception e) {
                    // String.valueOf avoids passing a null message to Log when the exception
                    // carries none.
                    Log.i("tag", String.valueOf(e.getMessage()));
                    // The toast needs the UI thread, so the failure feedback is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            MyToastUtils.showShortToast(EditCompanyAct.this, getResources().getString(R.string.upload_picture_failure));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Shows a half-size thumbnail preview through Glide and returns the file at the absolute path
     * RxPhotoUtils resolves for the URI; that file is what uploadFile sends.
     */
    private File roadImageView(Uri uri, ImageView imageView) {
        Glide.with(this).load(uri).thumbnail(
                0.5f).into(imageView);
        return new File(RxPhotoUtils.getImageAbsolutePath(this, uri));
    }

    /**
     * Copies each non-empty bean value into its view and, where one exists, its submit field,
     * leaving layout or field defaults where a value is empty.
     */
    public void initViews(CompanyBean companyBean) {

        if (!TextUtils.isEmpty(companyBean.getName())) {
            etCompanyName.setText(companyBean.getName());
        }

        if (!TextUtils.isEmpty(companyBean.getContact_name())) {
            etContactPerson.setText(companyBean.getContact_name());
        }

        if (!TextUtils.isEmpty(companyBean.getContact_tel())) {
            etContactPersonPhone.setText(companyBean.getContact_tel());
        }

        // The region is taken only when all three names are present; otherwise the ids return to
        // "0", forcing a fresh region pick before submit.
        if (!TextUtils.isEmpty(companyBean.getProvince_name()) && !TextUtils.isEmpty(companyBean.getCity_name()) && !TextUtils.isEmpty(companyBean.getDistrict_name())) {
            province_id = companyBean.getProvince_id();
            city_id = companyBean.getCity_id();
            district_id = companyBean.getDistrict_id();
            tvRegion.setText(companyBean.getProvince_name() + "/" + companyBean.getCity_name() + "/" + companyBean.getDistrict_name());
        } else {
            province_id = "0";
            city_id = "0";
            district_id = "0";
        }

        // Bean coordinates replace the initial text, so an edit can submit without opening the
        // map.
        if (!TextUtils.isEmpty("" + companyBean.getLat()) && !TextUtils.isEmpty("" + companyBean.getLng())) {
            lat = companyBean.getLat();
            lng = companyBean.getLng();
            tvLatitudeLongitude.setText(companyBean.getLat() + "," + companyBean.getLng());
        }

        if (!TextUtils.isEmpty(companyBean.getAddress())) {
            etDetailedAddress.setText(companyBean.getAddress());
        }

        // These radios only reflect the stored type; submit sends "service" regardless.
        if (!TextUtils.isEmpty(companyBean.getType())) {
            if ("team".equals(companyBean.getType())) {
                rbTeam.setChecked(true);
            } else if ("service".equals(companyBean.getType())) {
                rbService.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(companyBean.getRepair_brand())) {
            etBrand.setText(companyBean.getRepair_brand());
        }

        // Codes "1" to "4" share their labels with the qualification dialog in clickEnter.
        if (!TextUtils.isEmpty(companyBean.getQualification())) {
            qualification = companyBean.getQualification();
            if ("1".equals(companyBean.getQualification())) {
                tvIndustryQualification.setText("一级资质");
            } else if ("2".equals(companyBean.getQualification())) {
                tvIndustryQualification.setText("二级资质");
            } else if ("3".equals(companyBean.getQualification())) {
                tvIndustryQualification.setText("三级资质");
            } else if ("4".equals(companyBean.getQualification())) {
                tvIndustryQualification.setText("无资质");
            }
        }

        // The bean's v holds the certification code "0" to "3", with the same labels the
        // certification dialog sets.
        if (!TextUtils.isEmpty(companyBean.getV())) {
            certification = companyBean.getV();
            if ("0".equals(companyBean.getV())) {
                tvWhetherCertification.setText("未认证");
            } else if ("1".equals(companyBean.getV())) {
                tvWhetherCertification.setText("已经认证");
            } else if ("2".equals(companyBean.getV())) {
                tvWhetherCertification.setText("认证中");
            } else if ("3".equals(companyBean.getV())) {
                tvWhetherCertification.setText("拒绝");
            }
        }

        // The margin text is shown as stored; submit re-reads it and falls back to "0" if it is
        // cleared.
        if (!TextUtils.isEmpty(companyBean.getDeposit())) {
            etMargin.setText(companyBean.getDeposit());
        }

        if (!TextUtils.isEmpty(companyBean.getTax_number())) {
            etTaxpayerIdentificationNumber.setText(companyBean.getTax_number());
        }

        // Only the radios are set here; manage_status and nature are rebuilt from them at submit.
        if (!TextUtils.isEmpty(companyBean.getManage_status())) {
            if ("1".equals(companyBean.getManage_status())) {
                rbNormalBusiness.setChecked(true);
            } else if ("2".equals(companyBean.getManage_status())) {
                rbSuspensionBusiness.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(companyBean.getNature())) {
            if ("1".equals(companyBean.getNature())) {
                rbEntity.setChecked(true);
            } else if ("2".equals(companyBean.getNature())) {
                rbEmergency.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(companyBean.getDescribe())) {
            etRemark.setText(companyBean.getDescribe());
        }

        if (!TextUtils.isEmpty(companyBean.getBusiness_license())) {
            // Display goes through ServerSetting.map with the xUtils image loader, while the field
            // keeps the unmapped value, which submit sends back.
            x.image().bind(ivBusinessLicense, ServerSetting.map(companyBean.getBusiness_license()), getImageOpthions());
            businessLicenseImage = companyBean.getBusiness_license();
        }

        if (!TextUtils.isEmpty(companyBean.getRoad_license())) {
            x.image().bind(ivRoadPermit, ServerSetting.map(companyBean.getRoad_license()), getImageOpthions());
            roadPermitIamge = companyBean.getRoad_license();
        }

    }

    /**
     * Fetches areas for the given parent and level; a non-empty list opens a SelectQueryDialog in
     * mode 2, while a null or empty response only closes the progress indicator.
     */
    public void getArea(String parent_id, String level) {

        TeamManager.getTeamManager().getCompanyArea(parent_id, level, new ResultCallback<ResultBean<List<AreaTreeBean>>>() {

            @Override
            public void onError(int status, String errorMsg) {

                dismissProgress();

                if (!TextUtils.isEmpty(errorMsg)) {
                    MyToastUtils.showShortToast(EditCompanyAct.this, errorMsg);
                }

            }

            @Override
            public void onResponse(ResultBean<List<AreaTreeBean>> response) {

                dismissProgress();

                if (response == null) {
                    return;
                }

                if (response.getData() != null && response.getData().size() > 0) {

                    // The dialog field is replaced on each region tap, so it refers to the most
                    // recent dialog.
                    dialog = new SelectQueryDialog(EditCompanyAct.this, response.getData(), 2);
                    dialog.builder().show();
                    dialog.setSetBasicsDataResult(new SelectQueryDialog.setBasicsDataResult() {
                        @Override
                        public void setBasicsData(AreaTreeBean province, AreaTreeBean city, AreaTreeBean wd, int type) {

                            // Only callback type 2, which supplies province, city and district
                            // together, updates the three ids and the region label.
                            switch (type) {

                                case 2:

                                    province_id = province.getId();
                                    city_id = city.getId();
                                    district_id = wd.getId();
                                    tvRegion.setText(province.getName() + "/" + city.getName() + "/" + wd.getName());

                                    break;

                            }

                        }
                    });
                }

            }

            @Override
            public void onTokenError() {

                dismissProgress();

                showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.intentLogin(EditCompanyAct.this);
                    }
                }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
            }
        });
    }

    /**
     * Sends the edit through TeamManager. Success shows a toast, posts CompanyUpdateEvent on the
     * default EventBus and finishes; errors show any message and leave the submit button enabled
     * with its green background.
     */
    public void updateCompany(String company_id, String name, String type, String contact_name, String contact_tel, String
            province_id, String city_id, String district_id, String address, String lat, String lng, String manage_status,
                              String business_license, String road_license, String deposit, String qualification, String repair_brand,
                              String tax_number, String nature, String describe, String v) {

        TeamManager.getTeamManager().updateCompany(company_id, name, type, contact_name, contact_tel,
                province_id, city_id, district_id, address, lat, lng, manage_status, business_license,
                road_license, deposit, qualification, repair_brand, tax_number, nature, describe, v, new ResultCallback<ResultBean<CompanyBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {

                        // An empty error message produces no toast, so the user only sees the
                        // button state restored.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(EditCompanyAct.this, errorMsg);
                        }

                        dismissProgress();
                        tvUpdate.setEnabled(true);
                        tvUpdate.setBackgroundResource(R.drawable.bg_green_5);
                    }

                    @Override
                    public void onResponse(ResultBean<CompanyBean> response) {

                        dismissProgress();
                        MyToastUtils.showShortToast(EditCompanyAct.this, "公司编辑成功");
                        EventBus.getDefault().post(new CompanyUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onTokenError() {

                        dismissProgress();

                        tvUpdate.setEnabled(true);
                        tvUpdate.setBackgroundResource(R.drawable.bg_green_5);

                        // 界面栈中存在该页面时才提示重新登录
                        if (!(PageManager.getTopActivity(EditCompanyAct.class) == null)) {
                            showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    IntentUtil.intentLogin(EditCompanyAct.this);
                                }
                            }, getResources().getString(R.string.warm_prompt), getResources().getString(R.string.logon_failure));
                        }
                    }
                });
    }

    /**
     * Follows the same flow as updateCompany but takes no company id; its token-error prompt uses
     * literal text instead of string resources.
     */
    public void addCompany(String name, String type, String contact_name, String contact_tel, String
            province_id, String city_id, String district_id, String address, String lat, String lng, String manage_status,
                           String business_license, String road_license, String deposit, String qualification, String repair_brand,
                           String tax_number, String nature, String describe, String v) {

        TeamManager.getTeamManager().addCompany(name, type, contact_name, contact_tel,
                province_id, city_id, district_id, address, lat, lng, manage_status, business_license,
                road_license, deposit, qualification, repair_brand, tax_number, nature, describe, v, new ResultCallback<ResultBean<CompanyBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {

                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showShortToast(EditCompanyAct.this, errorMsg);
                        }
                        dismissProgress();

                        tvUpdate.setEnabled(true);
                        tvUpdate.setBackgroundResource(R.drawable.bg_green_5);
                    }

                    @Override
                    public void onResponse(ResultBean<CompanyBean> response) {

                        dismissProgress();
                        MyToastUtils.showShortToast(EditCompanyAct.this, "添加公司成功");
                        // The same CompanyUpdateEvent as an edit is posted, so listeners receive
                        // no distinction between add and update.
                        EventBus.getDefault().post(new CompanyUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onTokenError() {

                        dismissProgress();

                        tvUpdate.setEnabled(true);
                        tvUpdate.setBackgroundResource(R.drawable.bg_green_5);

                        // 界面栈中存在该页面时才提示重新登录
                        if (!(PageManager.getTopActivity(EditCompanyAct.class) == null)) {

                            showDialogWithMessage(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    IntentUtil.intentLogin(EditCompanyAct.this);
                                }
                            }, "温馨提示", "您的登录信息已失效，请重新登录");
                        }
                    }
                });
    }

}

/*
 * Implements a ListView header that shows a list of image strings in an auto-playing banner with a
 * row of dot indicators. fillView hands the list to getView, which inflates the layout and binds
 * views with ButterKnife. getView then sizes the banner to a 16:9 strip of the screen width and
 * builds one indicator image per item. Page changes move the selected dot, and exchangeDate swaps
 * in new data later. Banner taps are forwarded by position to an optional listener.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsaza.R;
import com.melsaza.holder.CustomViewHolder;
import com.melsaza.utils.DensityUtil;
import com.ms.banner.Banner1;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class HeaderBannerCardView extends AbsHeaderView<List<String>> {
    @BindView(R.id.banner)
    Banner1 banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.ll_banner)
    RelativeLayout llBanner;
    private int mIndicatorSelectedResId = R.mipmap.indicator;//默认选中的图片
    private int mIndicatorUnselectedResId = R.mipmap.indicator2;//默认未选中的图片
    /**
     * Holds one ImageView per item, in the same order as stringList; onPageSelected indexes into
     * it.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Copy of the current items; its size is the divisor in the indicator arithmetic.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Page last marked as selected, so its dot can be reset on the next page change.
     */
    private int lastPosition = 0;
    private int bannerHeight;
    public HeaderBannerCardView(Activity activity) {
        super(activity);
        // Height is 9/16 of the screen width with integer division; for example, a width of 1080
        // gives 9720 / 16 = 607 px.
        bannerHeight = DensityUtil.getScreenWidth(activity) * 9 / 16;
    }

    @Override
    protected void getView(List<String> entity, ListView pListView) {
        View headerView = mInflate.inflate(R.layout.header_banner_card_layout, pListView, false);
        // Binding must happen before dealWithTheView, which uses banner, indicator and llBanner.
        ButterKnife.bind(this,headerView);
        dealWithTheView(entity);
        pListView.addHeaderView(headerView);
    }

    private void dealWithTheView(List<String> datas) {
        stringList.clear();
        stringList.addAll(datas);
        //动态设置bannerHeight
        AbsListView.LayoutParams bannerParams = (AbsListView.LayoutParams) llBanner.getLayoutParams();
        bannerParams.height = bannerHeight;
        llBanner.setLayoutParams(bannerParams);
        //初始化index
        initIndicator(stringList);
        banner .setAutoPlay(true)
                .setPages(stringList, new CustomViewHolder())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(List datas, int position) {
                        // The listener is read at tap time, so it can be registered after
                        // fillView.
                        if(onClickBannerListener!=null){
                            onClickBannerListener.onClickBanner(position);
                        }
                    }
                })
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Adding the size before the modulo keeps the index in 0..size-1. For example,
                // with 3 items, position 4 gives (4 + 3) % 3 = 1, the second dot.
                indicatorImages.get((lastPosition + stringList.size()) % stringList.size()).setImageResource(mIndicatorUnselectedResId);
                // The new dot is set after the old one is cleared, so if both map to the same dot
                // it ends up selected.
                indicatorImages.get((position + stringList.size()) % stringList.size()).setImageResource(mIndicatorSelectedResId);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initIndicator(List<String> datas) {
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Side margins of 2 raw pixels, not dp, space the dots apart.
            layoutParams.leftMargin = 2;
            layoutParams.rightMargin = 2;
            // The first dot starts selected, consistent with lastPosition starting at 0.
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, layoutParams);
        }
    }

    public void startAutoPlay(){
        banner.startAutoPlay();
    }

    public void stopAutoPlay(){
        banner.stopAutoPlay();
    }

    public void exchangeDate(List<String> datas){
        stringList.clear();
        stringList.addAll(datas);
        // Reset together with initIndicator, which re-selects dot 0, so the next page change
        // clears the right dot.
        lastPosition = 0;
        // Only the data and indicators are refreshed; the click and page listeners set in
        // dealWithTheView stay in place.
        banner.update(datas);
        initIndicator(datas);
    }

    public OnClickBannerListener onClickBannerListener;

    public void onClickBanner(OnClickBannerListener onClickBannerListener){
        this.onClickBannerListener=onClickBannerListener;
    }
    /**
     * 点击图片监听
     */
    public interface OnClickBannerListener {
        void onClickBanner(int position);
    }
}

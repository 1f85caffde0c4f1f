/*
 * Builds a list header that shows one image per URL in a ViewPager the user swipes by hand, with a
 * row of dots at the bottom marking the current page. getView creates every view in code and gives
 * each one the id its @BindView field uses, then binds this object to them, so the fields can only
 * be used after that bind call. The dot row is filled before the pager gets its adapter. A
 * page-change listener then recolors the dots, and the first page starts highlighted. The finished
 * header is added to the given ListView.
 */
package com.melsaza.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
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

import com.bumptech.glide.Glide;
import com.melsaza.R;
import com.melsaza.utils.DensityUtil;

import java.util.List;

/**
 * 列表头部的图片轮播（手动翻页），底部一排圆点指示当前页。
 */
public class HeaderBannerView extends AbsHeaderView<List<String>> {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    public HeaderBannerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(final List<String> entity, ListView pListView) {
        // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px, because integer division
        // drops the half pixel.
        RelativeLayout headerView = new RelativeLayout(mActivity);
        headerView.setId(R.id.rl_banner);
        // 高度按屏宽 16:9
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.getScreenWidth(mActivity) * 9 / 16));
        ViewPager viewPager = new ViewPager(mActivity);
        viewPager.setId(R.id.vp_banner);
        headerView.addView(viewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout indexContainer = new LinearLayout(mActivity);
        indexContainer.setId(R.id.ll_index_container);
        RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        indexParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indexParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indexParams.bottomMargin = DensityUtil.dip2px(mActivity, 8);
        headerView.addView(indexContainer, indexParams);
        // Must come after both children are added, because the binding finds the views by id
        // inside headerView and llIndexContainer and vpBanner are used right below. rlBanner
        // resolves to headerView itself, since the id lookup also matches the root view.
        ButterKnife.bind(this, headerView);

        // Each dot is 6 dp square with half that as margin on each side, e.g. 18 px dots with 9 px
        // margins. An empty list adds no dots.
        int dotSize = DensityUtil.dip2px(mActivity, 6);
        for (int i = 0; i < entity.size(); i++) {
            View dot = new View(mActivity);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.leftMargin = dotSize / 2;
            dotParams.rightMargin = dotSize / 2;
            llIndexContainer.addView(dot, dotParams);
        }
        // Needs the dots to exist already. With no dots, the loop in selectIndex does nothing.
        selectIndex(0);
        vpBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entity.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page, and Glide loads the URL at this position
                // into it. The view itself is returned as the page key, which is why
                // isViewFromObject compares identity and destroyItem can remove it directly.
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mActivity).load(entity.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndex(position);
            }
        });
        pListView.addHeaderView(headerView);
    }

    /**
     * Builds a fresh oval drawable for every dot on each call: the dot at position is opaque white
     * and the rest are white at 0x80 alpha. A position past the last dot leaves all of them
     * dimmed.
     */
    private void selectIndex(int position) {
        for (int i = 0; i < llIndexContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            llIndexContainer.getChildAt(i).setBackground(dot);
        }
    }
}

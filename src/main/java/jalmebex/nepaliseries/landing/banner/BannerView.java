/*
 * Holds one banner row: a ViewPager with a CircleIndicator, both bound by ButterKnife in the
 * constructor, plus the row's root view. The paging counters are static, so every instance shares
 * them, and nothing in this class sets viewPagerAdapter.
 */
package jalmebex.nepaliseries.landing.banner;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.ViewPagerAdapter;

public class BannerView extends RecyclerView.ViewHolder {
    @BindView(R.id.indicator_default)
    public CircleIndicator indicator;
    @BindView(R.id.banners)
    public ViewPager viewpager;
    /**
     * Being static, these counters are shared by every BannerView, and they persist across holders
     * until something resets them; both start at 0.
     */
    public static int currentPage = 0;
    public static int Num_Pages = 0;
    public ViewPagerAdapter viewPagerAdapter;
    public View rview;
    public BannerView(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        rview=itemView;
    }
}

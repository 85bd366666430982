/*
 * Feeds a ViewPager one ImageView for each banner and loads each banner's image URL with Glide.
 * instantiateItem returns the ImageView itself as the page key, and destroyItem gets it back
 * later. That is why isViewFromObject only compares identity.
 */
package jalmebex.nepaliseries.landing;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import jalmebex.nepaliseries.landing.banner.Banner;

/**
 * Banner pager: one full-size image page per banner.
 */
public class ViewPagerAdapter extends PagerAdapter {
    Activity activity;
    List<Banner> banners;

    public ViewPagerAdapter(Activity activity, List<Banner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Reads the list size on each call, so the list passed in must not be null.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads in the background and fills the view when the image is ready. The view is
        // already returned by then.
        Glide.with(activity).load(banners.get(position).getImage()).centerCrop().into(imageView);
        // The page must be added to the container before it is returned, or the pager shows
        // nothing for it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added for this position.
        container.removeView((View) object);
    }
}

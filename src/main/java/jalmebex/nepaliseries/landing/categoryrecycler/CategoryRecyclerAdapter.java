/*
 * Adapts a list of LandingResponse objects into category rows for the landing screen. Each row
 * shows the category name, and a horizontal nested list is filled by a SubcategoryAdpater built
 * from that category's subcategories. A row is hidden when its active flag is "0". getItemViewType
 * maps the response's type text to an int, but onCreateViewHolder ignores it, so every position
 * gets the same row layout. All nested lists share one RecycledViewPool owned by this adapter.
 */
package jalmebex.nepaliseries.landing.categoryrecycler;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.landing.subcategoryrecycler.SubcategoryAdpater;
import jalmebex.nepaliseries.utils.TextViewFont;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryView> {
    List<LandingResponse> landingResponses = new ArrayList<>();
    Activity activity;
    /**
     * These view-type codes only come back from getItemViewType; each one still inflates
     * row_category.
     */
    private final int VIEW_TYPE_ALBUM = 0;
    private final int VIEW_TYPE_EPISODE = 1;
    private final int VIEW_TYPE_BANNER =2;
    private final int VIEW_TYPE_VIDEO =3;
    private final int VIEW_TYPE_PROMO =4;

    RecyclerView.RecycledViewPool viewPool;


    public CategoryRecyclerAdapter(Activity activity, List<LandingResponse> landingResponses) {
        this.activity = activity;
        this.landingResponses = landingResponses;
        // Made once per adapter so every nested list draws recycled item views from one pool.
        viewPool = new RecyclerView.RecycledViewPool();

    }

    @Override
    public CategoryView onCreateViewHolder( ViewGroup parent, int viewType) {
        // Every type is shown as a category row, the one row this adapter has.
        return new CategoryView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryView holder, final int position) {
        if (holder instanceof CategoryView) {
            final CategoryView mholder = holder;
            LandingResponse object = landingResponses.get(position);

            mholder.title.setText(object.getCategory_name());
            TextViewFont.setTypeFace(mholder.title, activity);
            TextViewFont.setTypeFace(mholder.view_all,activity);

            // use this holder's own list
            RecyclerView recyclerView = mholder.itemView.findViewById(R.id.rv_subcat);
            // A new layout manager and sub-adapter are built on each bind, so a recycled holder
            // never keeps the previous category's list.
            mholder.layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mholder.layout);
            recyclerView.setHasFixedSize(true);

            // The outer position is passed along so the sub-adapter knows which category row it
            // belongs to.
            mholder.adapter = new SubcategoryAdpater(activity, object.getSubCategoryObjects(), position);
            recyclerView.setAdapter(mholder.adapter);
            recyclerView.setRecycledViewPool(viewPool);
            mholder.adapter.notifyDataSetChanged();
            // Both branches are needed because holders are reused: a row hidden for an inactive
            // category must be shown again when it is rebound to an active one. Any value other
            // than "0" counts as active.
            if (object.getActive().equals("0")) {
                mholder.row_view.setVisibility(View.GONE);
            } else {
                mholder.row_view.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Album is the fallback, so an unknown type such as "movie" yields 0.
        int viewType = VIEW_TYPE_ALBUM;
        // Matching is case-insensitive; for example "Banner" lowercases to "banner" and yields 2.
        switch (landingResponses.get(position).getType().toLowerCase()){
            case "album":
                viewType = VIEW_TYPE_ALBUM;
                break;
            case "episode":
                viewType = VIEW_TYPE_EPISODE;
                break;
            case "banner":
                viewType = VIEW_TYPE_BANNER;
                break;
            case "video":
                viewType = VIEW_TYPE_VIDEO;
                break;
            case "promo":
                viewType = VIEW_TYPE_PROMO;
                break;
        }
        return viewType;
    }



    @Override
    public int getItemCount() {
        return landingResponses.size();
    }
}

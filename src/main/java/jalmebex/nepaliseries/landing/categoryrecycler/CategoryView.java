/*
 * Holds one category row: the title, the row container and a view-all label are bound by
 * ButterKnife, and the nested list is looked up by id. CategoryRecyclerAdapter sets the adapter
 * and layout fields on each bind.
 */
package jalmebex.nepaliseries.landing.categoryrecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.subcategoryrecycler.SubcategoryAdpater;

public class CategoryView extends RecyclerView.ViewHolder {
    public
    @BindView(R.id.tv_cat)
    TextView title;

    @BindView(R.id.row_view)
    public
    RelativeLayout row_view;

    public
    @BindView(R.id.view_all)
    TextView view_all;
    /**
     * This holder's own nested list.
     */
    public RecyclerView recyclerView;

    /**
     * Replaced on every bind by CategoryRecyclerAdapter, so it always refers to the current
     * category's subcategories.
     */
    public SubcategoryAdpater adapter;
    public RecyclerView.LayoutManager layout;
    View rview;

    public CategoryView(View itemView){
        super(itemView);
        ButterKnife.bind(this,itemView);
        rview=itemView;
        // Looked up once here; the adapter finds the same rv_subcat view again when it binds.
        recyclerView = itemView.findViewById(R.id.rv_subcat);

    }

}

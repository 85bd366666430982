/*
 * Holder for a category row made of a title, a view-all label and a nested RecyclerView. The
 * layout and adapter fields are public and have no value set here.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalmebex.nepaliseries.R;

public class ContinueWatchingView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cat)
        public TextView title;
        @BindView(R.id.view_all)
        public TextView view_all;
        @BindView(R.id.row_view)
        public RelativeLayout row_view;
        public RecyclerView.LayoutManager layout;
        public ContinueWatchingAdapter adapter;
        /**
         * Keeps the row's item view.
         */
        View rview;
        /**
         * This holder's own rv_subcat.
         */
        public RecyclerView recyclerView;

        public ContinueWatchingView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rview = itemView;
            // Looked up by id directly, not by annotation.
            recyclerView = itemView.findViewById(R.id.rv_subcat);
        }

    }

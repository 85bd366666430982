/*
 * Shows subcategory items in a RecyclerView and opens a detail screen when a row is tapped.
 * onBindViewHolder fills each row from its SubCategoryObject. By type, it shows a duration line
 * for movies and an episode count for everything else. It also sets a click listener that starts
 * MovieDescriptionActivity or EpisodesActivity with a shared-element transition on the row image.
 * Rows are read from the list passed to the constructor, and for movies that same list is sent to
 * the next screen.
 */
package jalmebex.nepaliseries.landing.subcategoryrecycler;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.episodelistings.alternatepisode.EpisodesActivity;
import jalmebex.nepaliseries.episodelistings.moviedescription.MovieDescriptionActivity;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.TextViewFont;

public class SubcategoryAdpater extends RecyclerView.Adapter<SubcategoryAdpater.MyViewHolder> {


    Activity activity;
    int pos;

    List<SubCategoryObject> subCategoryObjects=new ArrayList<>();


    public SubcategoryAdpater(Activity activity, List<SubCategoryObject> subCategoryObjects,int pos){
        this.activity=activity;
        this.subCategoryObjects=subCategoryObjects;
        this.pos=pos;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subcategory,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SubCategoryObject subCategoryObject=subCategoryObjects.get(position);

        TextViewFont.setTypeFace(holder.title,activity);
        // The object's image path is appended to a fixed base URL and center-cropped into the row
        // image.
        Glide.with(activity).load("http://media-host.example/ns/public/"+subCategoryObject.getImage()).centerCrop().into(holder.img);
        holder.title.setText(subCategoryObject.getTitle());

        // The favourite flag is a string; only the exact text "true" shows the marker, and any
        // other value hides it.
        if(subCategoryObject.getIs_fav().equals("true")){
            holder.fav_status.setVisibility(View.VISIBLE);
        }
        else{
            holder.fav_status.setVisibility(View.GONE);
        }

        // Rows are recycled, so both branches set the visibility of both subtitle and
        // episode_count; otherwise a row could keep the previous item's state.
        if(subCategoryObject.getType().equals("movie")){
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(subCategoryObject.getDuration());
            holder.episode_count.setVisibility(View.GONE);

        }

        else{
            holder.subtitle.setVisibility(View.GONE);
            holder.episode_count.setVisibility(View.VISIBLE);
            holder.episode_count.setText(subCategoryObject.getEpisode_count());
        }


        // The listener captures position and subCategoryObject as they were at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(subCategoryObject.getType().equals("movie")) {
                    Intent in = new Intent(activity, MovieDescriptionActivity.class);

                    in.putExtra("fav_status",subCategoryObject.getIs_fav());
                    // Movies get the whole list plus the tapped index, so the list passed to the
                    // constructor must be Serializable at runtime for this cast to succeed.
                    in.putExtra("list", (Serializable) subCategoryObjects);
                    in.putExtra("pos", position);


                    // The row image is paired with the transition name "image" for the scene
                    // transition.
                    Pair<View, String> p1 = Pair.create((View) holder.img, "image");
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, p1);
                    activity.startActivity(in, options.toBundle());
                }

                else{
                    // Every other type opens the episode list and sends the item's fields one by
                    // one instead of the list.
                    Intent in = new Intent(activity, EpisodesActivity.class);

                    in.putExtra("fav_status",subCategoryObject.getIs_fav());

                    in.putExtra("current_title", subCategoryObject.getTitle());
                    in.putExtra("current_image", subCategoryObject.getHd_image());
                    in.putExtra("lr_img", subCategoryObject.getImage());

                    in.putExtra("album_id", subCategoryObject.getId());
                    in.putExtra("description", subCategoryObject.getDescription());
                    in.putExtra("type", subCategoryObject.getType());

                    Pair<View, String> p1 = Pair.create((View) holder.img, "image");
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, p1);
                    activity.startActivity(in, options.toBundle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryObjects.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_sub)
        ImageView img;

        @BindView(R.id.tv_sub)
        TextView title;

        @BindView(R.id.episode_count)
        TextView episode_count;


        @BindView(R.id.fav_status)
        ImageView fav_status;


        @BindView(R.id.subtitle)
        TextView subtitle;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so they are ready before onBindViewHolder
            // uses them.
            ButterKnife.bind(this,itemView);
        }
    }
}

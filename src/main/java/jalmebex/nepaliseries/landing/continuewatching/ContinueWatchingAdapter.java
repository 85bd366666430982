/*
 * Adapter for the continue-watching list: each VideosResponse becomes a row with a thumbnail, a
 * formatted duration and a title. Tapping a row starts ContinueWatchingActivity with the whole
 * list and an array of all video ids in list order. It also passes the tapped index and that
 * video's saved time, so the activity plays the series from that row. The list is held by
 * reference, so getItemCount and the click handler see whatever the caller's list holds.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.app.Activity;
import android.content.Intent;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.continuewatching.cwresponse.VideosResponse;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.utils.YoutubeTimeFormatter;

public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.MyViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    List<VideosResponse> videosResponses = new ArrayList<>();
    Activity activity;

    public ContinueWatchingAdapter(Activity activity, List<VideosResponse> videosResponses) {
        this.activity = activity;
        this.videosResponses = videosResponses;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_continue_watching, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final VideosResponse videosResponse = videosResponses.get(position);
        TextViewFont.setTypeFace(holder.title, activity);
        // Loads the high-quality thumbnail URL into the row image, center-cropped.
        Glide.with(activity).load(videosResponse.getVideo().getSnippet().getThumbnails().getHigh().getUrl()).centerCrop().into(holder.img);
        // If the duration cannot be parsed, the row's duration is left blank.
        try {
            // The video's duration string is turned into milliseconds and then formatted for
            // display.
            holder.duration.setText(YoutubeTimeFormatter.formatMillis(YoutubeTimeFormatter.getDuration(videosResponse.getVideo().getContentDetails().getDuration())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.duration.setText("");
        }
        holder.title.setText(videosResponse.getVideo_title());
        // Each bind creates a new listener that captures this row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id array is built at click time from the current list, so index i here
                // matches list index i, which the activity relies on when it indexes both with
                // pos.
                String[] create_cue = new String[videosResponses.size()];
                for (int i = 0; i < videosResponses.size(); i++) {
                    create_cue[i] = videosResponses.get(i).getVideo_id();
                }
                Intent in = new Intent(activity, ContinueWatchingActivity.class);
                in.putExtra("type", "series");
                in.putExtra("list", (Serializable) videosResponses);
                // Position and time are sent as strings because the activity parses them with
                // Integer.parseInt; for example, row 2 sends "2".
                in.putExtra("position", String.valueOf(position));
                in.putExtra("videoid", videosResponses.get(position).getVideo_id());
                in.putExtra("title", videosResponses.get(position).getVideo_title());
                in.putExtra("time", videosResponses.get(position).getTime());
                in.putExtra("cues", create_cue);
                activity.startActivity(in);

            }
        });
    }

    @Override
    public int getItemCount() {
        return videosResponses.size();
    }

    /**
     * Row holder whose three views are bound by ButterKnife in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_wishlist)
        ImageView img;
        @BindView(R.id.wishlist_title)
        TextView title;
        @BindView(R.id.wishlist_duration)
        TextView duration;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

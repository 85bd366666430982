/*
 * Feeds a RecyclerView with EpisodeResponse rows, picking the vertical or default row layout from
 * the optional vertical flag. Each EpisodesView is filled from the episode's title, duration and
 * high thumbnail URL. Tapping a row starts VideoPlayerActivity with the whole list, the tapped
 * position and an array of every episode's YouTube id, so the player can work through the episodes
 * in list order.
 */
package jalmebex.nepaliseries.episodelistings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.BaseAdapter;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;

/**
 * Each adapter keeps the episode list it was given, and getEpisodesModels returns that list.
 */
public class LeftEpisodesAdapter extends BaseAdapter<EpisodeResponse> {

    public List<EpisodeResponse> episodesModels;
    Activity activity;
    /**
     * Only the exact string "1" selects row_vertical_episode; null (from the two-argument
     * constructor) or any other value uses row_episode.
     */
    String vertical;

    /**
     * Leaves vertical null, so rows use the default layout.
     */
    public LeftEpisodesAdapter(Activity activity, List<EpisodeResponse> episodesModels) {
        this.activity = activity;
        this.episodesModels = episodesModels;
    }

    public LeftEpisodesAdapter(Activity activity, List<EpisodeResponse> episodesModels, String vertical) {
        this.vertical = vertical;
        this.activity = activity;
        this.episodesModels = episodesModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        EpisodesView holder;
        if ("1".equals(vertical)) {

            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vertical_episode, parent, false);
            holder = new EpisodesView(rowView);
        } else {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode, parent, false);
            holder = new EpisodesView(rowView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof EpisodesView) {

            EpisodesView holder = (EpisodesView) viewHolder;
            final EpisodeResponse object = episodesModels.get(position);

            holder.setTitle(object.getTitle(), activity);
            holder.setDuration(object.getDetails().getContentDetails().getDuration(), activity);
            holder.setImage(object.getDetails().getSnippet().getThumbnails().getHigh().getUrl(), activity);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Built on each tap from the current list, so its indices match list
                    // positions. For a 3-episode list tapped at position 1, cues holds the three
                    // ids in order and position is sent as "1".
                    String[] create_cue = new String[episodesModels.size()];


                    for (int i = 0; i < episodesModels.size(); i++) {
                        create_cue[i] = episodesModels.get(i).getYoutubeId();
                        Log.d("checker", "onBindViewHolder: " + episodesModels.get(i).getYoutubeId() + " position = " + position);
                    }

                    Intent in = new Intent(activity, VideoPlayerActivity.class);
                    in.putExtra("type", "series");
                    in.putExtra("list", (Serializable) episodesModels);
                    // The position travels as a String, not an int, so the receiver must read it
                    // as a string extra.
                    in.putExtra("position", String.valueOf(position));
                    in.putExtra("videoid", object.getYoutubeId());
                    in.putExtra("title", object.getTitle());
                    in.putExtra("cues", create_cue);
                    activity.startActivity(in);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, so the row count always follows that list's current size.
        return episodesModels.size();
    }

    public List<EpisodeResponse> getEpisodesModels() {
        return episodesModels;
    }
}

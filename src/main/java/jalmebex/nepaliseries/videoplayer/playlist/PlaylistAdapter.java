/*
 * Feeds episode rows to the player's playlist RecyclerView and restarts the player when a row
 * other than the playing one is tapped. The row whose index equals VideoPlayerActivity.pos is
 * highlighted. A tap on any other row launches a new VideoPlayerActivity carrying that episode and
 * the whole list, then finishes the current one.
 */
package jalmebex.nepaliseries.videoplayer.playlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.BaseAdapter;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;

public class PlaylistAdapter extends BaseAdapter<EpisodeResponse> {
    List<EpisodeResponse> episodeResponse = new ArrayList<>();

    /**
     * mItemList and activity come from BaseAdapter; the caller's list is used as is, so rows
     * follow whatever that list holds.
     */
    public PlaylistAdapter(List<EpisodeResponse> objects, Activity activity) {
        mItemList = objects;
        this.activity = activity;
        episodeResponse = objects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_playlist, parent, false);
        return new PlaylistView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlaylistView playlistView = (PlaylistView) holder;
        final EpisodeResponse object = mItemList.get(position);

        playlistView.setImage(object.getDetails().getSnippet().getThumbnails().getDefault().getUrl());
        playlistView.setDuration(object.getDetails().getContentDetails().getDuration());
        playlistView.setTitle(object.getTitle());
        // VideoPlayerActivity.pos is a static field read at bind time, so a row already bound does
        // not change its look when pos changes.
        if(VideoPlayerActivity.pos == position){
            playlistView.highlightbg();
        }
        // highlightbg is never undone, so holders are kept out of recycling to stop a highlighted
        // row's styling from reappearing at other positions.
        playlistView.setIsRecyclable(false);


        playlistView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already playing does nothing.
                if(VideoPlayerActivity.pos != position) {
                    // Example: with three episodes and pos 0, tapping row 2 builds cues of the
                    // three getYoutubeId values in list order and sends position as the string
                    // "2".
                    String[] create_cue = new String[mItemList.size()];
                    for (int i = 0; i < mItemList.size(); i++) {
                        create_cue[i] = mItemList.get(i).getYoutubeId();
                    }

                    Intent in = new Intent(activity, VideoPlayerActivity.class);
                    in.putExtra("type", "series");
                    in.putExtra("videoid", object.getYoutubeId());
                    in.putExtra("position", String.valueOf(position));
                    in.putExtra("title", object.getTitle());
                    // The cast needs the concrete type of mItemList to implement Serializable.
                    in.putExtra("list", (Serializable) mItemList);
                    in.putExtra("cues", create_cue);
                    activity.startActivity(in);
                    // Finishing the current activity means back does not return to the previous
                    // episode's player.
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}

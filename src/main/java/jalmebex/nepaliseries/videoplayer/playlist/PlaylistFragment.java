/*
 * Lists the episodes passed in the fragment arguments and shows how many there are. onCreateView
 * binds the views, reads the list, then builds the RecyclerView and adapter. The list must be read
 * first because setupViews uses it. Row taps are handled entirely in PlaylistAdapter.
 */
package jalmebex.nepaliseries.videoplayer.playlist;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;

public class PlaylistFragment extends Fragment {

    @BindView(R.id.playlist_size)
    TextView playlist_size;
    @BindView(R.id.rv_playlist)
    RecyclerView rv_playlist;

    PlaylistAdapter playlistAdapter;
    List<EpisodeResponse> episodeResponseList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist,container,false);
        ButterKnife.bind(this,view);

        // Precondition: the arguments must carry a serializable episode list under the key "list".
        episodeResponseList = (List<EpisodeResponse>) getArguments().getSerializable("list");
        setupViews();

        return view;
    }

    private void setupViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_playlist.setLayoutManager(layoutManager);

        playlistAdapter = new PlaylistAdapter(episodeResponseList,getActivity());
        rv_playlist.setAdapter(playlistAdapter);
        playlistAdapter.notifyDataSetChanged();
        // Example: a list of 12 episodes shows "12 Videos".
        playlist_size.setText(episodeResponseList.size() + " Videos");
        
    }


}

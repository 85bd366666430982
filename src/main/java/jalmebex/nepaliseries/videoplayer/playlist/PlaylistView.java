/*
 * Holds one playlist row and fills its thumbnail, title and duration, with an optional highlight
 * for the episode now playing. The constructor binds the row's views, and the setters write to
 * them directly. highlightbg only turns the highlight on and has no matching reset.
 */
package jalmebex.nepaliseries.videoplayer.playlist;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.YoutubeTimeFormatter;

public class PlaylistView extends RecyclerView.ViewHolder {
    @BindView(R.id.play_indicator)
    CardView indicator;
    @BindView(R.id.rl_bg)
    RelativeLayout higlighter;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.ep_title)
    TextView ep_title;
    @BindView(R.id.ep_duration)
    TextView ep_duration;
    View rview;


    public PlaylistView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rview = itemView;
    }

    public void setImage(String image_url) {
        // Glide loads the image in the background and sets it into img_view when ready, using the
        // row's context.
        Glide.with(rview.getContext())
                .load(image_url)
                .into(img_view);

    }

    public void setTitle(String text) {
        ep_title.setText(text);
    }

    public void setDuration(String text) {
        try {
            // The duration string is parsed by YoutubeTimeFormatter.getDuration and formatted by
            // formatMillis; on ParseException the stack trace is printed and the label keeps
            // whatever text it already had.
            ep_duration.setText(YoutubeTimeFormatter.formatMillis(YoutubeTimeFormatter.getDuration(text)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void highlightbg(){
        // Nothing reverses these changes, so a highlighted holder must not be reused for another
        // row.
        higlighter.setBackgroundResource(R.color.highliter);
        indicator.setVisibility(View.VISIBLE);
        ep_title.setTextColor(ContextCompat.getColor(rview.getContext(),R.color.colorAccent2));
        ep_duration.setTextColor(ContextCompat.getColor(rview.getContext(),R.color.colorAccent2));
    }

}

/*
 * Holds one episode row's title, duration and thumbnail views, bound by ButterKnife from the row
 * layout, and exposes setters the adapter calls while binding. The title gets the app typeface,
 * the raw duration string is parsed and reformatted through YoutubeTimeFormatter, and the
 * thumbnail is loaded with Glide.
 */
package jalmebex.nepaliseries.episodelistings;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.utils.YoutubeTimeFormatter;

public class EpisodesView extends RecyclerView.ViewHolder {

    @BindView(R.id.ep_title)
    TextView title;
    @BindView(R.id.ep_duration)
    TextView duration;
    @BindView(R.id.ep_img)
    ImageView img;

    /**
     * Keeps the same view that was passed to the constructor as itemView.
     */
    View rview;

    public EpisodesView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rview = itemView;
    }

    /**
     * The activity is used here only to apply the font.
     */
    public void setTitle(String text, Activity activity) {

        title.setText(text);
        TextViewFont.setTypeFace(title, activity);


    }

    /**
     * If the duration fails to parse, the duration is left blank.
     */
    public void setDuration(String text, Activity activity) {
        try {
            // getDuration parses the raw string and formatMillis turns the result into display
            // text; a ParseException from this chain leaves the field blank.
            duration.setText(YoutubeTimeFormatter.formatMillis(YoutubeTimeFormatter.getDuration(text)));
        } catch (ParseException e) {
            e.printStackTrace();
            duration.setText("");
        }
    }

    public void setImage(String image_url, Activity activity) {

        Glide.with(activity).load(image_url).centerCrop().into(img);

    }
}

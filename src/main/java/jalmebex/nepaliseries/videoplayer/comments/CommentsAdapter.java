/*
 * Shows comments in a RecyclerView with the row_comments layout. Each holder finds its picture,
 * author and text views once, and each bind fills them from one CommentsObject. The count is read
 * from the shared list on every call.
 */
package jalmebex.nepaliseries.videoplayer.comments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.videoplayer.comments.commentsResponse.CommentsObject;

/**
 * Comment rows: the author's picture and name, and the comment text. The list is held by
 * reference, so the owner refills it and calls notifyDataSetChanged.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {
    List<CommentsObject> comments;
    Activity activity;

    public CommentsAdapter(List<CommentsObject> comments, Activity activity) {
        this.comments = comments;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comments, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position stays below comments.size() only while list edits happen on the main thread
        // before the notify call.
        CommentsObject object = comments.get(position);
        holder.author.setText(object.getAuthor());
        holder.comment.setText(object.getText());
        // CircleImageView cannot draw Glide's cross-fade, so the image is set without animation.
        Glide.with(holder.itemView.getContext()).load(object.getAuthor_image()).dontAnimate().into(holder.img_author);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holders are reused for other positions, so onBindViewHolder must set every view each time or
     * old content would show.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_author;
        TextView author;
        TextView comment;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_author = itemView.findViewById(R.id.img_author);
            author = itemView.findViewById(R.id.tv_author);
            comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}

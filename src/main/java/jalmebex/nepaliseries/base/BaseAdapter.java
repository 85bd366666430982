package jalmebex.nepaliseries.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: the rows and the activity they run in.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> mItemList = new ArrayList<>();
    public Activity activity;

    public BaseAdapter() {
    }

    public void removeItem(int position) {
        mItemList.remove(position);
    }
}

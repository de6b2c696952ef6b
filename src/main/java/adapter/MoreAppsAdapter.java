/*
 * RecyclerView adapter for the more-apps list: each row is inflated from more_app_row and bound to
 * one MoreAppItem's title and message. A tap on a row passes that item's package and the activity
 * given at construction to AppInfoUtils.openStorePage. The list is used as given, so changes to it
 * need the usual notify calls before they show.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.gamebooster.model.MoreAppItem;
import com.iboost.pubggfx.R;

import java.util.List;

import n7.AppInfoUtils;

/**
 * One row an app; a tap opens its store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {
    private final List<MoreAppItem> items;
    private final Activity activity;

    public MoreAppsAdapter(List<MoreAppItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.more_app_title);
            message = view.findViewById(R.id.more_app_message);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // final so the click listener can capture this row's item; a recycled holder gets a new
        // listener on its next bind, so a tap always opens the item now shown.
        final MoreAppItem item = items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtils.openStorePage(activity, item.pkg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows a list of users in a RecyclerView and, when more results exist, adds one loading footer
 * row after them. setItems() replaces the list, query and footer flag together and refreshes the
 * whole list. getItemViewType() marks list positions as users and the extra last position as the
 * footer, and onCreateViewHolder() picks the holder to match.
 */
package app.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.profiles.User;

import com.bumptech.glide.RequestManager;

import com.zenrizo.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final UserActionListener listener;
    private final RequestManager requestManager;
    private List<User> items;
    private String query;
    /**
     * When true, one extra position is counted after the users for the footer.
     */
    private boolean showLoadingMore;

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }

    public UserListAdapter(Context context, RequestManager requestManager, UserActionListener listener) {
        this.context = context;
        this.requestManager = requestManager;
        this.listener = listener;
        // Starts with an empty list so getItemCount() works before setItems() is first called.
        items = new ArrayList<>();
        showLoadingMore = false;
    }

    private FooterHolder createFooterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loadingFooter, parent, false);
        // The footer height is one sixth of the screen width; for example, a width of 1080 pixels
        // gives a 180-pixel footer.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().widthPixels / 6));
        return new FooterHolder(view);
    }

    private UserViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.userItem, parent, false);

        return new UserViewHolder(view, requestManager, listener);
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged() redraws every row
     * instead of animating changes.
     */
    public void setItems(List<User> items, boolean hasMore, String query) {
        this.items = items;
        this.query = query;
        this.showLoadingMore = hasMore;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 users with hasMore set gives 11 positions, and position 10 is the
        // footer.
        return items.size() + (showLoadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a user row and type 2 is the footer; onCreateViewHolder() relies on these same
        // two values.
        if (position < items.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped because they carry no data to bind.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(items.get(position), query, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) { // loading footer
            return createFooterHolder(parent);
        }
        return createItemHolder(parent);
    }
}

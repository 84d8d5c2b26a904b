/*
 * Stand-in for the unserved pager-adapter library that the tag preview and image gallery pagers use:
 * a ViewPager adapter that creates and binds pages through view holders, as a RecyclerView adapter
 * does. Only the members that the code calls.
 */
package fr;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BaseAdapter<VH extends BaseAdapter.BaseViewHolder> extends PagerAdapter {

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((BaseViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((BaseViewHolder) object).itemView == view;
    }

    /** Pages are bound again after notifyDataSetChanged. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public static class BaseViewHolder {
        @NonNull
        public final View itemView;

        public BaseViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

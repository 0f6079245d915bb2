/*
 * Drives an expandable list in which each group row shows a title and a checkbox, and the single
 * child row hosts a 3-column RecyclerView grid run by a PictureAdapter over that group's photos.
 * Checkbox state is kept in checkedGroups by title and reported through OnGroupListener. Tapping a
 * photo position in a grid starts OtherActivity with the group and child positions as extras.
 * isRefresh is handed to each newly built PictureAdapter; update() sets it and posts a message so
 * notifyDataSetChanged runs on the handler's thread.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.ui.activity.OtherActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Each group has a title from groupTitles and a checkbox. Its one child is a 3-column grid of the
 * matching groupPhotos list, so both lists must stay the same length and in the same order.
 */
public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<String> groupTitles;
    private ArrayList<ArrayList<PhotoList>> groupPhotos;


    private OnGroupListener groupListener;
    private OnClickListener listener;

    /**
     * Each getChildView call overwrites this field, so it only ever holds the adapter of the most
     * recently built grid.
     */
    private PictureAdapter pictureAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so
     * message 0, the only code handled, refreshes the list on that thread.
     */
    private Handler mDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    notifyDataSetChanged();
                    break;

            }
        }
    };
    /**
     * Read only when a grid is built, so grids that already exist keep the value they were created
     * with.
     */
    private boolean isRefresh = false;
    /**
     * Titles of the groups whose checkbox is checked, so a recycled row shows its own group's
     * state.
     */
    private Set<String> checkedGroups = new HashSet<>();


    /**
     * Both lists are held by reference rather than copied.
     */
    public MyBaseExpandableListAdapter(ArrayList<String> titles, ArrayList<ArrayList<PhotoList>> photos,
                                       Context context) {
        groupTitles = titles;
        groupPhotos = photos;
        mContext = context;
    }

    /**
     * Swaps the data without notifying, so call update or notifyDataSetChanged afterwards.
     * checkedGroups is keyed by title, so a group whose title is still present stays checked after
     * the swap.
     */
    public void setList(ArrayList<String> titles, ArrayList<ArrayList<PhotoList>> photos) {
        groupTitles = titles;
        groupPhotos = photos;

    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        // each group shows all its photos in a single grid child
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    /**
     * getChildrenCount is 1, so only childPosition 0 is in range and this returns the group's
     * first photo. An empty photo list throws IndexOutOfBoundsException.
     */
    @Override
    public PhotoList getChild(int groupPosition, int childPosition) {
        return groupPhotos.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolderGroup groupHolder;
        // A fresh row gets its holder stored as the tag; a recycled row reuses that holder instead
        // of looking the views up again.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable, parent, false);
            groupHolder = new ViewHolderGroup();
            groupHolder.tv_group_name = convertView.findViewById(R.id.tv_expandable_title);
            groupHolder.checkBox = convertView.findViewById(R.id.checkbox);
            groupHolder.linearLayout = convertView.findViewById(R.id.ll_expandable);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolderGroup) convertView.getTag();
        }

        // The size guard only covers an empty groupTitles. groupPosition must still be in range.
        if (groupTitles.size() > 0) {
            groupHolder.tv_group_name.setText(groupTitles.get(groupPosition));
            groupHolder.checkBox.setChecked(checkedGroups.contains(groupTitles.get(groupPosition)));
        }
        // The state is kept by group title, and the listener gets what the view shows after the
        // click.
        groupHolder.checkBox.setOnClickListener(v -> {
            if (groupHolder.checkBox.isChecked()) {
                // Because state is stored by title, two groups with the same title share one
                // checked state.
                checkedGroups.add(groupTitles.get(groupPosition));
            } else {
                checkedGroups.remove(groupTitles.get(groupPosition));
            }
            // The group listener is optional, unlike the expand listener used in the grid callback
            // below.
            if (null != groupListener) {
                groupListener.onClick(groupPosition, groupHolder.checkBox.isChecked());
            }
        });



        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // convertView is ignored and the tag set below is never read back, so every call
            // builds a new grid and a new PictureAdapter.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_child, parent, false);

            ViewHolderItem itemHolder = new ViewHolderItem();
            itemHolder.mRecyclerView = convertView.findViewById(R.id.recyclerView);
            pictureAdapter = new PictureAdapter(mContext, groupPhotos.get(groupPosition), isRefresh);
            itemHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            itemHolder.mRecyclerView.setAdapter(pictureAdapter);
        // Making the offscreen view cache as large as the photo count keeps every scrolled-off
        // cell bound instead of rebinding it.
        itemHolder.mRecyclerView.setItemViewCacheSize(groupPhotos.get(groupPosition).size());
            pictureAdapter.setOnClick(() -> {
                // Setting isRefresh before notifying means the rebuilt child views create their
                // PictureAdapters with true. The expand listener must be set through
                // setExpandOnClick, because it is called without a null check.
                isRefresh = true;
                notifyDataSetChanged();
                listener.onClick();
            });
        pictureAdapter.setOnClick(position -> {

            // OtherActivity receives the group and the tapped grid position as int extras.
            Intent intent = new Intent(mContext, OtherActivity.class);
            intent.putExtra("groupPosition", groupPosition);
            intent.putExtra("childPosition", position);

            mContext.startActivity(intent);
        });

            convertView.setTag(itemHolder);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable; taps are handled inside the grid itself.
        return false;
    }

    /**
     * isRefresh changes at once, but the refresh happens later, when the handler's looper
     * processes message 0; for example, update(true) from a worker thread rebinds on the creating
     * thread.
     */
    public void update(boolean isRefresh) {
        this.isRefresh = isRefresh;
        mDataHandler.obtainMessage(0).sendToTarget();
    }

    public void setGroupOnClick(OnGroupListener listener) {
        this.groupListener = listener;
    }

    public void setExpandOnClick(OnClickListener listener) {
        this.listener = listener;
    }



    private static class ViewHolderGroup {
        private TextView tv_group_name;
        private LinearLayout linearLayout;
        private CheckBox checkBox;

    }

    private static class ViewHolderItem {
        private RecyclerView mRecyclerView;
    }
    public interface OnClickListener {
        void onClick();

    }
    public interface OnGroupListener {
        void onClick(int groupPosition, boolean isChecked);

    }
}

/*
 * Looks up one saved work's path in the shared grouped list by the two argument indexes and loads
 * it into the image view with Glide.
 */
package com.sydalix.camerayq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;

/**
 * Shows the work at ("groupPosition", "childPosition") of Constants.mgroupList.
 */
public class ImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Both indexes must be valid in Constants.mgroupList when the view is created; if the list
        // has shrunk since the arguments were set, this throws IndexOutOfBoundsException.
        String path = Constants.mgroupList.get(getArguments().getInt("groupPosition"))
                .get(getArguments().getInt("childPosition")).getPath();
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(path).into((ImageView) view.findViewById(R.id.iv_image));
        return view;
    }
}

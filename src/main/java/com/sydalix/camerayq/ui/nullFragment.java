/*
 * Fragment whose whole view is the fragment_null layout.
 */
package com.sydalix.camerayq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydalix.camerayq.R;

/**
 * The page shown when there are no works.
 */
public class nullFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_null, container, false);
    }
}

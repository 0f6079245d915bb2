/*
 * Shows one of three guide images chosen by its argument. On the final page it wires the start
 * button to record the guide as done, open MainActivity and close the hosting Activity.
 */
package com.sydalix.camerayq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ad.util.SharedPreUtils;
import com.sydalix.camerayq.ui.activity.MainActivity;

/**
 * One guide page, chosen by the "type" argument (0 to 2). The last page's button ends the guide
 * for good and opens the main screen.
 */
public class GuideFragment extends Fragment {

    /**
     * Indexed by the type argument, so type must be 0 to 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // The arguments bundle must be set; a bundle without type gives 0, the first page.
        int type = getArguments().getInt("type");
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(PAGES[type]);
        View start = view.findViewById(R.id.btn_start);
        // Only type 2 makes the button visible and clickable here, so the guide ends from its last
        // page.
        if (type == PAGES.length - 1) {
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(v -> {
                // The flag is written first, then MainActivity starts and the hosting Activity
                // finishes, so back does not return to the guide.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            });
        }
        return view;
    }
}

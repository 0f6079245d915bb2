/*
 * Builds a ListView whose rows are the filter word names followed by one fixed row, and turns a
 * tap on a row into one of two callbacks. Rows and words share indexes, so the extra row is
 * recognised by its position past the last word.
 */
package com.by.zhangying.adhelper.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own dislike dialog: one row per filter word, then a "why this ad" row.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        List<FilterWord> words = dislikeInfo.getFilterWords();
        List<String> rows = new ArrayList<>();
        for (FilterWord word : words) {
            rows.add(word.getName());
        }
        // Appended last, so its position equals words.size(): with three words it is row 3.
        rows.add("为什么看到此广告");
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes on every tap, before any callback runs.
            dismiss();
            // A position below words.size() maps to the word at the same index; any other position
            // is the extra row.
            if (position < words.size()) {
                // Both listeners are optional; when none is set, a tap only closes the dialog.
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
            } else if (onPersonalizationPromptClick != null) {
                onPersonalizationPromptClick.onClick(dislikeInfo.getPersonalizationPrompt());
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}

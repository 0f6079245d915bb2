/*
 * Supplies the navigator with a title count, one title view per index and a single indicator;
 * notifyDataSetChanged tells every registered observer, and the navigator's observer rebuilds it.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * MagicNavigator的数据适配器：标题个数、标题View、指示条
 */
public abstract class MagicNavAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Package-private so that only the navigator registers; DataSetObservable throws
     * IllegalStateException if the same observer is registered twice.
     */
    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}

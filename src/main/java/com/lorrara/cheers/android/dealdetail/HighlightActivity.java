/*
 * Shows a deal's highlights in a RecyclerView. The adapter, layout manager and deal fields are
 * filled in initView by injection from the application's deal transaction component. onCreate
 * attaches the layout manager and adapter to the bound list after super.onCreate returns, so both
 * must be set by then.
 */
package com.lorrara.cheers.android.dealdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Deal;

public class HighlightActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView mHighlightView;
    HighlightAdapter adapter;
    LinearLayoutManager layoutManager;

    Deal deal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        // Injection fills the adapter, layoutManager and deal fields that onCreate relies on.
        TruffleApplication.from(getApplicationContext()).getDealTransactionComponent().plus().inject(this);

    }

    /**
     * The Intent carries no extras, so this screen's data comes only through injection.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HighlightActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void setupToolbar() {
        bindBackButtonClick();
        setTitle(getString(R.string.title_highlight));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both objects must be non-null here, which relies on injection having run during
        // super.onCreate.
        mHighlightView.setLayoutManager(layoutManager);
        mHighlightView.setAdapter(adapter);

    }
}

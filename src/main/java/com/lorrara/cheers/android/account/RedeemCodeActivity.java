/*
 * Lists the redeem codes handed over by the starting screen. startActivity packs the codes into
 * the intent under "key_codes". onCreate reads them back under the same key, sets the injected
 * layout manager and adapter on the RecyclerView, and gives the adapter the list. Injection
 * happens in initView, through a child of the application component that takes no module.
 */
package com.lorrara.cheers.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.RedeemCode;

import java.util.ArrayList;

public class RedeemCodeActivity extends BaseActivity {
    public static void startActivity(Activity activity, ArrayList<RedeemCode> codes) {
        // The application context works here because the target class is named explicitly; the key
        // below must match the one onCreate reads.
        Intent intent = new Intent(activity.getApplicationContext(), RedeemCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_codes", codes);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Bind(R.id.recycler_view)
    RecyclerView mConsumeCodeListView;

    RedeemCodeAdapter adapter;

    LinearLayoutManager layoutManager;

    private ArrayList<RedeemCode> codes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        TruffleApplication.from(getApplicationContext()).getApplicationComponent().plus().inject(RedeemCodeActivity.this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(getString(R.string.my_redeem_code));
        bindBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the intent has no extras, codes stays null and is passed to the adapter as
                // null.
                codes = bundle.getParcelableArrayList("key_codes");
            }
        }
        // layoutManager and adapter come from injection in initView, so they must be set by the
        // time super.onCreate returns.
        mConsumeCodeListView.setLayoutManager(layoutManager);
        mConsumeCodeListView.setAdapter(adapter);
        adapter.setDataSource(codes);
    }
}

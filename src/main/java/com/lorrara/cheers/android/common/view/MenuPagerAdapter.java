/*
 * Pager adapter with one page per required deal item, and zero pages for a null list. Each page is
 * inflated from layout_menu_list and shows the item's name, simple price and dish count. It also
 * holds a list of the item's parsed content, framed by spacer header and footer rows. A page
 * object is its own view: it is added to the content_view pager and removed from the container on
 * destroy.
 */
package com.lorrara.cheers.android.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import java.util.List;

class MenuPagerAdapter extends PagerAdapter {

    private List<RequiredDealItem> items;
    private Context context;

    MenuPagerAdapter(Context context, List<RequiredDealItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);//删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
        // The page goes into the content_view ViewPager found under container. When container is
        // that pager, findViewById returns container itself.
        final ViewPager viewPager = (ViewPager) container.findViewById(R.id.content_view);
        RelativeLayout menuListView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_menu_list, viewPager, false);

        RequiredDealItem item = items.get(position);

        ((TextView) menuListView.findViewById(R.id.name_view)).setText(item.getName());
        ((TextView) menuListView.findViewById(R.id.price_view)).setText(PriceFormatter.simplePrice(item.getPriceInCent()));
        ((TextView) menuListView.findViewById(R.id.description_view)).setText(String.format(this.context.getString(R.string.deal_item_dish_count), item.getDishCount()));

        ListView listView = (ListView) menuListView.findViewById(R.id.list_view);

        View headerView = LayoutInflater.from(this.context).inflate(R.layout.layout_space_item_30, listView, false);
        View footerView = LayoutInflater.from(this.context).inflate(R.layout.layout_space_item_30, listView, false);
        // Spacer rows are added as not selectable, so only the real content rows respond in the
        // list.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);

        DisabledArrayAdapter adapter = new DisabledArrayAdapter(this.context, R.layout.layout_sheet_item, R.id.sheet_content_view);
        // The adapter is filled with the item's parsed content, one row per element.
        adapter.addAll(item.queryParsedContent());
        listView.setAdapter(adapter);

        viewPager.addView(menuListView);//添加页卡
        return menuListView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity alone matches a view to its
        // page.
        return view == object;
    }

}

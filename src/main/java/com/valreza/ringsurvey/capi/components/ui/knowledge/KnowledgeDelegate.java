/*
 * Builds the knowledge screen as a TabLayout over a ViewPager with three fixed categories.
 * TabPagerAdapter receives the title array and supplies the pages, and setupWithViewPager links
 * tab selection to page swiping. The views it uses are injected through the ButterKnife binding
 * before onBindView runs.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valreza.base.delegates.bottom.BottomItemDelegate;
import com.valreza.ringsurvey.capi.R;

public class KnowledgeDelegate extends BottomItemDelegate {

    @BindView(R.id.tl_knowledge)
    TabLayout tabLayout;
    @BindView(R.id.vp_knowledge)
    ViewPager viewPager;

    private TabPagerAdapter tabPagerAdapter;
    /**
     * The tab order fixes each page's index (0 to 2), and the list pages turn that index into a
     * stored type of index + 1.
     */
    private static String[] tlTitles = new String[]{"调查制度", "调查技巧", "调查方式"};

    @Override
    public Object setLayout() {
        return com.valreza.ringsurvey.capi.components.R.layout.delegate_knowledge;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
    }
    private void initView(){
        for (int i = 0; i <tlTitles.length ; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tlTitles[i]));
        }
        tabPagerAdapter = new TabPagerAdapter(getContext(),getFragmentManager(),tlTitles);
        viewPager.setAdapter(tabPagerAdapter);
        //缓存的Fragment个数
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),com.valreza.ringsurvey.capi.components.R.color.primary));
    }
}

/*
 * Screen for the shop's information: it only inflates activity_myshop, and MyShopActivity_ binds
 * the toolbar, tabs and pager fields declared here.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import io.karim.MaterialTabs;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

public class MyShopActivity extends BaseActivity {

    Toolbar toolbar;
    MaterialTabs tabs;
    ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myshop);
    }
}

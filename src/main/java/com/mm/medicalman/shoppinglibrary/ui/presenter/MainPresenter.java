/*
 * Switches the bottom tabs of the main screen by hiding the current fragment and then showing or
 * adding the chosen one, all within a FragmentTransaction supplied by the caller. Each tab's
 * fragment is created on its first selection, added to the main content container with a tag, and
 * reused afterwards. currentFragment records which fragment to hide on the next switch. A Timer is
 * created with the presenter and cancelled in detachView.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.MainView;
import com.mm.medicalman.shoppinglibrary.ui.fragment.HomeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.ItemizeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.MeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.ShoppingCartFragment;

import java.util.Timer;

public class MainPresenter extends BasePresenter<MainView> {

    private Fragment homeFragment;
    private Fragment classificationFragment;
    private Fragment cartFragment;
    private Fragment meFragment;
    private Fragment currentFragment;

    private Timer mTimer;
    private int mTimeoutMillis = 2000;
    private boolean isExitPending = false;

    public MainPresenter() {
        mTimer = new Timer();
    }

    @Override
    public void detachView() {
        // The timer is cancelled before the base class detaches the view; after cancel, any later
        // schedule on this Timer throws IllegalStateException.
        mTimer.cancel();
        super.detachView();
    }

    /**
     * 切换tab
     *
     * @param checkedId 选中的tab id
     * @param ft        fragment事务
     */
    public void switchTab(int checkedId, FragmentTransaction ft) {
        // The previous tab is hidden in the same transaction, so after the commit only the chosen
        // fragment stays visible.
        hideFragment(ft, currentFragment);
        // 点击首页
        if (checkedId == R.id.shopping_lib_rb_home) {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                // This branch commits at once and returns, so the commit at the end is not reached
                // for a newly added home fragment.
                ft.add(R.id.shopping_lib_main_content, homeFragment, "home").commit();
                ft.show(homeFragment);
                currentFragment = homeFragment;
                return;
            } else {
                ft.show(homeFragment);
                currentFragment = homeFragment;
            }
        }
        // 分类
        else if (checkedId == R.id.shopping_lib_rb_classification) {
            if (classificationFragment == null) {
                classificationFragment = ItemizeFragment.newInstance();
                ft.add(R.id.shopping_lib_main_content, classificationFragment,
                        "classification");
            } else {
                ft.show(classificationFragment);
            }
            currentFragment = classificationFragment;
        }
        // 购物车
        else if (checkedId == R.id.shopping_lib_rb_shopping_cart) {
            if (cartFragment == null) {
                cartFragment = ShoppingCartFragment.newInstance();
                ft.add(R.id.shopping_lib_main_content, cartFragment, "shoppingCart");
            } else {
                ft.show(cartFragment);
            }
            currentFragment = cartFragment;
        }
        // 我的
        else if (checkedId == R.id.shopping_lib_rb_me) {
            if (meFragment == null) {
                meFragment = MeFragment.newInstance();
                ft.add(R.id.shopping_lib_main_content, meFragment, "mine");
            } else {
                ft.show(meFragment);
            }
            currentFragment = meFragment;
        }
        // One commit covers the hide and the show or add of every other branch. An id that matches
        // no tab only hides the current fragment, and currentFragment keeps pointing to that
        // hidden fragment.
        ft.commit();
    }

    /**
     * 选中首页
     */
    public void selectHome(FragmentTransaction transaction) {
        // The transaction must be a fresh one, because switchTab commits it.
        switchTab(R.id.shopping_lib_rb_home, transaction);
    }

    /**
     * 隐藏
     */
    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }
}

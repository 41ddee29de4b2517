/*
 * A process-wide singleton connects one BottomTabLayout to a tab provider, an A/B config and an
 * outer OnTabClickListener. Callers attach the layout with setBottomTab, plus the divider and
 * fragment container used for hiding, and then call initialise. That call loads tabs from the
 * provider, overrides their look from the A/B config, applies the default tab and registers this
 * object as the layout's listener. Layout callbacks are passed on to OnTabClickListener as
 * categories, and the delegating methods do nothing or return null or false while no layout is
 * attached. setBottomBarVisible slides the bar, divider and container together through bottom
 * margins, and onDestroy drops all view and listener references.
 */
package com.selvirel.video.qkdbase.widget.bottomtab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.selvirel.sdk.config.AbTestManager;
import com.selvirel.sdk.config.model.BottomTabConfig;
import com.selvirel.sdk.config.model.BottomTabItemConfig;
import com.selvirel.util.DLog;
import com.selvirel.util.LoadImageUtil;
import com.selvirel.video.qkdbase.flavor.AppFlavorHelper;

import java.util.List;

/**
 * 封装底部tab的统一管理逻辑：红点管理等
 */

public class BottomTabManager implements BottomTabLayout.OnItemClickListener {

    public interface OnTabClickListener {

        void onTabClick(String category);

        void onRepeatClick(String category);

        void onTransparentTypeChange(boolean isTransparent);
    }

    /**
     * Supplies the tab list and the category that initialise selects by default.
     */
    public interface IBottomTabProvider {
        List<CustomBottomTab> provideTabs();
        String defaultTabCategory();
    }

    private final String TAG = "BottomTabManager";

    private OnTabClickListener mListener;
    private BottomTabLayout mBottomTabBar;
    private Context mContext;
    /**
     * elapsedRealtime when the current tab became visible; set on the first initialise and reset
     * each time onItemClick logs a stay time.
     */
    private long mIsVisibleToUserTime;
    private boolean mIsTaskRedWalletBubble;
    private View mDivider;// 分割线View
    private View mFragmentContainer;// fragment container类View
    /**
     * Reflects only the last applied ratio and is true only at exactly 1f, so frames in the middle
     * of an animation report hidden.
     */
    private boolean isBottomBarVisible = true;// 底部tab是否可见
    /**
     * One animator serves both showing and hiding; it is created on the first animated call.
     */
    private ValueAnimator mHideBottomAnim;

    public static class Holder {
        /**
         * Created when Holder is first initialised, which the JVM does once, on the first
         * getInstance call.
         */
        static BottomTabManager sInstance = new BottomTabManager();
    }

    public BottomTabManager setDiviDerView(View dividerView) {
        mDivider = dividerView;
        return this;
    }

    public BottomTabManager setFragmentContainer(View fragmentContainer) {
        mFragmentContainer = fragmentContainer;
        return this;
    }

    private BottomTabManager() {
    }

    public static BottomTabManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Returns null when either step of the flavor helper chain yields null; callers then skip the
     * update.
     */
    private IBottomTabProvider getBottomTabProvider() {
        if (AppFlavorHelper.getInstance().a() == null) {
            return null;
        }
        if (AppFlavorHelper.getInstance().a().d() == null) {
            return null;
        }
        return AppFlavorHelper.getInstance().a().d();
    }

    /**
     * Reloads tabs without reapplying the default tab or registering the listener, unlike
     * initialise.
     */
    public void updateBottomTabs() {
        if (mBottomTabBar == null) {
            return;
        }

        IBottomTabProvider bottomTabProvider = getBottomTabProvider();
        if (bottomTabProvider == null) {
            return;
        }

        List<CustomBottomTab> customBottomTabs = bottomTabProvider.provideTabs();
        checkAbConfigText(customBottomTabs);
        mBottomTabBar.updateBottomTabs(customBottomTabs);
    }

    /**
     * Only stores references and builds nothing until initialise; a null argument keeps the
     * earlier references.
     */
    public BottomTabManager setBottomTab(Context context, BottomTabLayout tabLayout) {
        if (context == null || tabLayout == null) {
            return this;
        }

        mBottomTabBar = tabLayout;
        mContext = context;

        return this;
    }

    public void initialise() {
        if (mBottomTabBar == null || mContext == null) {
            return;
        }

        IBottomTabProvider bottomTabProvider = getBottomTabProvider();
        if (bottomTabProvider == null) {
            return;
        }

        // Read before updateBottomTabs adds children, so it is true only while the row is still
        // empty.
        boolean isFirstInit = mBottomTabBar.getChildCount() == 0;
        List<CustomBottomTab> customBottomTabs = bottomTabProvider.provideTabs();
        checkAbConfigText(customBottomTabs);
        mBottomTabBar.updateBottomTabs(customBottomTabs);

        if (isFirstInit) {
            mIsVisibleToUserTime = SystemClock.elapsedRealtime();
        }

        // Reapplies the default whenever there is no current tab or the current tab differs from
        // it; with default "video" and current "person", a later initialise moves back to "video".
        if (getCurTabItem() == null || !isTab(bottomTabProvider.defaultTabCategory())) {
            mBottomTabBar.setDefaultPosition(bottomTabProvider.defaultTabCategory());
        }

        // Registered after setDefaultPosition, so that first selection reaches this manager only
        // if setOnTabClickListener already attached it to the layout.
        mBottomTabBar.setOnItemClickListener(this);
    }

    public void checkBottomTab(String category) {
        if (mBottomTabBar == null) {
            return;
        }
        mBottomTabBar.checkItem(category);
    }

    public BottomTabItem getBottomTabItem(String category) {
        if (mBottomTabBar == null) {
            return null;
        }
        return mBottomTabBar.getBottomTabItem(category);
    }

    public void setRedDotVisibility(String category, int visibility) {
        if (mBottomTabBar == null) {
            return;
        }
        mBottomTabBar.setDotVisibility(category, visibility);
    }

    public void cancelAnimation() {
        if (mBottomTabBar == null) {
            return;
        }
        mBottomTabBar.cancelAnimation();
    }

    public void setPop(String category, String content) {
        if (mBottomTabBar == null) {
            return;
        }
        mBottomTabBar.setPop(category, content);
    }

    public Rect getTabRect(String category) {
        if (mBottomTabBar == null) {
            return null;
        }

        return mBottomTabBar.getTabRect(category);
    }

    public boolean isRedShow(String category) {
        if (mBottomTabBar == null) {
            return false;
        }

        return mBottomTabBar.isRedShow(category);
    }

    public boolean isPopShow(String category) {
        if (mBottomTabBar == null) {
            return false;
        }

        return mBottomTabBar.isPopShow(category);
    }

    public boolean isRedDotShow(String category) {
        if (mBottomTabBar == null) {
            return false;
        }

        return mBottomTabBar.isRedDotShow(category);
    }

    public void setTabClickable(boolean tabClickable) {
        if (mBottomTabBar == null) {
            return;
        }
        mBottomTabBar.setTabClickable(tabClickable);
    }

    public BottomTabLayout getBottomTabBar() {
        return mBottomTabBar;
    }


    public BottomTabItem getTaskItem() {
        return getBottomTabItem("person");
    }

    public void setCoinGuide(String category, String userId) {
    }

    public void showRedWalletBubble(boolean isTaskTabSelected, String pageCategory) {
    }

    public void setRedWalletBubbleVisibility(boolean isVisible) {

        DLog.a("CoinTabGuide", "setRedWalletBubbleVisibility, show = " + isVisible);
    }


    /**
     * Overrides icons, colours, texts, refresh animation, immersion and status-bar flags in place
     * when the A/B config is open and has items. Each tab takes the first config entry with its
     * category; tabs with no match keep the provider's values.
     */
    private void checkAbConfigText(List<CustomBottomTab> customBottomTabs) {
        BottomTabConfig bottomTabConfig = AbTestManager.getInstance().dD();
        if (bottomTabConfig == null || !bottomTabConfig.isOpen()) {
            return;
        }
        List<BottomTabItemConfig> items = bottomTabConfig.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (CustomBottomTab customBottomTab : customBottomTabs) {
            for (BottomTabItemConfig item : items) {
                if (!TextUtils.equals(customBottomTab.getCategory(), item.getCategory())) {
                    continue;
                }
                customBottomTab.setUnSelectedIcon(item.getIcon());
                customBottomTab.setSelectedIcon(item.getIconSelected());
                customBottomTab.setActivatedIcon(item.getIconWhite());
                customBottomTab.setUnSelectedTextColor(item.getTextColor());
                customBottomTab.setSelectedTextColor(item.getTextColorSelected());
                customBottomTab.setActivatedTextColor(item.getTextColorWhite());
                customBottomTab.setUnSelectedText(item.getText());
                customBottomTab.setSelectedText(item.getTextSelected());
                customBottomTab.setRefreshAnimUrl(item.getRefreshAnim());
                customBottomTab.setImmersion(item.isImmersion());
                customBottomTab.setStatusBarVisible(item.isStatusBarVisible());
                prefetchIcon(item);
                break;
            }
        }
    }

    /**
     * Passes the unselected, selected and white icon values of a matched config entry to
     * LoadImageUtil.b.
     */
    private void prefetchIcon(BottomTabItemConfig itemConfig) {
        LoadImageUtil.b(itemConfig.getIcon());
        LoadImageUtil.b(itemConfig.getIconSelected());
        LoadImageUtil.b(itemConfig.getIconWhite());
    }

    @Override
    public void onItemClick(BottomTabItem view) {
        if (view == null) {
            return;
        }
        // Logs a stay time only when the notified category differs from the layout's current one.
        // Taps and setDefaultPosition update that category before notifying, so this fires for
        // checkItem switches.
        if (getCurTabItem() != null && !isTab(view.getBottomTab().getCategory())) {
            long stayTime = SystemClock.elapsedRealtime() - mIsVisibleToUserTime;
            mIsVisibleToUserTime = SystemClock.elapsedRealtime();

            // Integer division gives whole seconds, so 65432 ms logs 65; the label is the text of
            // the newly notified tab.
            DLog.a(TAG, view.getBottomTab().getUnSelectedText() + "，tab 停留时长  = " + stayTime / 1000);
        }

        if (mListener != null) {
            mListener.onTabClick(view.getBottomTab().getCategory());
        }

    }

    public BottomTabItem getCurTabItem() {
        if (mBottomTabBar == null) {
            return null;
        }
        return mBottomTabBar.getBottomTabItem(mBottomTabBar.getCurCategory());
    }

    /**
     * 是否离开首页
     */
    public boolean isLeaveHome() {
        // False when there is no current tab; otherwise true for any category other than "video".
        if (getCurTabItem() == null) {
            return false;
        }
        return !"video".equals(mBottomTabBar.getCurCategory());
    }

    public boolean isTaskRedWalletBubble() {
        return mIsTaskRedWalletBubble;
    }

    @Override
    public void onRepeatClick(BottomTabItem bottomTabItem) {
        if (mListener != null) {
            mListener.onRepeatClick(bottomTabItem.getBottomTab().getCategory());
        }
    }

    @Override
    public void onTransparentTypeChange(boolean isTransparent) {
        if (mListener != null) {
            mListener.onTransparentTypeChange(isTransparent);
        }
    }

    public void setBottomBarVisible(boolean isVisible) {
        setBottomBarVisible(isVisible, false);
    }

    public void setBottomBarVisible(boolean isVisible, boolean isAnim) {
        // An animated call uses 300 ms.
        setBottomBarVisible(isVisible, isAnim ? 300L : 0L);
    }

    public void setBottomBarVisible(boolean isVisible, long duration) {
        // A duration of 0 or less jumps straight to the end ratio. A positive one animates over at
        // most 300 ms, so 500 becomes 300 and 120 stays 120.
        if (duration <= 0) {
            setBottomBarMarginBottomRatio(isVisible ? 1f : 0f);
            return;
        }

        if (mHideBottomAnim == null) {
            mHideBottomAnim = new ValueAnimator();
            mHideBottomAnim.setInterpolator(new DecelerateInterpolator());
            mHideBottomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (Float) animation.getAnimatedValue();
                    setBottomBarMarginBottomRatio(ratio);
                }
            });
        }
        else if (mHideBottomAnim.isRunning()) {
            // A running animation is ended first, which jumps it to its end value. Each run then
            // covers the full range, 0 to 1 or 1 to 0.
            mHideBottomAnim.end();
        }

        if (isVisible) {
            mHideBottomAnim.setFloatValues(0f, 1f);
        } else {
            mHideBottomAnim.setFloatValues(1f, 0f);
        }
        mHideBottomAnim.setDuration(Math.min(300L, duration));
        mHideBottomAnim.start();
    }

    /**
     * Ratio 1 means fully shown and 0 fully hidden. Nothing happens until all three views are set
     * and measured, so an early call neither moves them nor updates isBottomBarVisible. All three
     * must carry FrameLayout.LayoutParams.
     */
    private void setBottomBarMarginBottomRatio(float ratio) {
        if (mBottomTabBar == null || mDivider == null || mFragmentContainer == null) {
            return;
        }
        int dividerHeight = mDivider.getMeasuredHeight();
        int bottomBarHeight = mBottomTabBar.getMeasuredHeight();
        if (dividerHeight <= 0 || bottomBarHeight <= 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBottomTabBar.getLayoutParams();
        // With a 150 px bar and a 2 px divider, ratio 1 gives margins of 0 for the bar, 150 for
        // the divider and 150 for the container. Ratio 0 gives -150, -2 and 0, which pushes bar
        // and divider below the edge. Ratio 0.5 gives -75, 74 and 75.
        layoutParams.bottomMargin = (int) (bottomBarHeight * ratio) - bottomBarHeight;
        mBottomTabBar.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) mDivider.getLayoutParams();
        layoutParams.bottomMargin = (int) ((bottomBarHeight + dividerHeight) * ratio) - dividerHeight;
        mDivider.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) mFragmentContainer.getLayoutParams();
        layoutParams.bottomMargin = (int) (bottomBarHeight * ratio);
        mFragmentContainer.setLayoutParams(layoutParams);

        isBottomBarVisible = ratio == 1f;
    }

    public boolean isBottomBarVisible() {
        return isBottomBarVisible;
    }

    public void onDestroy() {
        // The singleton outlives this call, so setBottomTab and initialise must run again before
        // the bar works.
        mListener = null;
        mBottomTabBar = null;
        mContext = null;
        mDivider = null;
        mFragmentContainer = null;
    }

    public boolean isWeatherTab() {
        BottomTabItem bottomTabItem = getCurTabItem();
        if (bottomTabItem == null) {
            return false;
        }
        String category = bottomTabItem.getBottomTab().getCategory();
        // True only for the weather_home, weather_more and aqi categories.
        return "weather_home".equals(category)
                || "weather_more".equals(category)
                || "aqi".equals(category);
    }

    public boolean isTab(String category) {
        // Compares against the layout's current tab and returns false when none is set, even for a
        // null category.
        BottomTabItem bottomTabItem = getCurTabItem();
        if (bottomTabItem == null) {
            return false;
        }
        return TextUtils.equals(category, bottomTabItem.getBottomTab().getCategory());
    }

    public BottomTabManager setOnTabClickListener(OnTabClickListener listener) {
        // Also re-registers this manager on an attached layout so its callbacks reach the new
        // listener; before setBottomTab, only initialise registers it.
        mListener = listener;
        if (mBottomTabBar != null) {
            mBottomTabBar.setOnItemClickListener(this);
        }
        return this;
    }

}

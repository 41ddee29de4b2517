/*
 * Lays out tab items in a horizontal row of equal widths, kept in a LinkedHashMap keyed by
 * category whose order is the child order. updateBottomTabs reconciles that map with a new tab
 * list and rebuilds the children in initialise, keeping the selection when its category survives.
 * The current tab, held as mCurCategory, changes through setDefaultPosition, checkItem or a tap
 * handled by onItemClick. Each change ends in checkTransparent, which restyles every item and the
 * background and reports the immersion flag. Taps and checkItem do nothing until
 * setDefaultPosition has made some loaded category current.
 */
package com.selvirel.video.qkdbase.widget.bottomtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selvirel.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BottomTabLayout extends LinearLayout {

    /**
     * onItemClick fires after a tab becomes current, onRepeatClick when the current tab is tapped
     * again, and onTransparentTypeChange from every checkTransparent call with the chosen tab's
     * immersion flag.
     */
    public interface OnItemClickListener {

        void onItemClick(BottomTabItem view);

        void onRepeatClick(BottomTabItem bottomTabItem);

        void onTransparentTypeChange(boolean isTransparent);

    }

    /**
     * Keys equal each item's tab category because both come from the same CustomBottomTab in
     * updateBottomTabs.
     */
    private final Map<String, BottomTabItem> mItems = new LinkedHashMap<>();
    /**
     * Null until setDefaultPosition, checkItem or a tap sets it; after updateBottomTabs it may
     * name a category that is no longer in mItems.
     */
    private String mCurCategory;
    /**
     * Only user taps check this; checkItem and setDefaultPosition ignore it.
     */
    private boolean mTabClickable = true;

    private OnItemClickListener mListener;

    public BottomTabLayout(Context context) {
        super(context);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns a new list in display order, so changing the list does not change the layout.
     */
    public List<BottomTabItem> getBottomTabItemList() {
        List<BottomTabItem> list = new ArrayList<>();
        for (Map.Entry<String, BottomTabItem> entry : mItems.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * 更新底部tab
     *
     * @param customBottomTabs
     */
    public void updateBottomTabs(List<CustomBottomTab> customBottomTabs) {
        if (customBottomTabs == null || customBottomTabs.isEmpty()) {
            return;
        }

        // First pass: drop entries unless some incoming tab matches both category and route, so an
        // item is reused only while its category keeps the same route; a category that moves to a
        // new route gets a fresh BottomTabItem.
        Iterator<Map.Entry<String, BottomTabItem>> mapIterator = mItems.entrySet().iterator();
        while (mapIterator.hasNext()) {
            boolean isMatchApi = false;
            Map.Entry<String, BottomTabItem> items = mapIterator.next();
            for (CustomBottomTab customBottomTab : customBottomTabs) {
                if (TextUtils.equals(items.getKey(), customBottomTab.getCategory())
                        && TextUtils.equals(items.getValue().getBottomTab().getRoute(), customBottomTab.getRoute())) {
                    isMatchApi = true;
                    break;
                }
            }

            if (!isMatchApi) {
                mapIterator.remove();
            }
        }

        Map<String, BottomTabItem> updatedItems = new LinkedHashMap<>();

        // Second pass takes its order from the incoming list. With a duplicate category, the map
        // keeps the first position but the later tab's data.
        for (CustomBottomTab customBottomTab : customBottomTabs) {
            BottomTabItem bottomTabItem = mItems.get(customBottomTab.getCategory());
            if (bottomTabItem == null) {
                bottomTabItem = new BottomTabItem(getContext());
            }
            bottomTabItem.setBottomTab(customBottomTab);
            updatedItems.put(customBottomTab.getCategory(), bottomTabItem);
        }

        // Cleared and refilled because mItems is final and cannot be reassigned.
        mItems.clear();
        mItems.putAll(updatedItems);

        initialise();
    }

    private void initialise() {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        // Width 0 with weight 1 gives every tab an equal share of the row; the same params object
        // goes to each addView.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

        // Needed because reused items are still attached, and adding a view that already has a
        // parent throws IllegalStateException.
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);

        for (Map.Entry<String, BottomTabItem> items : mItems.entrySet()) {
            BottomTabItem bottomTabItem = items.getValue();
            addView(bottomTabItem, layoutParams);

            bottomTabItem.setOnClickListener(this::onItemClick);
            if (!TextUtils.isEmpty(mCurCategory) && TextUtils.equals(mCurCategory, bottomTabItem.getBottomTab().getCategory())) {
                bottomTabItem.select();
            } else {
                bottomTabItem.update();
            }
        }

        // Skipped when mCurCategory is null or was removed, which leaves the background and the
        // listener untouched.
        BottomTabItem curBottomTabItem = getBottomTabItem(mCurCategory);
        if (curBottomTabItem != null) {
            checkTransparent(curBottomTabItem);
        }
    }

    /**
     * Selects the tab without the previous-tab handling of onItemClick; checkTransparent then
     * restyles the others. The listener is told after mCurCategory changes, and unknown categories
     * are ignored.
     */
    public void setDefaultPosition(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return;
        }

        bottomTabItem.select();

        checkTransparent(bottomTabItem);

        mCurCategory = category;

        if (mListener != null) {
            mListener.onItemClick(bottomTabItem);
        }
    }

    public String getCurCategory() {
        return mCurCategory;
    }

    public void onItemClick(View view) {
        if (!mTabClickable) {
            return;
        }
        if (!(view instanceof BottomTabItem)) {
            return;
        }
        // bottomTabItem is the previous tab, curItem the tapped one.
        BottomTabItem bottomTabItem = getBottomTabItem(mCurCategory);
        if (bottomTabItem == null) {
            return;
        }

        BottomTabItem curItem = (BottomTabItem) view;
        // Tapping the current tab only replays its animation and reports onRepeatClick; selection
        // and transparency stay as they are.
        if (TextUtils.equals(bottomTabItem.getBottomTab().getCategory(), curItem.getBottomTab().getCategory())) {
            curItem.startAnimation();
            if (mListener != null) {
                mListener.onRepeatClick(curItem);
            }
            return;
        } else {
            bottomTabItem.cancelAnimationImmediately();
        }

        // When the previous tab's unSelect returns false, every item is unselected instead.
        if (!bottomTabItem.unSelect()) {
            unSelectAllItems();
        }
        curItem.select();

        checkTransparent(curItem);

        // Updated before the listener call, so getCurCategory already returns the new tab inside
        // onItemClick.
        mCurCategory = curItem.getBottomTab().getCategory();

        // Runs after checkTransparent, so it is skipped on an immersive tab, where that call has
        // activated the previous tab like the others, and while the previous tab isCountdown.
        if (!bottomTabItem.isCountdown() && !curItem.getBottomTab().isImmersion()) {
            bottomTabItem.unSelect();
        }

        if (mListener != null) {
            mListener.onItemClick(curItem);
        }
    }

    private void unSelectAllItems() {
        for (Map.Entry<String, BottomTabItem> entry : mItems.entrySet()) {
            entry.getValue().unSelect();
        }
    }

    /**
     * Reports the immersion flag, then selects the chosen tab and activates the others if it is
     * immersive or unselects them if not. Example: tabs video, mine and feed with feed immersive
     * gives feed selected, video and mine activated and a transparent background; with feed not
     * immersive the other two are unselected and the background is white.
     */
    private void checkTransparent(BottomTabItem curItem) {
        if (mListener != null) {
            mListener.onTransparentTypeChange(curItem.getBottomTab().isImmersion());
        }

        for (Map.Entry<String, BottomTabItem> entry : mItems.entrySet()) {
            BottomTabItem tabItem = entry.getValue();
            if (curItem.getBottomTab().isImmersion()) {
                if (TextUtils.equals(tabItem.getBottomTab().getCategory(), curItem.getBottomTab().getCategory())) {
                    tabItem.select();
                    continue;
                }
                tabItem.activated();
            } else {
                if (TextUtils.equals(tabItem.getBottomTab().getCategory(), curItem.getBottomTab().getCategory())) {
                    tabItem.select();
                    continue;
                }
                tabItem.unSelect();
            }
        }

        setBackgroundColor(curItem.getBottomTab().isImmersion() ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setTabClickable(boolean tabClickable) {
        mTabClickable = tabClickable;
    }

    public void cancelAnimation() {
        BottomTabItem bottomTabItem = getBottomTabItem(mCurCategory);
        if (bottomTabItem == null) {
            return;
        }
        bottomTabItem.cancelAnimation();
    }

    /**
     * Switches to category from code; nothing happens unless both the target and a current tab
     * exist.
     */
    public void checkItem(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return;
        }
        BottomTabItem curBottomTabItem = getBottomTabItem(mCurCategory);
        if (curBottomTabItem == null) {
            return;
        }

        if (!curBottomTabItem.unSelect()) {
            unSelectAllItems();
        }
        bottomTabItem.select();

        // Unlike in onItemClick this runs before checkTransparent, which later restyles every tab
        // other than the target.
        if (!curBottomTabItem.isCountdown()) {
            curBottomTabItem.unSelect();
        }

        // The listener runs before mCurCategory changes, so getCurCategory still returns the
        // previous tab during its onItemClick.
        if (mListener != null) {
            mListener.onItemClick(bottomTabItem);
        }
        mCurCategory = category;
        checkTransparent(bottomTabItem);
    }

    public BottomTabItem getBottomTabItem(String category) {
        // A null category returns null without a map lookup.
        if (mItems == null || mItems.isEmpty() || category == null) {
            return null;
        }
        return mItems.get(category);
    }

    public void setDotVisibility(String category, int visibility) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return;
        }
        bottomTabItem.setDotVisibility(visibility);
    }

    public void setPop(String category, String content) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return;
        }
        bottomTabItem.setPop(content);
    }

    public Rect getTabRect(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return null;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return null;
        }
        Rect rect = new Rect();
        bottomTabItem.getGlobalVisibleRect(rect);//BottomTabLayout可能还未完成绘制完，需对rect的合法性做检查

        // An empty rect, as when the row is not yet laid out, is replaced by the ViewUtils.a
        // result for the item and its root view.
        if (rect.isEmpty()) {
            rect = ViewUtils.a(bottomTabItem.getRootView(), bottomTabItem);
        }
        return rect;
    }

    public boolean isRedShow(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return false;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return false;
        }
        // INVISIBLE and GONE both count as hidden; either the dot or the pop being VISIBLE is
        // enough.
        return bottomTabItem.getDotVisibility() == VISIBLE || bottomTabItem.getPopVisibility() == VISIBLE;
    }

    public boolean isPopShow(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return false;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return false;
        }
        return bottomTabItem.getPopVisibility() == VISIBLE;
    }

    public boolean isRedDotShow(String category) {
        if (mItems == null || mItems.isEmpty()) {
            return false;
        }
        BottomTabItem bottomTabItem = mItems.get(category);
        if (bottomTabItem == null) {
            return false;
        }
        return bottomTabItem.getDotVisibility() == VISIBLE;
    }

    /**
     * Replaces any earlier listener; null silences all callbacks, since every call is
     * null-checked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}

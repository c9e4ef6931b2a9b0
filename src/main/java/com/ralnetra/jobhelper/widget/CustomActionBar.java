/*
 * Provides a custom action bar. The constructor inflates view_actionbar as the bar's single child
 * and keeps the left and right action containers, the title and the search button. Callers fill
 * either container with action items. Each item view is tagged with its ActionItem and uses this
 * bar as its click listener, so onClick finds the item from the tag and calls its onItemClick. The
 * add, remove and count methods all work on whichever LinearLayout the caller passes, such as one
 * from getLeftView or getRightView.
 */
package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;

import java.util.LinkedList;

public class CustomActionBar extends RelativeLayout implements View.OnClickListener {
	private final String className = CustomActionBar.class.getName();
	private Context context;
	private LayoutInflater inflater;
	private RelativeLayout barView;
	private LinearLayout leftActions;
	private LinearLayout rightActions;
	private TextView titleView;
	private RelativeLayout searchButton;
	private ShareActionProvider shareActionProvider;
	
	
	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with no parent, so the layout attributes on the layout's root are not applied;
		// it is then attached with addView's default parameters.
		barView = (RelativeLayout)inflater.inflate(R.layout.view_actionbar,null);
		addView(barView);
		
		leftActions = (LinearLayout)barView.findViewById(R.id.left_actions);
		rightActions = (LinearLayout)barView.findViewById(R.id.right_actions);
		titleView = (TextView)barView.findViewById(R.id.actionbar_title);
		searchButton = (RelativeLayout)barView.findViewById(R.id.actionbar_search);
	}


	 /**
     * Switch on or off
     */
    public void toggleVisibility() {
        // INVISIBLE counts as hidden too and becomes VISIBLE; hiding uses GONE, which also frees
        // the bar's space.
        if(barView.getVisibility() != View.VISIBLE) {
        	barView.setVisibility(View.VISIBLE);
        }else {
        	barView.setVisibility(View.GONE);
        }
    }
	
    /**
     * modify visibility of the searchbutton  
     */
    public void setSearchButtonVisibility(int  visibility){
		  searchButton.setVisibility(visibility);
	}
    /**
     * modify visibility of the leftButton  
     */
    public void setLeftButtonVisibility(int  visibility){
    	leftActions.setVisibility(visibility);
	}
    /**
     * modify visibility of the rightButton  
     */
    public void setRightButtonVisibility(int  visibility){
    	rightActions.setVisibility(visibility);
	}
    /**
     * modify visibility of the title  
     */
    public void setTitleVisibility(int  visibility){
    	titleView.setVisibility(visibility);
	}
	/**
	 * Add action item to the given layout
	 * @param layout
	 * @param actionItem
	 * @param actionId
	 */
	public void addItemByResId(LinearLayout layout,ActionItem actionItem,int actionId) {
	
		String actionName = "";
		// Ids of 0 or below give an empty name, so an item with icon -1 and no valid id hides the
		// layout.
		if(actionId > 0) {
			actionName = context.getResources().getString(actionId);
		}
		addItemByText(layout,actionItem,actionName);
	}

	/**
	 * Add action item to the given layout
	 * @param layout
	 * @param actionItem
	 * @param actionName
	 */
	public void addItemByText(LinearLayout layout,ActionItem actionItem,String actionName) {
		// With no icon and no text, the layout is made INVISIBLE, which keeps its space; its
		// children are not removed.
		if(actionItem.getIconRes() == -1 && TextUtils.isEmpty(actionName))
			layout.setVisibility(View.INVISIBLE);
		else if(layout.getChildCount() <= 0){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View actionView = inflater.inflate(R.layout.view_actionbar_item,layout,false);
			TextView textView = (TextView) actionView.findViewById(R.id.actionbar_item);
			if(!TextUtils.isEmpty(actionName)){
				textView.setText(actionName);
				// White text is applied only when a name is given.
				textView.setTextColor(context.getResources().getColor(R.color.white));
			}
			// An item with no icon (-1) shows its text alone.
			if(actionItem.getIconRes() != -1) {
				Drawable drawable = getResources().getDrawable(actionItem.getIconRes());
				// setCompoundDrawables needs bounds, so they are set to the drawable's own size.
				drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				textView.setCompoundDrawables(drawable, null, null, null);
			}
			
			// Appends after any existing children, tagging the view and sending its clicks to
			// onClick.
			addItemView(layout,textView, actionItem);
		}
	}

	public TextView getTitle(){
		return titleView;
	}
	public RelativeLayout getSearchBtn(){
		return searchButton;
	}
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
	
	public void setTitleBg(int bgIconId){
		titleView.setBackgroundResource(bgIconId);
	}
	
	public void setBarViewBackgroundColor(int color){
		barView.setBackgroundColor(color);
	}
	
	public void setBarViewBackground(Drawable drawable){
		barView.setBackgroundDrawable(drawable);
	}
	
	public void setBarViewBackgroundResource(int resid){
		barView.setBackgroundResource(resid);
	}
	
	@SuppressWarnings("deprecation")
	public void setBarViewBackgroundDrawable(Drawable background){
		barView.setBackgroundDrawable(background);
	}

	public void setTitle(int resourceId) {
		titleView.setText(resourceId);
	}
	
	public void setOnTitleClickListener(OnClickListener listener) {
		titleView.setOnClickListener(listener);
	}
	/**
	 * Set click listener of the search button
	 * @param listener
	 */	
	public void setOnSearchClickListener(OnClickListener listener) {
		searchButton.setOnClickListener(listener);
	}
	public LinearLayout getRightView(){
		return rightActions;
	}
	
	public LinearLayout getLeftView(){
		return leftActions;
	}
	
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without an ActionItem tag are ignored.
		if (tag instanceof ActionItem) {
			ActionItem item = (ActionItem) tag;
			item.onItemClick(v);
		}

	}

	public void addItems(LinearLayout layout,View actionView, ActionItemList actionItems) {
		for (int index = 0, size = actionItems.size(); index < size; ++index) {
			// A view has one parent, so each further item gets its own item view with its icon.
			View itemView = (index == 0) ? actionView : inflater.inflate(R.layout.view_actionbar_item, layout, false);
			// The first item keeps whatever actionView already shows; icons are set here only on
			// views inflated in this loop. For three items, actionView and two new views are added
			// in order.
			if(index > 0 && actionItems.get(index).getIconRes() != -1)
				((TextView) itemView).setCompoundDrawablesWithIntrinsicBounds(actionItems.get(index).getIconRes(), 0, 0, 0);
			addItemView(layout,itemView, actionItems.get(index));
		}
	}

	public void addItemView(LinearLayout layout,View actionView, ActionItem actionItem) {
		// Passing the current child count appends the view at the end.
		addItemViewAt(layout,actionView, actionItem, layout.getChildCount());
	}

	public void addItemViewAt(LinearLayout layout,View actionView, ActionItem actionItem, int position) {
		layout.addView(bindItem(layout,actionView, actionItem), position);
	}

	public void clearItems(LinearLayout layout) {
		// Removes every item view and leaves the layout's visibility as it was.
		layout.removeAllViews();
	}

	public void removeItemAt(LinearLayout layout,int itemIndex) {
		layout.removeViewAt(itemIndex);
	}

	public void removeItem(LinearLayout layout,ActionItem actionItem) {
		// The count is read once; after a removal, indexes past the shortened list make getChildAt
		// return null, which the check skips.
		for (int index = 0, size = layout.getChildCount(); index < size; ++index) {
			View child = layout.getChildAt(index);
			if (child == null)
				continue;

			Object tag = child.getTag();
			if (tag instanceof ActionItem == false)
				continue;

			// Matches by equals on the tag, not by view identity.
			if (tag.equals(actionItem))
				layout.removeView(child);
		}

	}

	public int getItemCount(LinearLayout layout) {
		return layout.getChildCount();
	}

	private View bindItem(LinearLayout layout,View actionView, ActionItem actionItem) {
		// The tag is what onClick and removeItem read back to find the item.
		actionView.setTag(actionItem);
		actionView.setOnClickListener(this);
		return actionView;
	}

	public static interface ActionItem {
		/**
		 * -1 is the value the bar treats as "no icon".
		 */
		int getIconRes();

		void onItemClick(View actionView);
	}

	public static class ActionItemList extends LinkedList<ActionItem> {
	}

	public static abstract class BaseActionItem implements ActionItem {
		private final int iconRes;

		public BaseActionItem(int iconRes) {
			this.iconRes = iconRes;
		}

		public int getIconRes() {
			return iconRes;
		}
	}


  

}

/*
 * Supplies the reel widget with one ImageView per entry of Constants.items, so every reel shows
 * that shared array in its current order.
 */
package com.games.slots.seven.casino.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.games.slots.seven.casino.utils.Constants;

import kankan.wheel.widget.WheelViewAdapter;

public class SlotAdapter implements WheelViewAdapter {
	private Context context;

	public SlotAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemsCount() {
		return Constants.items.length;
	}

	@Override
	public View getItem(int index) {
		// Each call builds a new view, and index must lie in 0 to items.length - 1.
		ImageView image = new ImageView(context);
		image.setImageResource(Constants.items[index]);
		return image;
	}
}

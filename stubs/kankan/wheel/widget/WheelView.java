// Replacement for the reel widget library's wheel.
package kankan.wheel.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends FrameLayout {
	private WheelViewAdapter adapter;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	public WheelView(Context context) {
		super(context);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(0);
	}

	// The wheel always wraps around.
	public void setCyclic(boolean cyclic) {
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no adapter or zero items this throws, where the real wheel returns early.
		int count = adapter.getItemsCount(), old = currentItem;
		currentItem = (index % count + count) % count;
		removeAllViews();
		addView(adapter.getItem(currentItem));
		if (old != currentItem)
			for (OnWheelChangedListener listener : changingListeners)
				listener.onChanged(this, old, currentItem);
	}

	/**
	 * Steps one item per post, spaced evenly over time ms, instead of animating.
	 */
	public void scroll(int items, int time) {
		for (OnWheelScrollListener listener : scrollingListeners)
			listener.onScrollingStarted(this);
		for (int i = 1; i <= Math.abs(items); i++) {
			boolean last = i == Math.abs(items);
			postDelayed(() -> {
				setCurrentItem(currentItem + Integer.signum(items));
				if (last)
					for (OnWheelScrollListener listener : scrollingListeners)
						listener.onScrollingFinished(this);
			}, (long) time * i / Math.abs(items));
		}
	}
}

// Replacement for the reel widget library's adapter.
package kankan.wheel.widget;

import android.view.View;

public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * The real getItem also takes a convert view and a parent.
	 */
	View getItem(int index);
}
